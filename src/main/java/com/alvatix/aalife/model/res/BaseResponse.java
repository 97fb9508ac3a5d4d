/*
 * Common reply shape; each subclass fixes D so that fastjson can parse data into a concrete type.
 */
package com.alvatix.aalife.model.res;

/**
 * The reply every server path gives: code "200" is success, message is shown to the user.
 */
public class BaseResponse<D> {

    public String code;
    public boolean success;
    public String message;
    public D data;

    /**
     * fastjson fills data through this setter; a generic public field alone fails on a JVM.
     */
    public void setData(D data) {
        this.data = data;
    }

    /**
     * Goes by code alone; the success field is not read.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
