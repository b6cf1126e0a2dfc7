/*
 * Integer codes naming the gyro or camera model whose motion data is used for stabilization, with
 * -1 for unknown. Several names share one value, so a comparison against these constants cannot
 * tell those aliases apart, and a Java switch can hold only one case label for each shared value.
 * The values are not contiguous: most are 50 or below, and the rest fall between 117 and 147.
 */
package com.melsatra.graphicpath.render.Stabilization;

public class GyroType {

    public final static int INS_UNKNOW = -1;

    public final static int NS_NANO2_GYRO = 0;
    public final static int INS_NANO1_IPHONE = 1;
    public final static int INS_AIR_GYRO = 2;
    public final static int INS_PRO_GYRO = 3;

    /**
     * INS1 camera of Nano S
     */
    public final static int INS_NANO_S = 4;

    /**
     * Code 5 is skipped, and no constant here uses it.
     */
    public final static int INS_WEARABLE = 6;
    /**
     * INS_WEARABLE_Z90 and INS_WEARABLE_B2I have the same value, 7, just as the two EVO variants
     * below share 9.
     */
    public final static int INS_WEARABLE_Z90 = 7;
    public final static int INS_WEARABLE_B2I = 7;
    public final static int INS_EVO = 8;
    public final static int INS_EVO_Z90 = 9;
    public final static int INS_EVO_B2I = 9;
    public final static int INS_EVO_3D = 10;
    /**
     * The single-lens codes 125 and 128 to 130 interleave with the test codes 126, 127 and 131
     * declared below, and none of them collide.
     */
    public final static int INS_LITE_SINGLE = 125;
    public final static int INS_LITE_SINGLE_FRONT = 128;
    public final static int INS_LITE_SINGLE_BACK = 129;
    public final static int INS_LITE_SINGLE_BACK_Z90 = 130;

    public final static int INS_WEARABLE_TEST = 127;
    public final static int INS_WEARABLE_TEST_Z90 = 131;

    public final static int INS_EVO_TEST = 126;

    /**
     * INS2.0 camera of Nano Z90
     */
    public final static int INS_NANO2_TEST = 14;

    public final static int INS_NANO1_TEST = 15;

    /**
     * INS_ONEX is 16, the same value as INS_ONE2, which is written as 0x10 further down.
     */
    public final static int INS_ONEX = 16;

    public final static int INS_ONER_FE = 17;
    /**
     * Wide angle camera of ONE r
     */
    public final static int INS_ONER_WA = 18;

    /**
     * Every AKIKO wide-angle name except the reverse one equals INS_ONER_WA at 18, and the AKIKO
     * fisheye pair below reuses 17 and 19 from the ONER fisheye codes.
     */
    public static final int INS_AKIKO_WIDEANGLE = 18;
    public static final int INS_AKIKO_WIDEANGLE_283 = 18;//ins1 wide angle camera for AS200
    public static final int INS_AKIKO_WIDEANGLE_REVERSE = 20;//wide angle inverse camera for AS200
    public static final int INS_AKIKO_WIDEANGLE_577 = 18;//ins11 wide angle camera for AS300

    public final static int INS_AKIKO_FISHEYE_REVERSE = 19;

    public final static int INS_ONER_FE_REVERSE = 19;

    public final static int INS_AKIKO_FISHEYE = 17;
    /**
     * Code 22 is unassigned, and INS_PRO2 and INS_PRO2_FLOWSTATE share 24.
     */
    public final static int INS_PRO_SINGLE = 21;

    public final static int INS_PRO2_SINGLE = 23;
    public final static int INS_PRO2 = 24;
    public static final int INS_PRO2_FLOWSTATE = 24;

    public final static int INS_ANDROID_Z90 = 138;
    public final static int INS_TITAN = 25;
    /*
    FisheyeCamera of ONE x2
    */
    public final static int INS_ONEX2 = 26;
    public final static int INS_ONEX2_REVERSE = 27;
    /**
     * INS_ONEXS is defined from INS_ONEX2, so it always has that constant's value.
     */
    public final static int INS_ONEXS = INS_ONEX2;

    public final static int INS_ONEXS_Z180 = 28;

    public final static int INS_ONERS_FISHEYE =33;
    public final static int INS_KOKIA_DRONE = 34;
    //gyro type of onexs ptz
    public final static int INS_ONERS_PTZ_586 = 35;
    //wide angle camera for AS300
    public static final int INS_ONERS_WIDE_586 = 32;
    /**
     * Code 32 is shared by all three ONERS wide-angle names.
     */
    public static final int INS_ONERS_WIDEANGLE = 32;
    public static final int INS_ONERS_WIDEANGLE_586 = 32;
    //panorama camera for AS200
    public static final int INS_ONERS_PANO_283 = 36;
    public static final int INS_ONERS_PANO_283_REVERSE = 37;

    public static final int INS_GO2 = 50;

    /**
     * 0x1E and 0x1f are 30 and 31, which leaves 29 as the only unassigned code between 28 and 32.
     */
    public static final int INS_ONEH = 0x1E;
    public static final int INS_ONEH_INVERSE = 0x1f;

    public static final int INS_ONE2 = 0x10;

    /*
    *  ins1 & ins2 & ins3 fisheye fusion camera
    * */
    public static final int INS_ONEX3_FISHEYE586 = 145;
    public static final int INS_ONEX3_Y180 = 146;
    public static final int INS_ONEX3_Z180 = 147;

    /**
     * These hex test codes are 117, 119 and 120, below the 125 to 147 block, and 118 is
     * unassigned.
     */
    public static final int INS_ONE2_TEST = 0x75;
    public static final int INS_ONE2_TEST0 = 0x77;
    public static final int INS_ONE2_TEST1 = 0x78;
}
