/*
 * Gathers playback rendering settings: offset and stabilizer data, file, stitch, fit and lens
 * modes, filter toggles, logo, beauty parameters, and screen and plane ratios. Rotation settings
 * come from RotationProvider. Most members are read-only; only the offset data, colour plus, cold
 * shoe mode and the two LTM flags have setters.
 */
package app.render.settings;

import app.timemap.ordering.OrderedItem;
import app.gps.handler.GpsHandler;
import app.camera.keyframe.BeautyParams;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

public interface PlaybackSettings extends RotationProvider {
    String getOffsetForPlay();

    OffsetData getOffsetData();

    void setOffsetData(OffsetData newOffset);

    boolean cancelStabilizer();

    int getOffsetVersion();

    boolean isDualStream();

    FileType getFileType();

    int getFitMode();

    boolean isInstaMedia();

    int getStitchType();

    float getPowerPanoRotateYaw();

    AssetInfo getAssetInfo();

    Constraint getConstraint();

    int[] getConstraintRatio();

    boolean isTiltShiftBlurFilterOn();

    boolean isMirrorFilterOn();

    ClipRenderInfo.LogoInfo getLogoInfo();

    boolean isSingleFrameDenoiseOn();

    boolean isColorPlusEnabled();

    void setColorPlusEnabled(boolean colorPlusEnabled);

    int getColdShoeMode();

    void setColdShoeMode(int mode);

    boolean isLTMEnabled();

    void setLTMEnabled(boolean LTMEnabled);

    int getLensType();

    boolean isPowerPanoMode();

    ClipRenderInfo.PlaneVisibleRect getPowerPanoVisibleRect();

    OrderedItem getStyleFilter();

    float getStyleFilterIntensity();

    boolean isBackgroundBlurOn();

    boolean isLTM2Enabled();

    void setLTM2Enabled(boolean LTM2Enabled);

    int getBeautyFilterLevel();

    /**
     * Has the same signature as getScreenRatio in DecorationProvider and MultiViewSource, so one
     * class implementing these interfaces satisfies them all with a single method.
     */
    int[] getScreenRatio();

    int[] getPlaneRatio();

    boolean isLogoEnabled();

    boolean isCartoonFilterOn();

    GpsHandler getUnderWaterColorRestorationFilter();

    BeautyParams getMeituBeautyParams();
}
