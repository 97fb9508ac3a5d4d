/*
 * Base callback that parses a text response with fastjson and dispatches it in one of two ways. If
 * the concrete subclass directly extends this class with a type argument, the whole text becomes
 * that type and flows through onData to onSuccess. Otherwise the text is parsed as BaseResponse
 * and handed to onResponse.
 */
package com.alvatix.aalife.net;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 自动解析Json
 */
public abstract class JsonResponseHandler<D> implements TextInputCallback {

    /**
     * This hook lets subclasses intercept parsed data; by default it forwards to onSuccess, which
     * does nothing unless overridden.
     */
    protected void onData(D data) {
        onSuccess(data);
    }

    protected void onSuccess(D data) {
    }

    protected abstract void onResponse(BaseResponse res);

    @Override
    public final void onTextEntered(String text) {
        // Only the immediate generic superclass of the runtime class is examined. An anonymous
        // subclass declared with a type argument takes the first branch, while a raw or
        // non-generic subclass takes the second.
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            Type dataType = params[0];
            D result = JSON.parseObject(text, dataType);
            onData(result);
        } else {
            BaseResponse<D> res;
            try {
                res = JSON.parseObject(text, BaseResponse.class);
            } catch (Exception e) {
                // Unparseable text still reaches onResponse, as a response with code "1111" and
                // the raw text as its message.
                res = new BaseResponse<>();
                res.code = "1111";
                res.message = text;
            }
            onResponse(res);
        }
    }

}
