package com.alvatix.aalife.model;

public class PublishActiveObj{

    public String title;//群名称
    /**
     * startTime and endTime are strings here, while ActiveObj keeps them as long values. drinks is
     * comma-separated.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间

    public String type;//类型
    /*
    群活动分类：
        1、系统-AA(官方AA):OFFICIAL
        2、VIP添加-全PLAN:TYPE_VIPAA         创建这个群活动的人都是vip，并且审核要经过vip。同样是AA模式。
        3、VIP添加-降PLAN:TYPE_VIPAB         创建这个群活动的人都是vip，并且不需要经过vip审核，直接参加；或者可以认为是三次审核，前两次是后台审核，最后一次只需要验证是否vip，而不需要投票审核。
        4、普通用户添加-平民AA:TYPE_FR_AA        普通用户添加平民AA、血拼AA
        5、普通用户添加-平民请:TYPE_FR_MY        普通用户添加，创建群的时候也就是主持人申请就不需要经过审核了。直接就是活动开始状态，其他需要经过主持人审核。
        7、普通用户添加-血拼AA:TYPE_FR_AA*/

    public String spaceId;//地点id
    public String drinks;//饮料 可用逗号分开
    public String introduce;//活动入介绍

    public String pictureId;//图片id

    public int boys;
    public int girls;
    public float fee;//费用
    public String password;//群口令

    public int total;
}
