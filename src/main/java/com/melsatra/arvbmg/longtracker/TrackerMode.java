/*
 * Integer constants selecting a tracker mode, from BALANCE at zero to PRIORITY_AREA at two.
 */
package com.melsatra.arvbmg.longtracker;

public class TrackerMode {

    public static final int BALANCE = 0;
    public static final int PRIORITY_CONFIDENCE = 1;
    public static final int PRIORITY_AREA = 2;
}
