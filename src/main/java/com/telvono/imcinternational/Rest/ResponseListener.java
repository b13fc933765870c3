/*
 * Callback contract for NetworkController: one method for any HTTP answer and one for a failed
 * transport, each given the request's dialog.
 */
package com.telvono.imcinternational.Rest;

import android.app.Dialog;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface ResponseListener {
    void onResponseSuccess(Response response, Dialog mDialog) throws IOException, JSONException;

    void onResponseFailure(Throwable t, Dialog mDialog);
}
