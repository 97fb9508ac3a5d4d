package com.elsato.yb.callback;

/**
 * Another name for RequestTask.
 */
public class HttpRequestTask<T> extends RequestTask<T> {

    public HttpRequestTask(TextInputCallback callback) {
        super(callback);
    }
}
