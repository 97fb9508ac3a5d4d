/*
 * A system message with its id, creation time and text content.
 */
package com.alvatix.aalife.model;

public class SystemMsg {

    public String id;
    public long createTime;
    public String content;//搜索; 创建约会；约会邀请反馈5条;
}
