/*
 * Declares the full read and write contract for capture parameters. It merges the media, render,
 * filter, stitch, display and effect parameter interfaces into one type and re-declares many of
 * their getters with @Override. It also adds setters, so capture code can change camera format,
 * stabilizer, stitching, ratio, colour and filter state on a single object. Implementations must
 * be cloneable, because clone is redeclared here with this type as its return.
 */
package com.melsatra.insta360.basemedia.ui.player.capture;

import media.engine.core.internal.model.buffer.AAANativeBufferWrapper;
import media.engine.core.internal.model.lut.LutFilter;
import app.gps.handler.GpsHandler;
import app.timemap.ordering.OrderedItem;
import media.engine.core.internal.player.params.IMediaParams;
import media.engine.core.internal.player.params.capture.base.IDisplayParams;
import media.engine.core.internal.player.params.capture.base.IEffectParams;
import media.engine.core.internal.player.params.capture.base.IFilterParams;
import media.engine.core.internal.player.params.capture.base.IRenderParams;
import media.engine.core.internal.player.params.capture.base.IStitchParams;
import app.camera.keyframe.BeautyParams;
import contract.Measurer;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

import java.util.List;

public interface ICaptureParams extends IMediaParams, IRenderParams, IFilterParams, IStitchParams, IDisplayParams, IEffectParams, Cloneable {

    /**
     * 取消防抖。
     *
     * @return true: 成功取消防抖； false: 无法取消防抖。
     */
    @Override
    boolean cancelStabilizer();

    /**
     * 更新防抖类型。
     *
     * @param stabilizerType 防抖类型
     */
    void updateStabilizer(int stabilizerType);

    @Override
    AssetInfo getAssetInfo();

    void setAssetInfo(AssetInfo assetInfo);

    boolean isImageFusion();

    void setImageFusion(boolean imageFusion);

    @Override
    boolean isCartoonFilterOn();

    void setCartoonFilterOn(boolean cartoonFilterOn);

    @Override
    boolean isTiltShiftBlurFilterOn();

    @Override
    boolean isSingleFrameDenoiseOn();

    @Override
    boolean isSkyMirrorMode();

    @Override
    boolean isSkySegmentFilterOn();

    @Override
    boolean isBackgroundBlurOn();

    void setBackgroundBlurOn(boolean backgroundBlurOn);

    @Override
    boolean isMirrorFilterOn();

    void setMirrorFilterOn(boolean mirrorFilterOn);

    /**
     * Both the LTM2 setter and its getter override parent methods, so the flag can be changed
     * through a parent type alone.
     */
    @Override
    void setLTM2Enabled(boolean enable);

    @Override
    float getSkyModeRollSpeed();

    long getPreviewDeltaNs();

    void setPreviewDeltaNs(long previewDeltaNs);

    @Override
    int getCameraFacing();

    void setCameraFacing(int cameraFacing);

    String getCameraType();

    void setCameraType(String cameraType);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    int getFps();

    void setFps(int fps);

    int getCameraPosture();

    void setCameraPosture(int cameraPosture);

    boolean isRotateEnabled();

    void setRotateEnabled(boolean rotateEnabled);

    @Override
    boolean isInstaMedia();

    void setInstaMedia(boolean instaMedia);

    int getPowerPanoFocusSensor();

    void setPowerPanoFocusSensor(int powerPanoFocusSensor);

    /**
     * Stab type has a plain setter alongside updateStabilizer and cancelStabilizer above. This
     * interface does not state whether setting it has the same effect as calling updateStabilizer.
     */
    int getStabType();

    void setStabType(int stabType);

    int getGyroType();

    void setGyroType(int gyroType);

    @Override
    int getStitchType();

    void setStitchType(int stitchType);

    boolean isBlendAngleOptimizeEnable();

    void setBlendAngleOptimizeEnable(boolean blendAngleOptimizeEnable);

    @Override
    Measurer getWatermarkRectCalculator();

    @Override
    String getWatermarkResourcesPath();

    @Override
    boolean isWatermarkEnabled();

