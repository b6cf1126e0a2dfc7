/*
 * Integer codes for two shadow movement directions, 0 and 1.
 */
package com.melsatra.arvbmg.shandowclone;

public class ShadowMoveDirection {
    public static final int Left2Right = 0;
    public static final int Right2Left = 1;
}
