/*
 * Staple tracking status codes: zero and one are track outcomes, and the negative values are
 * detection failures.
 */
package com.melsatra.algorithm;

public class StapleTrackErrorCode {
    public static final int TRACK_OK = 0;
    public static final int TRACK_RECOVERY = 1;
    public static final int DETECT_NOTHING = -6001;
    public static final int DETECT_MIMATCH = -7002;
}
