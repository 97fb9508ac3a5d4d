/*
 * Plain fields filled from server JSON; when member is set, User must also be Serializable for the
 * intent extra to work.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.User;

import java.io.Serializable;

/**
 * One appointment offer. Serializable, as it travels in an intent extra.
 */
public class CommonDateDto implements Serializable {

    public String id;
    public User member;
    public float fee;
    public String serveType;
    public String city;
    public String place;
    public String mood;
    public String status;//vacant: the open offer
}
