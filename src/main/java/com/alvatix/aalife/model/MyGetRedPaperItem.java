package com.alvatix.aalife.model;

public class MyGetRedPaperItem{

    public String activityId;//活动id
    public String applyId;//申请id
    public String title;//活动title
    /**
     * fee is an int here, while MySetRedPaperItem.fee is a float.
     */
    public int fee;//悬赏的价格
    public long createTime;//时间
    public String status;
}
