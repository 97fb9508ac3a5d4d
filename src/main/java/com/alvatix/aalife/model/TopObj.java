/*
 * A member together with their activity count, group count and expense total. The four TYPE_
 * strings name the kinds.
 */
package com.alvatix.aalife.model;

public class TopObj{

    public static String TYPE_BOY = "boy";
    public static String TYPE_GOD = "girl";
    public static String TYPE_TUHAO = "expense";
    public static String TYPE_VIP = "vip";

    public User member;

    public int activityCount;
    public int groupCount;
    public float expenseCount;
}
