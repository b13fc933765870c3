/*
 * Holds one Retrofit client and wraps each of four GET endpoints in a call. Each call shows the
 * given LoadingDialog, runs in the background and reports to a ResponseListener. The base address
 * comes from the system property "imc.base_url", which AppTest points at its local server, and
 * falls back to a fixed host. The scalars converter keeps bodies as raw strings, and callbacks are
 * posted to the main looper so listeners can touch views.
 */
package com.telvono.imcinternational.Rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests to the API server at the setting "imc.base_url"; answers come on the main thread.
 */
public class NetworkController {
    /**
     * Created lazily, so "imc.base_url" is read only once, at the first getInstance call. Changing
     * the property after that has no effect.
     */
    private static NetworkController instance;
    private final Api api;

    interface Api {
        @GET("category")
        Call<String> getcategory();

        @GET("video")
        Call<String> getvideo(@Query("page") int page, @Query("type") String type);

        @GET("greating_category")
        Call<String> getgreatingcategory();

        @GET("greating")
        Call<String> getgreating(@Query("category_id") String category_id);
    }

    private NetworkController() {
        // Retrofit hands every callback to this executor. Posting each one to a main-looper
        // Handler keeps onResponse and onFailure on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("imc.base_url", "http://media-server.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        handler.post(runnable);
                    }
                })
                .build()
                .create(Api.class);
    }

    /**
     * The method is synchronized so that two first calls at once still build only one client.
     */
    public static synchronized NetworkController getInstance() {
        if (instance == null) {
            instance = new NetworkController();
        }
        return instance;
    }

    public void getcategory(LoadingDialog dialog, ResponseListener listener) {
        enqueue(api.getcategory(), dialog, listener);
    }

    public void getvideo(int page, String type, LoadingDialog dialog, ResponseListener listener) {
        enqueue(api.getvideo(page, type), dialog, listener);
    }

    public void getgreatingcategory(LoadingDialog dialog, ResponseListener listener) {
        enqueue(api.getgreatingcategory(), dialog, listener);
    }

    public void getgreating(String category_id, LoadingDialog dialog, ResponseListener listener) {
        enqueue(api.getgreating(category_id), dialog, listener);
    }

    private void enqueue(Call<String> call, final LoadingDialog dialog, final ResponseListener listener) {
        dialog.show();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog closes before the listener runs, for success and HTTP error answers
                // alike.
                dialog.dismiss();
                try {
                    listener.onResponseSuccess(response, dialog);
                } catch (IOException | JSONException e) {
                    // Parse errors thrown by the listener are only printed. The user sees nothing,
                    // and the dialog is already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is not dismissed on this path; DataListener.onResponseFailure closes
                // it.
                listener.onResponseFailure(t, dialog);
            }
        });
    }
}
