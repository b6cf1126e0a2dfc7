/*
 * Integer codes for three frame encodings, binary, protobuf and JSON, numbered 0 to 2.
 */
package com.melsatra.graphicpath.render.source;

public class ExtraFrameFormat {
    public static final int FrameFormatBinary = 0;
    public static final int FrameFormatProtobuf = 1;
    public static final int FrameFormatJson = 2;
}
