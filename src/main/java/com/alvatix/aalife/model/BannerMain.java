package com.alvatix.aalife.model;

public class BannerMain {

    /**
     * type uses the listed kinds. url applies to h5 banners and productId to activity banners.
     */
    public String type;// TYPE_OFFICIAL:官方活动, TYPE_FR_AA:好友AA, TYPE_FR_MY:好友请客 TYPE_URL_H5:h5页面
    public String pictureUrl;//轮播大图
    public String url;//html地址
    public String productId;//活动id
}
