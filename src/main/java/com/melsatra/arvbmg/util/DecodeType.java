/*
 * Integer constants that choose software (0) or hardware (1) decoding.
 */
package com.melsatra.arvbmg.util;

public final class DecodeType {
    /**
     * 软件解码
     */
    public final static int DECODE_SOFTWARE = 0;
    /**
     * 硬件解码
     */
    public final static int DECODE_HARDWARE = 1;
}
