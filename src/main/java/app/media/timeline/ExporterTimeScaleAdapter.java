/*
 * Reads and builds exporter time-scale objects for SpeedSectionBuilder without a default frame
 * rate. Repeat fps comes from the forcePreview flag or the explicit fps, and otherwise falls back
 * to 0.
 */
package app.media.timeline;

import com.melsatra.arvbmg.exporter.ExporterClip;

// accessor of ExporterTimeScale object
public final class ExporterTimeScaleAdapter implements SpeedSectionBuilder.TimeScaleAccessor {
    @Override
    public final double getFactor(Object scale) {
        return ((ExporterClip.ExporterTimeScale) scale).factor;
    }

    @Override
    public final double getEndTimeMs(Object scale) {
        return ((ExporterClip.ExporterTimeScale) scale).endTimeMs;
    }

    @Override
    public final double getRepeatToFps2(Object scale) {
        return ((ExporterClip.ExporterTimeScale) scale).repeatToFps;
    }

    @Override
    public final double getStartTimeMs(Object scale) {
        return ((ExporterClip.ExporterTimeScale) scale).startTimeMs;
    }

    @Override
    public final boolean isMotionBlur2(Object scale) {
        return ((ExporterClip.ExporterTimeScale) scale).motionBlur;
    }

    @Override
    public final Object createScale(double startTimeMs, double endTimeMs, double factor, boolean motionBlur, Boolean forcePreview, Integer timescale, Double fps) {
        ExporterClip.ExporterTimeScale scale = new ExporterClip.ExporterTimeScale();
        scale.startTimeMs = startTimeMs;
        scale.endTimeMs = endTimeMs;
        scale.factor = factor;
        // exportTimescale is written only when a value is given. Trim splits in buildTimeScales
        // pass null, so their pieces leave it at the object's initial value.
        if (timescale != null) {
            scale.exportTimescale = timescale;
        }
        // buildTimeScales passes forcePreview true for type 1 sections. Worked cases: true gives
        // 30.0 whatever fps is; null or false with fps 24.0 gives 24.0; both null gives 0.0.
        scale.repeatToFps = (forcePreview != null && forcePreview) ? 30.0 : (fps != null ? fps : 0.0);
        scale.motionBlur = motionBlur;
        return scale;
    }
}
