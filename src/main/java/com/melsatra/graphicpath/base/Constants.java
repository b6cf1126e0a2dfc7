/*
 * Holds one shared string constant, named as a tag, for use elsewhere.
 */
package com.melsatra.graphicpath.base;

public class Constants {

    public static final String TAG = "ins";
}
