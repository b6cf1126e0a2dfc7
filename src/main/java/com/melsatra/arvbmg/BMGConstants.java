/*
 * Holds library-wide constants. TAG is the shared log tag.
 */
package com.melsatra.arvbmg;

/**
 * 动效全局变量 变量名采用大写字母加下划线的形式
 */
public final class BMGConstants {

    public static final String TAG = "arvbmg";
}
