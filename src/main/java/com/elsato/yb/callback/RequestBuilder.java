package com.elsato.yb.callback;

import okhttp3.FormBody;

/**
 * ApiRequest under builder names: path and url set the path, params sends a POST.
 */
public class RequestBuilder<T> extends ApiRequest<T> {

    public RequestBuilder(TextInputCallback callback) {
        super(callback);
    }

    /**
     * No context is given, so no progress is shown; callers show their own.
     */
    public RequestBuilder<T> showLoading(boolean show) {
        return this;
    }

    public RequestBuilder<T> path(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder<T> url(String url) {
        return path(url);
    }

    public void params(FormBody body) {
        send(body);
    }
}
