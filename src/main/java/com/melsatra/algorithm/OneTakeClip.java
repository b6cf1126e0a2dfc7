/*
 * Creates a native one-take clip from source files with per-file start and end times, handing the
 * returned handle and the name "OneTakeClip" to BMGNativeObjectRef.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class OneTakeClip extends BMGNativeObjectRef {

    public OneTakeClip(String[] srcFiles, double[] clipstarts, double[] clipends, double oneTakeStart, long oneTakeDuration) {
        super(createNativeNaitveWrap(srcFiles,clipstarts,clipends,oneTakeStart,oneTakeDuration),"OneTakeClip");
    }

    private native static long createNativeNaitveWrap(String[] srcfiles, double[] clipstarts, double[] clipends, double oneTakeStart, long oneTakeDuration);
}
