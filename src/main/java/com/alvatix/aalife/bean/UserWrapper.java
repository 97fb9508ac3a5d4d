/*
 * Pairs a User with a selection flag that starts unselected.
 */
package com.alvatix.aalife.bean;

import com.alvatix.aalife.model.User;

public class UserWrapper {
    public User user;
    public boolean selected = false;

    public UserWrapper(User user) {
        this.user = user;
    }
}
