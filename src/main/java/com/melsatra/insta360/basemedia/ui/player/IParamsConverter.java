/*
 * Converts between one clip's video params and a project-level params object. In one direction the
 * background music and watermark fields move out to the project; in the other they are copied back
 * in. Converting to a project gives a one-clip list and a single NONE cut scene. Converting back
 * returns the stored clip object itself, after overwriting its fields.
 */
package com.melsatra.insta360.basemedia.ui.player;

import media.engine.core.internal.player.params.effect.CutScene;
import media.engine.core.internal.player.params.project.IProjectParams;
import media.engine.core.internal.player.params.project.ProjectParams;
import media.engine.core.internal.player.params.ratio.ScreenRatioUtils;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.Arrays;
import java.util.Collections;

public class IParamsConverter {
    public static IProjectParams convertToProjectParams(IVideoParams param) {
        ProjectParams params = new ProjectParams();
        
        params.cacheCutSceneVideoPath = param.getCacheCutSceneVideoPath();
        // singletonList is immutable and holds this same param reference, so a later
        // convertToVideoParams call with index 0 returns and mutates this very object.
        params.videoParamsList = Collections.singletonList(param);
        params.cutSceneList = Collections.singletonList(new CutScene(CutScene.Type.NONE));
        
        params.screenRatio = ScreenRatioUtils.calculateScreenRatio(param.getScreenRatio(), ScreenRatioUtils.getRatioMode(param));
        
        // BGM 相关的参数挪到外围
        params.bgmUrl = param.getBgmUrl();
        params.bgmWeight = param.getBgmWeight();
        params.bgmRange = param.getBgmRange();
        params.bgmOffset = param.getBgmOffset();
        params.bgmDuration = param.getBgmDuration();
        params.bgmClipList = param.getBgmClipList();
        
        // Watermark 相关参数挪到外围
        params.watermarkResourcesPath = param.getWatermarkResourcesPath();
        params.watermarkRectCalculator = param.getWatermarkRectCalculator();
        params.watermarkEnabled = param.isWatermarkEnabled();
        
        return params;
    }
    
    /**
     * Requires a ProjectParams instance, or the cast throws ClassCastException, and a startIndex
     * within videoParamsList. The clip keeps its own screen ratio only when rotation is enabled
     * and the project ratio is that ratio swapped. For example, clip {16,9} with project {9,16}
     * stays {16,9}; in every other case the project ratio is written in.
     */
    public static IVideoParams convertToVideoParams(IProjectParams param, int startIndex) {
        ProjectParams params = (ProjectParams) param;
        IVideoParams p = params.videoParamsList.get(startIndex);
        
        // 外围 ratio 与旋转后的 ratio 一致时保留原 ratio
        p.setScreenRatio(p.isRotateScreenRatioEnabled() && Arrays.equals(new int[]{p.getScreenRatio()[1], p.getScreenRatio()[0]}, params.screenRatio) ? p.getScreenRatio() : params.screenRatio);
        
        // BGM 相关
        p.setBgmUrl(params.bgmUrl);
        p.setBgmWeight(params.bgmWeight);
        p.setBgmRange(params.bgmRange);
        p.setBgmOffset(params.bgmOffset);
        p.setBgmDuration(params.bgmDuration);
        p.setBgmClipList(params.bgmClipList);
        
        // Watermark 相关
        p.setWatermarkResourcesPath(params.watermarkResourcesPath);
        p.setWatermarkRectCalculator(params.watermarkRectCalculator);
        p.setWatermarkEnabled(params.watermarkEnabled);
        
        return p;
    }
}