    void setLogoEnabled(boolean logoEnabled);

    @Override
    boolean isLogoEnabled();

    @Override
    int[] getScreenRatio();

    /**
     * Both screen ratio accessors work on int arrays, and nothing here fixes the array length, so
     * callers should check it before indexing.
     */
    @Override
    void setScreenRatio(int[] ratio);

    @Override
    boolean isRotateScreenRatioEnabled();

    void setRotateScreenRatioEnabled(boolean rotateScreenRatioEnabled);

    @Override
    int[] getConstraintRatio();

    @Override
    void setConstraintRatio(int[] constraintRatio);

    @Override
    Constraint getConstraint();

    void setConstraint(Constraint constraint);

    @Override
    int getFitMode();

    void setFitMode(int fitMode);

    @Override
    boolean isDualStream();

    void setDualStream(boolean dualStream);

    @Override
    int getOffsetVersion();

    /**
     * Offset data can be replaced through the overridden setter, while getOffsetVersion and
     * getOffsetForPlay have no setter in this interface.
     */
    @Override
    OffsetData getOffsetData();

    @Override
    void setOffsetData(OffsetData offsetData);

    @Override
    String getOffsetForPlay();

    @Override
    boolean isLTMEnabled();

    @Override
    void setLTMEnabled(boolean ltmEnabled);

    @Override
    boolean isLTM2Enabled();

    void setColorAdjustEnabled(boolean enabled);

    boolean isColorAdjustEnabled();

    @Override
    void setColorPlusEnabled(boolean enabled);

    @Override
    boolean isColorPlusEnabled();

    @Override
    ClipRenderInfo.PlaneVisibleRect getPowerPanoVisibleRect();

    @Override
    float getPowerPanoRotateYaw();

    @Override
    boolean isPowerPanoMode();

    void setPowerPanoMode(boolean powerPanoMode);

    @Override
    int getRotateDegree();

    @Override
    int getLensType();

    @Override
    ClipRenderInfo.LogoInfo getLogoInfo();

    /**
     * Unlike getWidth and getHeight, the origin width and height have no setter in this interface,
     * so through this type they can only be read.
     */
    int getWidthOrigin();

    int getHeightOrigin();

    @Override
    BeautyParams getMeituBeautyParams();

    @Override
    GpsHandler getUnderWaterColorRestorationFilter();

    void setUnderwaterColorRestorationFilter(GpsHandler underwaterColorRestorationFilter);

    /**
     * 美颜。
     *
     * @return 美颜级别
     */
    @Override
    int getBeautyFilterLevel();

    /**
     * Content rotation is kept apart from getRotateDegree and getMetaDataRotateDegree. This
     * interface does not tie the three values together, so an implementation may hold each one
     * independently.
     */
    void setRotateDegreeContent(int rotateDegree);

    int getRotateDegreeContent();

    void setBeautyFilterLevel(int beautyFilterLevel);

    @Override
    LutFilter getLutFilter();

    @Override
    AAANativeBufferWrapper getAAANativeBufferWrapper();

    @Override
    OrderedItem getStyleFilter();

    void setStyleFilter(OrderedItem styleFilter);

    @Override
    float getStyleFilterIntensity();

    void setStyleFilterIntensity(float styleFilterIntensity);

    @Override
    float getSharpnessIntensity();

    @Override
    float getContrastIntensity();

    @Override
    FileType getFileType();

    void setFileType(FileType fileType);

    /**
     * Returns a raw List, so the element type is unchecked and callers must cast each element
     * themselves.
     */
    @Override
    List getViewDecorationList();

    @Override
    String[] getLrvUrlsForPlay();

    @Override
    double getFirstFrameTimeStamp();

    int getMetaDataRotateDegree();

    @Override
    int getColdShoeMode();

    @Override
    void setColdShoeMode(int coldShoeMode);

    /**
     * Redeclaring clone makes it public on this interface, since Object.clone is protected. It
     * also narrows the return type, so callers get an ICaptureParams without casting.
     */
    @Override
    ICaptureParams clone();

    @Override
    int[] getPlaneRatio();
}
