/*
 * A reward with its id, owner and fee. getOwnerName returns an empty string when no owner is set.
 */
package com.alvatix.aalife.model;

public class Reward {

    public String id;//悬赏id
    public User owner;//用户信息
    public int fee;//金额

    public String getOwnerName() {
        return owner != null ? owner.getNickname() : "";
    }
}
