/*
 * Reads and builds exporter time-scale objects for SpeedSectionBuilder. When createScale gets no
 * repeat fps, it uses a frame rate fixed at construction instead.
 */
package app.media.timeline;

import com.melsatra.arvbmg.exporter.ExporterClip;

/**
 * Exporter 变速适配器，未指定帧率时使用默认帧率
 */
public final class DefaultFpsExporterTimeScaleAdapter implements SpeedSectionBuilder.TimeScaleAccessor {
    /**
     * Repeat fps that createScale uses whenever its fps argument is null.
     */
    public final double defaultFps;

    public DefaultFpsExporterTimeScaleAdapter(double defaultFps){
        this.defaultFps = defaultFps;
    }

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
        // Reads blur through the object's isMotionBlur() method, while createScale writes the
        // motionBlur field directly.
        return ((ExporterClip.ExporterTimeScale) scale).isMotionBlur();
    }

    /**
     * forcePreview and timescale are ignored. Example with defaultFps 30: a new section built with
     * fps null gets repeatToFps 30. A trim split in buildTimeScales passes the old section's 24.0,
     * so the piece keeps 24.
     */
    @Override
    public final Object createScale(double startTimeMs, double endTimeMs, double factor, boolean motionBlur, Boolean forcePreview, Integer timescale, Double fps) {
        ExporterClip.ExporterTimeScale scale = new ExporterClip.ExporterTimeScale();
        scale.startTimeMs = startTimeMs;
        scale.endTimeMs = endTimeMs;
        scale.factor = factor;
        scale.repeatToFps = fps == null ? defaultFps : fps;
        scale.motionBlur = motionBlur;
        return scale;
    }
}
