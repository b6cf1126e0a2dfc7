/*
 * Integer codes for two shadow effect modes, 0 and 1.
 */
package com.melsatra.arvbmg.shandowclone;

public class ShadowFunMode {
    public static final int LEFT_SHADOW = 0;
    public static final int EAT_SHADOW = 1;
}
