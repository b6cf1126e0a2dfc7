/*
 * Produces one panorama from two separately captured fisheye images. run() fetches both inputs
 * locally, parses them as image assets and merges their offsets into one offset string. That
 * string is fed to a TemplateBlender configured for separated fisheyes. A gyro stabilizer resolved
 * from the first image sets the fisheye-to-sphere map before blending, and a successful blend gets
 * panorama XMP metadata. Each failure returns its own negative code, and any input that came from
 * an HTTP URL is deleted on every exit path.
 */
package app.media.optimize;

import android.text.TextUtils;

import com.melsatra.algorithm.BlenderInfo;
import com.melsatra.algorithm.OffsetConvert;
import com.melsatra.algorithm.TemplateBlender;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.ResolveGyroOptions;
import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.graphicpath.render.util.Stabilizer;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.export.task.ExportTaskUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;

import app.template.blender.io.FileDownloader;

import java.io.File;
import java.util.HashMap;

/**
 * Stitches two separated fisheye images into one panoramic image and writes it to outputPath.
 */
public final class SeparatedFisheyeStitchRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(SeparatedFisheyeStitchRunnable.class);
    public final String firstFisheyeUrl;
    public final String secondFisheyeUrl;
    public final String outputPath;

    public SeparatedFisheyeStitchRunnable(String firstFisheyeUrl, String secondFisheyeUrl, String outputPath) {
        this.firstFisheyeUrl = firstFisheyeUrl;
        this.secondFisheyeUrl = secondFisheyeUrl;
        this.outputPath = outputPath;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("SeparatedFisheyeStitchRunnable run");

        // download remote inputs into the cache folder
        File tempDir = new File(MediaModule.getCacheFolder());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Both downloads are attempted even if the first fails, so the check below may have to
        // remove one successful download.
        String firstFisheyePath = FileDownloader.downloadIfRemote(tempDir, firstFisheyeUrl);
        String secondFisheyePath = FileDownloader.downloadIfRemote(tempDir, secondFisheyeUrl);
        // Both inputs must resolve; if one fails, any input that was already downloaded is deleted.
        if (firstFisheyePath == null || secondFisheyePath == null) {
            if (firstFisheyePath != null && FileDownloader.isHttpUrl(firstFisheyeUrl)) {
                new File(firstFisheyePath).delete();
            }
            if (secondFisheyePath != null && FileDownloader.isHttpUrl(secondFisheyeUrl)) {
                new File(secondFisheyePath).delete();
            }
            // -35002 covers a failed download of either input.
            return -35002;
        }

        File file = new File(outputPath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        logger.d("outputPath " + outputPath);
        // The blender writes straight to outputPath, which is also the file that later receives
        // the XMP metadata.
        String outputMapPath = outputPath;

        Asset imageAsset1 = new ImageAsset(firstFisheyePath);
        if (!imageAsset1.parse()) {
            logger.e("Template imageAsset parse failed: " + firstFisheyePath);
            return deleteRemoteInputAndReturnError(firstFisheyeUrl, secondFisheyeUrl, firstFisheyePath, secondFisheyePath,
                    -35003);
        }
        Asset imageAsset2 = new ImageAsset(secondFisheyePath);
        if (!imageAsset2.parse()) {
            logger.e("Template imageAsset parse failed: " + secondFisheyePath);
            return deleteRemoteInputAndReturnError(firstFisheyeUrl, secondFisheyeUrl, firstFisheyePath, secondFisheyePath,
                    -35003);
        }

        // The panorama is twice the first image's width at its height, so two 3000x3000 fisheyes
        // give a 6000x3000 map.
        int mapWidth = imageAsset1.getWidth() * 2;
        int mapHeight = imageAsset1.getHeight();
        // The second image's offset is passed first; an empty result returns -35006.
        String mergeSubOffset = OffsetConvert.mergeSubOffset(imageAsset2.getOffset(), imageAsset1.getOffset());
        if (TextUtils.isEmpty(mergeSubOffset)) {
            logger.e("mergeSubOffset failed, offset1 = " + imageAsset1.getOffset() + ", offset2 = " + imageAsset2.getOffset());
            return deleteRemoteInputAndReturnError(firstFisheyeUrl, secondFisheyeUrl, firstFisheyePath, secondFisheyePath,
                    -35006);
        }
        logger.d("mergeSubOffset success, result = " + mergeSubOffset + ", offset1 = " + imageAsset1.getOffset() + ", offset2 = " + imageAsset2.getOffset());

        // A non-empty offset must also pass OffsetUtil.isValid, else -35001.
        if (TextUtils.isEmpty(mergeSubOffset) || !OffsetUtil.isValid(mergeSubOffset)) {
            logger.e("Template invalid offset, offset = " + mergeSubOffset);
            return deleteRemoteInputAndReturnError(firstFisheyeUrl, secondFisheyeUrl, firstFisheyePath, secondFisheyePath,
                    -35001);
        }

        // No color adjustment, a blend angle of 8.0, a 200x100 map size and the separated
        // arrangement are all set before init.
        TemplateBlender templateBlender = new TemplateBlender(0);
        templateBlender.setColorAdjustment(false);
        templateBlender.setBlendAngle(8.0F);
        templateBlender.setMapSize(200, 100);
        templateBlender.setFisheyeArrangement(BlenderInfo.FisheyeArrangement.SEPERATED);

        int result;
        // A negative return from init skips gyro and blending and yields -35004, but still reaches
        // the input cleanup below.
        int errorCode = templateBlender.init(mergeSubOffset);
        logger.d("init = " + errorCode);
        if (errorCode < 0) {
            result = -35004;
        } else {
            // Set Gyro
            ResolveGyroOptions resolveGyroOptions = new ResolveGyroOptions();
            // The stabilizer is resolved only from the first image, and its data is loaded before
            // the blender builds its sphere map from it.
            resolveGyroOptions.setLoad(true);
            resolveGyroOptions.setSingleGyroStabilizerMode(true);
            resolveGyroOptions.setPreferredStabType(0);
            Stabilizer stabilizer = BMGSequenceStabilizer.resolveSequenceStabilizer(imageAsset1, resolveGyroOptions);
            stabilizer.loadData();
            templateBlender.setFisheye2SphereMapForFlowState(stabilizer, mergeSubOffset, mapWidth, mapHeight);

            // Blender
            int flag;
            // Input order depends on the first image: if it is a selfie asset it is passed first,
            // otherwise the second image is passed first.
            if (AssetUtils.isSelfie(imageAsset1)) {
                flag = templateBlender.blendImage(firstFisheyePath, secondFisheyePath, outputMapPath, mapWidth, mapHeight);
            } else {
                flag = templateBlender.blendImage(secondFisheyePath, firstFisheyePath, outputMapPath, mapWidth, mapHeight);
            }
            logger.d("blend image ret = " + flag);

            // cancelBlend runs after every blend attempt, before the result is checked.
            templateBlender.cancelBlend();

            if (flag == 0) {
                // The first image's camera type fills both the capture and stitching software
                // fields, and the XMP is written with the map size computed above.
                String cameraType = AssetUtils.getCameraType(imageAsset1);
                HashMap<String, String> xmpMap = new HashMap<>();
                xmpMap.put("captureSoftware", cameraType);
                xmpMap.put("stitchingSoftware", cameraType);
                ExportTaskUtils.writeXmpPanorama(outputMapPath, xmpMap, mapWidth, mapHeight);
                result = 0;
            } else {
                result = -35005;
            }
        }

        // Downloaded copies are removed here whether init or blending succeeded or failed.
        if (FileDownloader.isHttpUrl(firstFisheyeUrl)) {
            new File(firstFisheyePath).delete();
        }
        if (FileDownloader.isHttpUrl(secondFisheyeUrl)) {
            new File(secondFisheyePath).delete();
        }
        if (result != 0) {
            logger.e("Template blender failed, error code = " + result);
            return result;
        }
        logger.d("SeparatedFisheyeStitchRunnable success");

        return 0;
    }

    /**
     * Shared exit for failures after both inputs resolved: it removes downloaded copies, logs the
     * code and returns it unchanged.
     */
    private int deleteRemoteInputAndReturnError(String firstFisheyeUrl, String secondFisheyeUrl, String firstFisheyePath, String secondFisheyePath, int errorCode) {
        if (FileDownloader.isHttpUrl(firstFisheyeUrl)) {
            new File(firstFisheyePath).delete();
        }
        if (FileDownloader.isHttpUrl(secondFisheyeUrl)) {
            new File(secondFisheyePath).delete();
        }
        logger.e("Template blender failed, error code = " + errorCode);
        return errorCode;
    }
}
