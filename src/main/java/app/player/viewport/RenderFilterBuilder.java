/*
 * Builds the rendering setup for one clip from a PlaybackSettings object and an optional
 * PreviewInfo. It works out the fit type, the render ratio, the dynamic stitch type, the render
 * model type and the offsets, and it assembles the ordered FilterInfo arrays for the composite and
 * per-clip filter chains. The ratio logic is layered: getRenderFitType and buildCompositeFilters
 * call isRatioMatched, which in turn calls getRenderRatio. Every method reads the two settings
 * objects at call time. getRenderModelType also writes crop sizes back into the settings'
 * AssetInfo, so its result can affect later readers of that object.
 */
package app.player.viewport;

import android.text.TextUtils;

import com.melsatra.algorithm.SkyMirrorUtil;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo.DynamicStitchType;
import com.melsatra.arvbmg.previewer.ClipRenderInfo.FilterInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo.LogoInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo.PlaneVisibleRect;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.graphicpath.render.source.Source;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.export.task.ExportTaskUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.StitchType;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.util.GPUUtil;
import com.melsatra.insta360.basemedia.util.OffsetUtils;

import app.timemap.buffer.NativeBufferHolder;
import app.gps.state.GpsState;
import app.gps.state.Idle;
import app.timemap.ordering.OrderedItem;
import app.timemap.ordering.SharedInstance;
import app.gps.handler.DefaultHandler;
import media.sdk.internal.core.filter.underwater.UnderWaterColorRestoration;
import app.render.settings.PlaybackSettings;
import app.render.settings.PreviewInfo;
import app.media.timeline.FovMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.collections.SetsKt__SetsKt;

/**
 * Keeps no mutable state of its own. Repeated calls with unchanged settings give the same
 * decisions, except where a GPU capability or a native buffer is read.
 */
public final class RenderFilterBuilder {

    public static final MediaLogger logger = MediaLogger.getLogger(RenderFilterBuilder.class);

    public final PlaybackSettings clipParams;
    /**
     * May be null. getRenderFitType throws in that case, and the filter builders then skip the
     * filters that need it or use zero intensities.
     */
    public final PreviewInfo videoRenderParams;

    public RenderFilterBuilder(PlaybackSettings clipParams, PreviewInfo videoRenderParams) {
        this.clipParams = clipParams;
        this.videoRenderParams = videoRenderParams;
    }

    /**
     * Compares the ratio the graphic is shown at with the ratio the clip renders at. A null
     * argument is replaced by the screen ratio adjusted through FovMapper. Both values are reduced
     * before comparison. When the clip fit mode is 3, getRenderRatio returns its input, so any
     * positive ratio matches. A null render ratio never matches.
     */
    public final boolean isRatioMatched(int[] graphicRatio) {
        if (graphicRatio == null) {
            graphicRatio = FovMapper.adjustRatio(clipParams.getScreenRatio(), FovMapper.getScreenRatioTransform(clipParams));
        }

        // Any side that is zero or negative counts as no match. The array must have at least two
        // entries.
        if (graphicRatio[0] > 0 && graphicRatio[1] > 0) {
            int[] reducedRatio = FovMapper.reduceRatio(graphicRatio);
            return Arrays.equals(reducedRatio, this.getRenderRatio(reducedRatio));
        } else {
            return false;
        }
    }

    /**
     * Encoded as an int for the renderer: 2 for dual stream, 0 otherwise.
     */
    public final int getDualStreamFlag() {
        return clipParams.isDualStream() ? 2 : 0;
    }

    public final int getOpticalFlowFlag() {
        return clipParams.getStitchType() == StitchType.STITCH_TYPE_OPTICAL_FLOW ? 1 : 0;
    }

    public final LogoInfo getLogoInfoIfEnabled(boolean enabled) {
        return enabled ? clipParams.getLogoInfo() : null;
    }

