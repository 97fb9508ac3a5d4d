/*
 * A picture's id and URL. It is Serializable so User can hold a list of them.
 */
package com.alvatix.aalife.model;

import java.io.Serializable;

public class Image implements Serializable{

    public String pictureId;
    public String url;//图片连接

}
