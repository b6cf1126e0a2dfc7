package com.melsatra.insbase.sys;

/**
 * Holds bit flags; each constant is a single bit so several can be combined with bitwise OR.
 */
public class CompatibilityFlags {

    /**
     * Flag to disable AHardwareBuffer allocation
     */
    public static final int DISABLE_AHARDWAREBUFFER_ALLOCATION = 0x00000001;
}
