/*
 * Two integer version constants whose values equal the numbers in their names.
 */
package com.melsatra.graphicpath.render.source;

public class ExtraVersion {

    public static final int Version2 = 2;
    public static final int Version3 = 3;
}
