/*
 * Wraps one native query about CPU access to input frames.
 */
package com.melsatra.graphicpath.render.util;

public class RenderModelUtil {
    public native static boolean isInputFrameCpuAccessRequired(int streamCount, int modelType, boolean isInstant);
}
