package com.clj.fastble.utils;

/**
 * Has no members; loading the class only runs the static block.
 */
public final class AdvertiseUtil {
    // hex digit table, evaluated at class initialization
    static {
        "0123456789ABCDEF".getBytes();
    }
}