    public final boolean isStitchTypeNotNormal() {
        return clipParams.getStitchType() != StitchType.STITCH_TYPE_NORMAL;
    }

    /**
     * Starts from the preview fit mode and forces 3 when the ratios already match. For UNPANORAMA
     * files, 1 and 2 pass through and every other value, including the forced 3, becomes 3. For
     * other files, a constraint with pov mode 1 always gives 11; otherwise fit mode 1 gives 11 and
     * anything else gives 10. Example: a panoramic clip with fit mode 1 and matching ratios
     * becomes 3 and then returns 10.
     */
    public final int getRenderFitType(int[] graphicRatio) {
        if (videoRenderParams == null) {
            throw new RuntimeException("fit mode doesn't support image currently");
        } else {
            int fitMode = videoRenderParams.getFitMode();
            if (this.isRatioMatched(graphicRatio)) {
                fitMode = 3;
            }

            if (clipParams.getFileType() == FileType.UNPANORAMA) {
                switch (fitMode) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return 3;
                }
            } else if (videoRenderParams.getConstraint() != null && videoRenderParams.getConstraint().getPovMode() == 1) {
                return 11;
            } else {
                return fitMode == 1 ? 11 : 10;
            }
        }
    }

    /**
     * The power-pano yaw is negated when the mirror filter is on, so the view turns the opposite
     * way to match the flipped image. The yaw, with zero for the other two arguments, is passed to
     * SetsKt__SetsKt.IL1Iii, and the result is written into a new Matrix4f.
     */
    public final Matrix4f getMirrorRotationMatrix() {
        float yaw = clipParams.getPowerPanoRotateYaw();
        if (clipParams.isMirrorFilterOn()) {
            yaw = -yaw;
        }

        return SetsKt__SetsKt.IL1Iii(yaw, 0.0F, 0.0F).get(new Matrix4f());
    }

    /**
     * Dynamic stitching needs every one of these: the caller's flag, a VR360 or SPECIAL_SELFIE
     * file with fit type 2 or 11, stitching allowed, and GPU support. The GPU check and its error
     * log run on every call, even when dynamic stitching was not requested.
     */
    public final DynamicStitchType getDynamicStitchType(boolean dynamicStitchOn, boolean needsTemplate, boolean hasTemplateEffect, int fitType, boolean stitchAllowed, boolean isVideo) {
        boolean useDynamicStitch = dynamicStitchOn && isSphericalSelfieMode(clipParams.getFileType(), fitType) && stitchAllowed && (fitType == 11 || fitType == 2);
        boolean supported = GPUUtil.isSupportDynamicStitch();
        if (!supported) {
            logger.e("device do not support dynamic stitch, force it to off");
        }

        // VIDEO or IMAGE is picked only by the isVideo argument, once both the request and the
        // device allow it.
        if (useDynamicStitch && supported) {
            return isVideo ? DynamicStitchType.VIDEO : DynamicStitchType.IMAGE;
        } else {
            // Because && binds tighter than ||, the null check on the constraint guards only its
            // pov-mode test. Any one of the four conditions is enough. Example: a VR360 clip with
            // fit type 10 and needsTemplate true fails the dynamic test and returns TEMPLATE.
            if (needsTemplate || hasTemplateEffect || clipParams.getColdShoeMode() != 0 || clipParams.getConstraint() != null && clipParams.getConstraint().getPovMode() != 0) {
                FileType fileType = clipParams.getFileType();
                if (fileType == FileType.VR360 || fileType == FileType.SPECIAL_SELFIE) {
                    return DynamicStitchType.TEMPLATE;
                }
            }
            return DynamicStitchType.OFF;
        }
    }

    /**
     * With clip fit mode 3 the input comes back unchanged, and it may be null. Otherwise the base
     * ratio comes from the plane ratio, the power-pano visible rectangle or the constraint, is
     * adjusted by the FovMapper render transform, and is then reduced.
     */
    public final int[] getRenderRatio(int[] graphicRatio) {
        if (clipParams.getFitMode() == 3) {
            return graphicRatio;
        } else {
            FileType fileType = clipParams.getFileType();
            int[] ratio;
            PlaneVisibleRect visibleRect;
            if (fileType == FileType.UNPANORAMA) {
                ratio = clipParams.getPlaneRatio();
            } else if (clipParams.isPowerPanoMode()) {
                int[] visibleSize = new int[2];
                visibleRect = clipParams.getPowerPanoVisibleRect();
                // The visible rectangle is scaled to 2000 wide and 1000 high before reducing. For
                // example, a rectangle 0.5 wide and 0.5 high (top minus bottom) gives 1000 by 500.
                // The float-to-int cast truncates.
                visibleSize[0] = (int) (2000.0F * (visibleRect.mRectRight - visibleRect.mRectLeft));
                visibleSize[1] = (int) (1000.0F * (visibleRect.mRectTop - visibleRect.mRectBottom));
                ratio = FovMapper.reduceRatio(visibleSize);
            } else {
                ratio = clipParams.getConstraintRatio();
            }

            // A null base ratio is passed on as null. isRatioMatched then reports no match, and
            // the composite builder logs "null".
            if (ratio == null) {
                return null;
            } else {
                ratio = FovMapper.adjustRatio(ratio, FovMapper.getRenderRatioTransform(clipParams));
                ratio = FovMapper.reduceRatio(ratio);
                return ratio;
            }
        }
    }

    /**
     * A power-pano clip always uses model 10. A requested 0 means "choose": 1 for panoramic files
     * and 10 for UNPANORAMA. Other requested values are kept.
     */
    public final RenderModelType getRenderModelType(int modelType) {
        if (clipParams.isPowerPanoMode()) {
            modelType = 10;
        } else if (modelType == 0) {
            if (clipParams.getFileType() != FileType.UNPANORAMA) {
                modelType = 1;
            } else {
                modelType = 10;
            }
        }

        AssetInfo assetInfo = clipParams.getAssetInfo();
        RenderModelType renderModelType;
        if (clipParams.isInstaMedia() && assetInfo != null) {
            // Overwrites the source crop size with the destination size on the settings' own
            // AssetInfo. The change persists for everything else that reads it.
            assetInfo.cropWindowSrcHeight = assetInfo.cropWindowDstHeight;
            assetInfo.cropWindowSrcWidth = assetInfo.cropWindowDstWidth;
            int lensType = clipParams.getLensType();
            // For these lens types on UNPANORAMA files, type 20 is used directly and
            // Source.resolveRenderModelType is skipped.
            if ((lensType == 70 || lensType == 71 || lensType == 58 || lensType == 74 || lensType == 75) && clipParams.getFileType() == FileType.UNPANORAMA) {
                renderModelType = new RenderModelType(20);
            } else {
                renderModelType = Source.resolveRenderModelType(assetInfo, new RenderModelType(modelType));
            }
        } else {
            if (assetInfo == null) {
                logger.e("getRenderModelType, but assetInfo is null, maybe camera is disconnected?");
            }

            // Without asset data, model 1 maps to type 3 and model 10 maps to type 20. Any other
            // value keeps its number and carries the playback offset.
            switch (modelType) {
                case 1:
                    renderModelType = new RenderModelType(3);
                    break;
                case 10:
                    renderModelType = new RenderModelType(20);
                    break;
                default:
                    renderModelType = new RenderModelType(modelType, clipParams.getOffsetForPlay());
            }
        }

        // A VR360 power-pano clip that resolved to 20 is changed to 12 in place and skips the
        // offset check. In every other case, the model falls back to type 20 with the playback
        // offset if it cannot use either the playback offset or the v1 offset. getOffsetData must
        // not be null here.
        if (clipParams.getFileType() == FileType.VR360 && clipParams.isPowerPanoMode() && renderModelType.getType() == 20) {
            renderModelType.setType(12);
        } else if (!renderModelType.isOffsetCompatible(clipParams.getOffsetForPlay()) || !renderModelType.isOffsetCompatible(clipParams.getOffsetData().getOffsetV1())) {
            renderModelType = new RenderModelType(20, clipParams.getOffsetForPlay());
        }

        return renderModelType;
    }

    /**
     * The v1 offset is applied whenever it is non-empty, whatever the offset version. v2 and v3
     * also need the version to reach 2 or 3 and must pass their validity checks. Example: version
     * 2 with three valid offsets sets v1 and v2 only.
     */
    public final void applyOffsets(ClipRenderInfo clipRenderInfo) {
        OffsetData offsetData = clipParams.getOffsetData();
        if (!TextUtils.isEmpty(offsetData.getOffsetV1())) {
            clipRenderInfo.setOffset(offsetData.getOffsetV1());
        }

        if (clipParams.getOffsetVersion() >= 2 && !TextUtils.isEmpty(offsetData.getOffsetV2()) && OffsetUtils.isOffsetV2Valid(offsetData.getOffsetV2())) {
            clipRenderInfo.setOffset2(offsetData.getOffsetV2());
        }

        if (clipParams.getOffsetVersion() >= 3 && !TextUtils.isEmpty(offsetData.getOffsetV3()) && OffsetUtils.isOffsetV3Valid(offsetData.getOffsetV3())) {
            clipRenderInfo.setOffset3(offsetData.getOffsetV3());
        }

    }

    /**
     * Shared with getDynamicStitchType. Only VR360 and SPECIAL_SELFIE files with fit type 2 or 11
     * qualify.
     */
    public static boolean isSphericalSelfieMode(FileType fileType, int fitType) {
        return (fileType == FileType.VR360 || fileType == FileType.SPECIAL_SELFIE) && (fitType == 2 || fitType == 11);
    }

    /**
     * Produces at most two entries, in this order: sky-mirror crop, then background blur. width
     * and height only matter for the sky-mirror crop, which is skipped unless both are positive.
     */
    public final FilterInfo[] buildCompositeFilters(int width, int height, int[] graphicRatio, boolean isExport) {
        ArrayList<FilterInfo> filters = new ArrayList<>();
        FilterInfo skyMirrorFilter = null;
        if (videoRenderParams != null && videoRenderParams.isSkyMirrorMode() && width > 0 && height > 0) {
            skyMirrorFilter = new FilterInfo();
            skyMirrorFilter.setFilterName("sky_mirror_crop_filter");
            HashMap<String, Object> skyMirrorParams = new HashMap<>();
            // The crop rectangle is computed by SkyMirrorUtil from the output size, so a size
            // change needs a rebuilt filter list.
            skyMirrorParams.put("sky_mirror_crop_rect", SkyMirrorUtil.getBigWidthAndHeightForRollRotation(width, height).cropRect);
            skyMirrorFilter.setFilterParams(skyMirrorParams);
        }

        if (skyMirrorFilter != null) {
            filters.add(skyMirrorFilter);
        }

        clipParams.getMeituBeautyParams().getClass();
        FileType fileType = clipParams.getFileType();
        int[] renderRatio = getRenderRatio(graphicRatio);
        String ratioMessage = "getBackgroundBlurFilter, graphicRatio is: " + Arrays.toString(graphicRatio) + ", renderRatio is: " + Arrays.toString(renderRatio);
        logger.i(ratioMessage);
        FilterInfo blurFilter = null;
        // Blur is only added for the listed file types (VR360 only in power-pano mode), with clip
        // fit mode 1, and when the ratios differ. The blur fills the area the content leaves
        // empty.
        if (clipParams.isBackgroundBlurOn() && (fileType == FileType.FISH_EYE || fileType == FileType.WIDE_ANGLE || fileType == FileType.UNPANORAMA || fileType == FileType.SPECIAL_SELFIE || fileType == FileType.VR360 && clipParams.isPowerPanoMode()) && clipParams.getFitMode() == 1 && !isRatioMatched(graphicRatio)) {
            blurFilter = new FilterInfo();
            blurFilter.setFilterName("blur_background_filter");
        }

        if (blurFilter != null) {
            filters.add(blurFilter);
        }

        FilterInfo[] filterInfos = filters.toArray(new FilterInfo[0]);
        String filterNames = "";

        // Builds a comma-separated name list for the log only. Each name is followed by ", ",
        // including the last.
        int count = filterInfos.length;
        for (int index = 0; index < count; ++index) {
            FilterInfo filterInfo = filterInfos[index];
            filterNames = (new StringBuilder(filterNames)).append(filterInfo.getFilterName()).append(", ").toString();
        }

        logger.i("compositeFilterInfoList: " + filterNames);
        return filterInfos;
    }

    /**
     * Appends filters in a fixed sequence, and the returned array keeps that order. The sequence
     * is: denoise (preview only), Color Plus LUT and post-LUT, LTM, contrast, sharpness (export
     * only), underwater restoration, beauty, cartoon, tilt-shift, image blend, sky segment, mirror
     * transform and screen record. Each optional stage sets filter back to null or builds a new
     * one before the add check, so no earlier entry is added twice.
     */
    public final FilterInfo[] buildFilterInfos(BlendImageInfo blendInfo, BaseCameraController cameraController, int width, int height, boolean isExport, boolean isScreenRecord, boolean forceColorPlus, int exportType) {
        ArrayList<FilterInfo> filters = new ArrayList<>();

        int maxTextureSize;
        FilterInfo filter;
        // The denoise filter needs the native 3A buffer. Every read of the holder's buffer is done
        // while synchronized on the holder.
        if (videoRenderParams != null && clipParams.isSingleFrameDenoiseOn() && videoRenderParams.getAAANativeBufferWrapper() != null) {
            NativeBufferHolder bufferHolder = videoRenderParams.getAAANativeBufferWrapper();
            NativeBuffer aaaBuffer;
            synchronized (bufferHolder) {
                aaaBuffer = bufferHolder.buffer;
            }

            if (aaaBuffer != null) {
                filter = new FilterInfo();
                filter.setFilterName("single_frame_denoise_filter");
                HashMap<String, Object> denoiseParams = new HashMap<>();
                // The buffer is read again under the lock and replaced only if it is still
                // non-null. If the holder was cleared in between, the first non-null buffer is
                // still used.
                bufferHolder = videoRenderParams.getAAANativeBufferWrapper();
                synchronized (bufferHolder) {
                    if (bufferHolder.buffer != null) {
                        aaaBuffer = bufferHolder.buffer;
                    }
                }

                denoiseParams.put("single_frame_denoise_aaa_data", aaaBuffer);
                denoiseParams.put("single_frame_denoise_filter_copy_mode", 2);
                denoiseParams.put("single_frame_denoise_filter_transfer_type", 0);
                denoiseParams.put("single_frame_denoise_filter_algo_accel_type", 0);
                denoiseParams.put("single_frame_denoise_first_frame_time_offset", videoRenderParams.getFirstFrameTimeStamp());
                filter.setFilterParams(denoiseParams);
            } else {
                filter = null;
            }
        } else {
            filter = null;
        }

        // The denoise filter is built even for export but dropped there, so it only runs in
        // preview.
        if (filter != null && !isExport) {
            filters.add(filter);
        }

        String message;
        GpsState lutFilter;
        if (videoRenderParams == null) {
            logger.w("getLutFilter, but mVideoRenderOptionParams is null, maybe a image?");
            lutFilter = null;
        } else {
            lutFilter = videoRenderParams.getLutFilter();
        }

        // No LUT filter entry is produced here; only the default instance is touched.
        if (lutFilter != null) {
            Idle.getInstance();
        }

        // The Color Plus stages run when preview has them switched on globally, during export, or
        // when the caller forces them. Each of the two stages has its own enable flag.
        if (MediaModule.isPreviewUseColorPlus() || isExport || forceColorPlus) {
            filter = null;
            if (clipParams.isColorPlusEnabled()) {
                filter = new FilterInfo();
                filter.setFilterName("color_pluc_lut_filter");
                HashMap<String, Object> colorPlusParams = new HashMap<>();
                colorPlusParams.put("color_plus_lut_model_path", MediaModule.getColorPlusModelPath());
                colorPlusParams.put("color_plus_lut_camera_controller", cameraController);
                colorPlusParams.put("color_plus_lut_upload_type", 1);
                colorPlusParams.put("color_plus_lut_style_intensity", 1.0F);
                colorPlusParams.put("color_plus_lut_moving_ratio", 0.4095099999999998);
                colorPlusParams.put("color_plus_process_frame_interval", 5);
                filter.setFilterParams(colorPlusParams);
            }

            if (filter != null) {
                filters.add(filter);
            }

            if (clipParams.isLTMEnabled()) {
                filter = new FilterInfo();
                filter.setFilterName("color_pluc_post_lut_filter");
                HashMap<String, Object> postLutParams = new HashMap<>();
                postLutParams.put("color_plus_lut_post_camera_controller", cameraController);
                postLutParams.put("color_plus_lut_post_upload_type", 1);
                postLutParams.put("color_plus_lut_post_download_type", 1);
                postLutParams.put("color_plus_lut_post_process_frame_interval", 1);
                // The shorter side is set to 1080 and the longer side is scaled in integer math.
                // Example: 3840x1920 gives 2160x1080, and 1080x1920 gives 1080x1920. If either
                // size is zero, both size keys are left out.
                if (width != 0 && height != 0) {
                    if (width > height) {
                        postLutParams.put("color_plus_lut_post_width", 1080 * width / height);
                        postLutParams.put("color_plus_lut_post_height", 1080);
                    } else {
                        postLutParams.put("color_plus_lut_post_width", 1080);
                        postLutParams.put("color_plus_lut_post_height", 1080 * height / width);
                    }
                }

                maxTextureSize = GPUUtil.getMaxTextureSize();
                // Only a plane export of a VR360 clip narrower than the GPU texture limit turns on
                // LTM mode 1.
                if (isExport && clipParams.getFileType() == FileType.VR360 && ExportTaskUtils.isExportAsPlane(exportType) && width < maxTextureSize) {
                    postLutParams.put("color_plus_lut_post_ltm_mode", 1);
                    // Padding is a sixth of the shorter side, rounded down to an even count. When
                    // that padding would push the width past the texture limit, a padding ratio is
                    // derived from the remaining room. Example: limit 8192 and size 8000x4000 give
                    // padding 666, which exceeds the limit. 4000 / 96 / 2 = 20.83, ceil gives 21,
                    // and times 2 gives 42.
                    int padding = Math.min(width, height) / 12 * 2;
                    if (width + padding > maxTextureSize) {
                        postLutParams.put("ltm_filter_padding_ratio", (int) (Math.ceil(Math.min(width, height) / ((double) (maxTextureSize - width) / 2.0D) / 2.0D) * 2.0D));
                    }
                }

                filter.setFilterParams(postLutParams);
            } else {
                filter = null;
            }

            if (filter != null) {
                filters.add(filter);
            }
        }

        FilterInfo ltmFilter;
        // The second LTM variant uses the same export and padding rules as the post-LUT stage,
        // under its own keys. It is added whenever enabled, regardless of preview or export.
        if (clipParams.isLTM2Enabled()) {
            ltmFilter = new FilterInfo();
            ltmFilter.setFilterName("ltm_filter");
            HashMap<String, Object> ltmParams = new HashMap<>();
            ltmParams.put("ltm_filter_upload_type", 1);
            ltmParams.put("ltm_filter_download_type", 1);
            maxTextureSize = GPUUtil.getMaxTextureSize();
            if (isExport && clipParams.getFileType() == FileType.VR360 && ExportTaskUtils.isExportAsPlane(exportType) && width < maxTextureSize) {
                ltmParams.put("ltm_filter_ltm_mode", 1);
                int min = Math.min(width, height) / 12 * 2;
                if (width + min > maxTextureSize) {
                    ltmParams.put("ltm_filter_padding_ratio", (int) (Math.ceil(Math.min(width, height) / ((maxTextureSize - width) / 2.0D) / 2.0D) * 2.0D));
                }
            }

            ltmFilter.setFilterParams(ltmParams);
        } else {
            ltmFilter = null;
        }

        if (ltmFilter != null) {
            filters.add(ltmFilter);
        }

        float contrastIntensity;
        if (videoRenderParams != null) {
            contrastIntensity = videoRenderParams.getContrastIntensity();
        } else {
            contrastIntensity = 0.0F;
        }

        filter = null;
        // An intensity of exactly zero, or a missing PreviewInfo, means no contrast filter at all,
        // not a neutral one.
        if (contrastIntensity != 0.0F) {
            filter = new FilterInfo();
            filter.setFilterName("color_control_filter");
            HashMap<String, Object> contrastParams = new HashMap<>();
            contrastParams.put("contrast", contrastIntensity);
            filter.setFilterParams(contrastParams);
        }

        if (filter != null) {
            filters.add(filter);
        }

        // Sharpness is applied only while exporting. A zero intensity adds nothing.
        if (isExport) {
            float sharpnessIntensity;
            if (videoRenderParams != null) {
                sharpnessIntensity = videoRenderParams.getSharpnessIntensity();
            } else {
                sharpnessIntensity = 0.0F;
            }

            filter = null;
            if (sharpnessIntensity != 0.0F) {
                filter = new FilterInfo();
                filter.setFilterName("sharpness_filter");
                HashMap<String, Object> sharpnessParams = new HashMap<>();
                sharpnessParams.put("sharpness", sharpnessIntensity);
                filter.setFilterParams(sharpnessParams);
            }

            if (filter != null) {
                filters.add(filter);
            }
        }

        UnderWaterColorRestoration underWaterFilter = clipParams.getUnderWaterColorRestorationFilter();
        if (underWaterFilter != null) {
            filter = null;
            if (TextUtils.isEmpty(null)) {
                // Comparing against the shared DefaultHandler instance limits the error log to
                // non-default restoration settings.
                if (underWaterFilter != DefaultHandler.getInstance()) {
                    message = "UnderWaterColorRestoration model file is empty~";
                    logger.e(message);
                }
            } else {
                File modelFile = new File((String) null);
                boolean exists = modelFile.exists();
                if (modelFile.isFile() & exists) {
                    filter = new FilterInfo();
                    filter.setFilterName("color_restoration_underwater_filter");
                    HashMap<String, Object> underWaterParams = new HashMap<>();
                    underWaterParams.put("copy_mode", 1);
                    underWaterParams.put("algo_accel_type", 0);
                    underWaterParams.put("image_transfer_type", 0);
                    underWaterParams.put("version", 2);
                    underWaterParams.put("lut_path", null);
                    filter.setFilterParams(underWaterParams);
                } else {
                    message = "UnderWaterColorRestoration model file do not exist~";
                    logger.e(message);
                }
            }
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        int beautyLevel = clipParams.getBeautyFilterLevel();
        // Any non-zero level, negative included, adds the beauty filter with that level unchanged.
        if (beautyLevel != 0) {
            filter = new FilterInfo();
            filter.setFilterName("beautify");
            HashMap<String, Object> beautyParams = new HashMap<>();
            beautyParams.put("level", beautyLevel);
            filter.setFilterParams(beautyParams);
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        OrderedItem styleFilter = clipParams.getStyleFilter();
        if (styleFilter != null && styleFilter != SharedInstance.getInstance() && !TextUtils.isEmpty(null)) {
            throw null;
        }

        // Needs a positive size, because the cartoon size is derived from it by division.
        if (clipParams.isCartoonFilterOn() && width > 0 && height > 0) {
            filter = new FilterInfo();
            filter.setFilterName("cartoon_filter");
            HashMap<String, Object> cartoonParams = new HashMap<>();
            cartoonParams.put("copy_mode", 1);
            cartoonParams.put("algo_accel_type", 10);
            cartoonParams.put("image_transfer_type", 0);
            // Example: 400x300 halves to 200x150. The width is raised to 256, and the height
            // becomes 256*300/400 = 192. The height is then raised to 256, and the width becomes
            // 256*400/300 = 341. The second step can change a width already set by the first.
            int cartoonWidth = width / 2;
            int cartoonHeight = height / 2;
            // keep each side at least 256 (or the source size), preserving the aspect ratio
            if (cartoonWidth < 256) {
                cartoonWidth = Math.min(width, 256);
                cartoonHeight = cartoonWidth * height / width;
            }

            if (cartoonHeight < 256) {
                cartoonHeight = Math.min(height, 256);
                cartoonWidth = cartoonHeight * width / height;
            }

            cartoonParams.put("cartoon_width", cartoonWidth);
            cartoonParams.put("cartoon_height", cartoonHeight);
            filter.setFilterParams(cartoonParams);
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        if (clipParams.isTiltShiftBlurFilterOn()) {
            filter = new FilterInfo();
            filter.setFilterName("tilt_shift_blur_filter");
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        // Added whenever blend data is supplied. The BlendImageInfo object is passed through as
        // the filter parameter.
        if (blendInfo != null) {
            filter = new FilterInfo();
            filter.setFilterName("image_blend_filter");
            HashMap<String, Object> blendParams = new HashMap<>();
            blendParams.put("imageblend_info", blendInfo);
            filter.setFilterParams(blendParams);
            filters.add(filter);
        }

        if (videoRenderParams != null && videoRenderParams.isSkySegmentFilterOn()) {
            filter = new FilterInfo();
            filter.setFilterName("sky_segment_filter");
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        FilterInfo[] filterInfos;
        // Mirroring is a half turn (pi radians) about the Y axis. The unit scale leaves the matrix
        // unchanged. getMirrorRotationMatrix negates the yaw for the same mirror flag.
        if (clipParams.isMirrorFilterOn()) {
            filter = new FilterInfo();
            filter.setFilterName("transform_3d_filter");
            HashMap<String, Object> transformParams = new HashMap<>();
            Matrix4f matrix = new Matrix4f();
            matrix.scale(1.0F, 1.0F, 1.0F);
            matrix.rotate(3.1415927F, 0.0F, 1.0F, 0.0F);
            transformParams.put("transform3d_matrix", matrix);
            filter.setFilterParams(transformParams);
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        // Added only when the caller asks for it and carries no parameters. When selected, it
        // comes after every other filter this method adds.
        if (isScreenRecord) {
            filter = new FilterInfo();
            filter.setFilterName("screen_record_filter");
        } else {
            filter = null;
        }

        if (filter != null) {
            filters.add(filter);
        }

        filterInfos = filters.toArray(new FilterInfo[0]);
        message = "";
        // The log line has the same trailing-separator format as the composite list.
        int count = filterInfos.length;

        for (int index = 0; index < count; ++index) {
            FilterInfo filterInfo = filterInfos[index];
            message = (new StringBuilder(message)).append(filterInfo.getFilterName()).append(", ").toString();
        }

        logger.i("filterInfoList: " + message);
        return filterInfos;
    }
}
