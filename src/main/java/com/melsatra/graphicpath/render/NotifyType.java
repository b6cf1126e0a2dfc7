/*
 * Integer codes for render lifecycle notifications, grouped by range: general lifecycle codes from
 * 0x01, source events from 0x0a, and render model events from 0x14.
 */
package com.melsatra.graphicpath.render;

public class NotifyType {
    public static final int INITED = 0x00000001;
    public static final int PRE_CLEANUP = 0x00000002;

    public static final int SOURCE_PREPARED = 0x0000000a;
    public static final int SOURCE_EOS = 0x0000000b;
    public static final int SOURCE_DESTROYED = 0x0000000c;

    public static final int RENDERMODEL_CREATED = 0x00000014;
    public static final int RENDERMODEL_DESTROYED = 0x00000015;
}
