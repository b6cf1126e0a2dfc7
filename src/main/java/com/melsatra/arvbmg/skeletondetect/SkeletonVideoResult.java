/*
 * Wraps an array of SkeletonFrameResult. The array is stored as given. toString prints each frame
 * through its own toString, and prints null for a null array.
 */
package com.melsatra.arvbmg.skeletondetect;

import java.util.Arrays;

public class SkeletonVideoResult {
    public SkeletonFrameResult[] frames;

    public void setFrames(SkeletonFrameResult[] frames) {
        this.frames = frames;
    }

    @Override
    public String toString() {
        return "SkeletonVideoResult{" +
                "frames=" + Arrays.toString(frames) +
                '}';
    }
}
