/*
 * Integer constants naming how content is scaled to fit a target area.
 */
package com.melsatra.insta360.basemedia.model.fitmode;

public class FitMode {
    public static final int Fill = 2;
    public static final int Contain = 1;
    public static final int Cover = 3;
}
