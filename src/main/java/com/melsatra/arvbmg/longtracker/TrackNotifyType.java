/*
 * Integer codes for tracker notifications: zero is SUCCESS, and values one to four name separate
 * failure kinds.
 */
package com.melsatra.arvbmg.longtracker;

public class TrackNotifyType {

    public static final int SUCCESS = 0;
    public static final int ERROR_TRACK_FAIL = 1;
    public static final int ERROR_RECORVERY_FAIL = 2;
    public static final int ERROR_SKELETON_DETECT_FAIL = 3;
    public static final int ERROR_FIND_TARGET = 4;
}
