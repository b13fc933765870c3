/*
 * Base for the screens' request callbacks. It parses a successful HTTP body as a JSON object,
 * passes its "data" array to onData when "status" is "1", and otherwise toasts "msg". A failed
 * transport toasts the exception's message.
 */
package com.telvono.imcinternational.Rest;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Reads an answer as Tab1 does: hands on its "data" when "status" is "1", else shows "msg".
 */
public abstract class DataListener implements ResponseListener {
    private Context context;

    public DataListener(Context context) {
        this.context = context;
    }

    public abstract void onData(JSONArray array) throws JSONException;

    @Override
    public void onResponseSuccess(Response response, Dialog mDialog) throws IOException, JSONException {
        // A non-2xx answer is dropped without any toast; NetworkController has already dismissed
        // the dialog.
        if (response.isSuccessful()){
            JSONObject json_object = new JSONObject(response.body().toString());
            // "msg" is read before "status" is checked, so an answer without "msg" throws
            // JSONException even when status is "1".
            String message = json_object.getString("msg");
            if (json_object.getString("status").equals("1")) {
                onData(json_object.getJSONArray("data"));
            }else{
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponseFailure(Throwable t, Dialog mDialog) {
        Toast.makeText(context,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
        // This is the only place a failed request's dialog gets closed.
        mDialog.dismiss();
    }
}
