/*
 * Queries GPU capabilities through GPUCapability.queryGPULimit, where the argument selects what is
 * asked: 0 for the size limit, and the other codes shown for a feature flag or an environment
 * check. detectGPUSupport checks the render environment first, then compares the limit with the
 * largest frame dimensions. getMaxWidth and getMaxHeight find those dimensions across a sequence's
 * players.
 */
package com.melsatra.insta360.basemedia.util;

import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;

import com.melsatra.graphicpath.render.util.GPUCapability;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public class GPUUtil {

	public static final MediaLogger logger = MediaLogger.getLogger(GPUUtil.class);

	/**
	 * -1 means not yet queried. getGpuLimit caches only positive results, so a query that returns
	 * 0 or less is repeated on the next call.
	 */
	public static int cachedGpuLimit = -1;

	public static int getGpuLimit() {
		if (cachedGpuLimit > 0) {
			return cachedGpuLimit;
		}
		cachedGpuLimit = GPUCapability.queryGPULimit(0);
		return cachedGpuLimit;
	}

	public static boolean isGpuFeatureSupported() {
	    return GPUCapability.queryGPULimit(65534) == 1;
    }

    public static int detectGPUSupport(int maxWidth, int maxHeight) {

	    // 0. 先查询特定错误码，用来判断渲染环境是否可用
        int error = GPUCapability.queryGPULimit(65533);
        // A result of 0 marks the environment as unusable. It is tested before the size so that a
        // broken environment reports RENDER_ENV_INVALID rather than a size error.
        if (error == 0) {
            logger.e("render env invalid!");
            return MediaConstants.ErrorCode.RENDER_ENV_INVALID;
        }

        // 1. 尺寸检测
        int gpuLimit = GPUCapability.queryGPULimit(0);
        // Fails if either dimension exceeds the limit; a frame exactly equal to the limit passes.
        // The limit is queried fresh here, not taken from cachedGpuLimit.
        if (gpuLimit < maxWidth || gpuLimit < maxHeight) {
            logger.e("GPU texture size not support!");
            return MediaConstants.ErrorCode.RENDER_GPU_TEXTURE_SIZE_NOT_SUPPORT;
        } 

        return MediaConstants.ErrorCode.OK;
    }

    public static int getMaxHeight(PlayerEvents playerEvents) {
        int height = 0;
        // The cast requires playerEvents to be a SequenceParams; any other PlayerEvents throws
        // ClassCastException. An empty series returns 0.
        for (IVideoParams params : ((SequenceParams)playerEvents).playerSeries) {
            if (params.getHeightOriginForPlay() > height) {
                height = params.getHeightOriginForPlay();
            }
        }

        return height;
    }

    public static int getMaxWidth(PlayerEvents playerEvents) {
        int width = 0;
        for (IVideoParams params : ((SequenceParams)playerEvents).playerSeries) {
            if (params.getWidthOriginForPlay() > width) {
                width = params.getWidthOriginForPlay();
            }
        }

        return width;
    }
}
