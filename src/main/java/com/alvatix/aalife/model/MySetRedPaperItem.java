package com.alvatix.aalife.model;

public class MySetRedPaperItem{


    public String activityId;//活动id
    public String title;//活动title
    /**
     * fee is a float balance here, unlike the int fee in MyGetRedPaperItem.
     */
    public float fee;//悬赏的余额
    public long createTime;//时间
    public String rewardId;//悬赏id

}
