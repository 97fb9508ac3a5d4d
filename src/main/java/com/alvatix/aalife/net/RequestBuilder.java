/*
 * Chainable wrapper over a FormBody builder that skips parameters whose value is null.
 */
package com.alvatix.aalife.net;

import okhttp3.FormBody;

public class RequestBuilder {
    private FormBody.Builder builder;

    public RequestBuilder(FormBody.Builder builder) {
        this.builder = builder;
    }

    public RequestBuilder addParam(String name, String value) {
        if (value != null) {
            builder.add(name, value);
        }
        return this;
    }

    public FormBody build() {
        // A wrapper created with a null builder produces null here instead of a body.
        return builder != null ? builder.build() : null;
    }
}
