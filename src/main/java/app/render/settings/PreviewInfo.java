/*
 * Exposes preview parameters: fit mode, sharpness and contrast intensities, sky options, first
 * frame timestamp, constraint, LUT filter, a native buffer holder and URLs for play.
 */
package app.render.settings;

import app.timemap.buffer.NativeBufferHolder;
import app.media.lut.LutFilter;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

public interface PreviewInfo {
    int getFitMode();

    float getSharpnessIntensity();

    float getContrastIntensity();

    float getSkyModeRollSpeed();

    double getFirstFrameTimeStamp();

    Constraint getConstraint();

    boolean isSkySegmentFilterOn();

    boolean isSkyMirrorMode();

    LutFilter getLutFilter();

    NativeBufferHolder getAAANativeBufferWrapper();

    String[] getLrvUrlsForPlay();
}
