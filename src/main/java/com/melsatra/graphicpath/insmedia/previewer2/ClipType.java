package com.melsatra.graphicpath.insmedia.previewer2;

/**
 * Integer codes for the kind of clip; the values start at 1.
 */
public class ClipType {

    /**
     * Clip comes from a file
     */
    public static final int FILE = 1;
    /**
     * Clip is empty
     */
    public static final int EMPTY = 2;
    /**
     * Clip is an image
     */
    public static final int IMAGE = 3;
}
