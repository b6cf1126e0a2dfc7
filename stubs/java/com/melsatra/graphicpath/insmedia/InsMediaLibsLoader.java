/*
 * A plain stand-in for the media library's native library loader (InsMediaLibsLoader), written for this
 * build: the native libraries are not on this machine, so load() loads nothing.
 */
package com.melsatra.graphicpath.insmedia;

public class InsMediaLibsLoader {
    public static void load() {
    }
}
