/*
 * A plain stand-in for the media engine's native library loader (NativeLibsLoader), written for this
 * build: the native libraries are not on this machine, so load() loads nothing.
 */
package com.melsatra.bmgmedia;

public class NativeLibsLoader {
    public static void load() {
    }
}
