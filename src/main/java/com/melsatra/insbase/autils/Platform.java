/*
 * Declares native queries for the device SoC's serial, name and integer vendor code.
 */
package com.melsatra.insbase.autils;

public final class Platform {
    public static native String getSocSerial();

    public static native String getSocName();

    public static native int getSocVendor();
}
