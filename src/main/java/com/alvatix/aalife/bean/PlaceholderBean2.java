package com.alvatix.aalife.bean;

/**
 * 占位
 */

public class PlaceholderBean2 {
}
