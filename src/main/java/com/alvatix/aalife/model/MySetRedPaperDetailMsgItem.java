/*
 * One applicant to a reward that the user set, with the applicant's member data and the reward
 * counts.
 */
package com.alvatix.aalife.model;

public class MySetRedPaperDetailMsgItem{

    /**
     * status holds one of the State_ values and present holds one of the present_ values, both
     * compared as strings.
     */
    public static final String State_INIT = "INIT";//默认 或未操作
    public static final String State_AGREE = "AGREE";//同意
    public static final String State_REJECT = "REJECT";//拒绝

    public static final String present_NONE = "NONE";//无动静
    public static final String present_Y = "Y";//接受约会
    public static final String present_N = "N";//舍弃机会

    public String applyId;
    public String present;//接受约会
    public String status;//申请状态



    public int rewardCount;//红包总数
    public int presentCount;

    public User member;
}
