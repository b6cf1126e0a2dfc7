/*
 * Adapts previewer ClipTimeScale objects for SpeedSectionBuilder. createScale decides blur from
 * this adapter's switch and the section's factor, and always fixes repeat fps at 30.
 */
package app.media.timeline;

import com.melsatra.arvbmg.previewer.BMGPreviewerSource;

// accessor of previewer ClipTimeScale object
public final class PreviewerTimeScaleAdapter implements SpeedSectionBuilder.TimeScaleAccessor {

    /**
     * Switch for motion blur on every section this adapter creates.
     */
    public final boolean motionBlurEnabled;

    public PreviewerTimeScaleAdapter(boolean motionBlurEnabled) {
        this.motionBlurEnabled = motionBlurEnabled;
    }

    @Override public final double getFactor(Object scale) {
        return ((BMGPreviewerSource.ClipTimeScale) scale).getScale();
    }

    @Override public final double getEndTimeMs(Object scale) {
        return ((BMGPreviewerSource.ClipTimeScale) scale).getEndTimeInSrc();
    }

    @Override public final double getRepeatToFps2(Object scale) {
        return ((BMGPreviewerSource.ClipTimeScale) scale).getRepeatToFps();
    }

    @Override public final double getStartTimeMs(Object scale) {
        return ((BMGPreviewerSource.ClipTimeScale) scale).getStartTimeInSrc();
    }

    /**
     * Always false, so blur state is never read back from the object; createScale recomputes it
     * instead.
     */
    @Override public final boolean isMotionBlur2(Object scale) {
        return false;
    }

    @Override public final Object createScale(
            double startTimeMs, double endTimeMs, double factor, boolean motionBlur, Boolean forcePreview, Integer timescale, Double fps
    ) {
        // The motionBlur, forcePreview, timescale and fps arguments are all ignored. Blur is on
        // only when enabled and factor is at most 1/6. Speed 8 gives factor 0.125, and 6 × 0.125 =
        // 0.75 ≤ 1, so blur is on. Speed 4 gives 0.25 and 1.5, so it is off.
        return new BMGPreviewerSource.ClipTimeScale(startTimeMs, endTimeMs, factor, motionBlurEnabled && 6.0 * factor <= 1.0, 30.0);
    }
}
