/*
 * One venue for an activity, with its location, details, minimum spend, services and pictures.
 */
package com.alvatix.aalife.model;

import java.util.ArrayList;

public class ActiveAddress{

    public String location;
    public String id;
    public String particular;//详情
    public String pictureUrl;
    public String name;
    public int minConsumption;//最低消费
    public String serve;//服务
    public ArrayList<Image> pictures;
}
