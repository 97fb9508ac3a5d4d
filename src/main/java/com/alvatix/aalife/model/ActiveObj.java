/*
 * One group activity as the server sends it: type, status, owner, members, rewards, times, venue,
 * drinks, costs and poster. hasPwd tells whether a password is required, and hasJoin tells whether
 * the current user has already joined.
 */
package com.alvatix.aalife.model;

import java.util.List;

public class ActiveObj{

    /**
     * The type field holds one of these five strings, and they are compared as plain text.
     */
    public static final String TYPE_OFFICIAL = "OFFICIAL";
    public static final String TYPE_VIPAA = "VIPAA";
    public static final String TYPE_VIPAB = "VIPAB";
    public static final String TYPE_FR_AA = "FRIAA";
    public static final String TYPE_FR_MY = "FRIMY";

    public String id;
    public String groupId;
    public boolean hasPwd;
    public boolean hasJoin;//当前用户是否加入群了

    public User owner;//群主
    public String type;//TYPE_OFFICIAL:官方活动        TYPE_VIPAA:VIP群AA活动          TYPE_FR_AA好友AA活动vipab
    public String status;//  TYPE_VIPAA:NEGOTIATE           参加活动;审核中:NEGOTIATE,进行中:PLAN,结束:FINISH,TYPE_FR_AA:INITIATE 发起中;
    public String title;//群名称
    public int total;//总人数
    public int rewardCount;//悬赏个数
    public int present;//礼物数量
    public int fee;//费用 

    public long startTime;
    public long endTime;

    public ActiveAddress space;//活动地址
    public String drinks;//饮料
    public String introduce;//活动介绍
    public String cost;//费用说明

    public String pictureUrl;//群海报大图

    public List<User> members;
    public List<Reward> rewards;//悬赏列表

    public String remark;//备注






}
