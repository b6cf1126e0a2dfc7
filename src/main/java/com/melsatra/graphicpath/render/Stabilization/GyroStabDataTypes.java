/*
 * Groups the integer codes for gyro stabilization filters into two nested holders, one for online
 * filters and one for footage filters, and both use -1 for an unknown type.
 */
package com.melsatra.graphicpath.render.Stabilization;

public final class GyroStabDataTypes {
    /**
     * Online filter codes run without gaps from 0 to 5.
     */
    public static class ONLINEFILTERTYPE {
        public static final int INS_UNKNOW = -1;
        public static final int INS_GIMBAL_FILTER = 0;
        public static final int INS_NONLINEAR_SLIDING_WINDOW_FILTER = 1;
        public static final int INS_NONLINEAR_FILTER = 2;
        public static final int INS_NONLINEAR_SLIDING_WINDOW_FILTER_PRO = 3;
        public static final int INS_PATHPLAN_SLIDING_WINDOW_FILTER = 4;
        public static final int INS_NONLINEAR_NOBUFFER_FILTER = 5;
    }

    /**
     * Footage filter codes have gaps: 3 and 5 through 9 are unassigned, and the last two codes
     * start at 10.
     */
    public static class FootageFilterType {
        public static final int INS_UNKNOW = -1;
        public static final int INS_VIEWPORT_FILTER = 0;
        public static final int INS_ORIENT_FILTER = 1;
        public static final int INS_EULER_ORIENT_FILTER = 2;
        public static final int INS_AUTO_FOV = 4;
        public static final int INS_ORIENT_CASCADE_KF = 10;
        public static final int INS_ORIENT_ESKF = 11;
    }
}
