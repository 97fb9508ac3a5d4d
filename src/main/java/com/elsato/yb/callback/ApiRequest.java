/*
 * Each instance is both the request builder and its OkHttp callback: path is set, execute enqueues
 * the call on the shared client, and onFailure or onResponse runs on an OkHttp thread. Both end in
 * deliver, which moves the text to the main looper so the callback may touch views.
 */
package com.elsato.yb.callback;

import android.os.Handler;
import android.os.Looper;

import com.alvatix.aalife.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request to the app's server. The path is relative to AppConfig.SERVER; a FormBody is
 * POSTed, no body is a GET. The reply text reaches the callback once, on the main thread. A
 * network error or a non-2xx status reaches it as a failure reply, so it always parses.
 */
public class ApiRequest<T> implements Callback {

    /**
     * Has BaseResponse's keys with a code other than 200, so isSuccess is false for it.
     */
    static final String FAILURE = "{\"code\":\"-1\",\"success\":false,\"message\":\"网络异常\"}";

    /**
     * Made on first use and shared by all requests; getClient is synchronized so two threads
     * cannot each create one.
     */
    private static OkHttpClient client;

    final TextInputCallback callback;
    String path;

    public ApiRequest(TextInputCallback callback) {
        this.callback = callback;
    }

    /**
     * No context is given, so no progress is shown; callers show their own.
     */
    public ApiRequest<T> showLoading(boolean show) {
        return this;
    }

    public ApiRequest<T> path(String path) {
        this.path = path;
        return this;
    }

    public void execute() {
        send(null);
    }

    public void execute(FormBody body) {
        send(body);
    }

    void send(FormBody body) {
        // path must be set first; a null path is appended as the text null.
        Request.Builder builder = new Request.Builder().url(AppConfig.SERVER + path);
        if (body != null) {
            builder.post(body);
        }
        getClient().newCall(builder.build()).enqueue(this);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(FAILURE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String text = FAILURE;
        try {
            if (response.isSuccessful()) {
                text = response.body().string();
            }
        } catch (IOException e) {
            text = FAILURE;
        } finally {
            // Closes the response whether or not the body was read, releasing its connection.
            response.close();
        }
        deliver(text);
    }

    private void deliver(final String text) {
        // With a null callback the reply is dropped.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onTextEntered(text);
                }
            });
        }
    }
}
