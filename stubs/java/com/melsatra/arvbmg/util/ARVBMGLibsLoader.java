/*
 * A plain stand-in for the media engine's native library loader (ARVBMGLibsLoader), written for
 * this build: the engine's native libraries are not on this machine, so load() loads nothing.
 */
package com.melsatra.arvbmg.util;

public class ARVBMGLibsLoader {
    public static void load() {
    }
}
