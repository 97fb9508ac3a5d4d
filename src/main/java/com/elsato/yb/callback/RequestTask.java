package com.elsato.yb.callback;

/**
 * ApiRequest with the path given through setUrl.
 */
public class RequestTask<T> extends ApiRequest<T> {

    public RequestTask(TextInputCallback callback) {
        super(callback);
    }

    public RequestTask<T> setUrl(String url) {
        this.path = url;
        return this;
    }
}
