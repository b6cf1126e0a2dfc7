/*
 * Declares one native method that takes a network id; its body lives in native code.
 */
package com.melsatra.insbase.autils;

public class Network {
    public static native void setNetIdForNativeLibs(long netId);
}
