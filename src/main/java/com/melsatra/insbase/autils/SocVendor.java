/*
 * Integer SoC vendor codes. EncoderSettingRegister compares Platform.getSocVendor() against them
 * to pick tables, and 0 stands for an unknown vendor.
 */
package com.melsatra.insbase.autils;

public final class SocVendor {
    public static final int UNKNOWN = 0;
    public static final int QUALCOMM = 1;
    public static final int HISILICON = 2;
    public static final int MTK = 3;
    public static final int EXYNOS = 4;
    public static final int INTEL = 5;
    public static final int NVIDIA = 6;
}
