/*
 * Holds the default display size in pixels, set by App.onCreate and 0 until then.
 */
package com.alvatix.aalife.app;

/**
 * 实体设备大小
 *
 */
public class ScreenSize {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
