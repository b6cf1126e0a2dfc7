/*
 * Produces a blended JPEG from one VR360 image inside the template-blender cache folder and passes
 * its path to Callback. run clears that folder and downloads the source when its play URL is
 * remote. It parses the parse URL as an ImageAsset for size and offset, then sets up a
 * TemplateBlender with that offset and a stabilizer resolved from the same asset. Finally it
 * blends input into output. Each failing stage returns its own negative code and skips the
 * callback, so 0 means the callback has fired.
 */
package app.media.optimize;

import android.text.TextUtils;

import com.melsatra.algorithm.BlenderInfo;
import com.melsatra.algorithm.TemplateBlender;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.ResolveGyroOptions;
import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.image.IImageParams;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.FileUtils;

import app.template.blender.io.FileDownloader;

import java.io.File;

public final class TemplateBlenderRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(TemplateBlenderRunnable.class);

    public final IImageParams params;
    public final Callback callback;

    public TemplateBlenderRunnable(SimpleImageParams params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final boolean hasCache() {
        // Always false, so no cached result is ever reported.
        return false;
    }

    @Override
    public final int run() {
        logger.d("TemplateBlenderRunnable run");

        // Non-VR360 files return -35000 before the cache folder is touched.
        if (params.getFileType() != FileType.VR360) {
            logger.e("Template invalid file type, current file type = " + params.getFileType());
            return -35000;
        }

        int ret;

        // Create output path
        File root = new File(params.getCacheTemplateBlenderRootPath());
        // fullDelete runs on the root first, and mkdirs recreates the folder whenever it is absent
        // afterwards.
        FileUtils.fullDelete(root);
        if (!root.exists()) {
            root.mkdirs();
        }

        // Download remote file
        String name = params.getName();
        String url = params.getUrlsForPlay();
        String inputPath;
        if (FileDownloader.isHttpUrl(url)) {
            logger.d("Download camera file, url = " + url);
            // The timestamp prefix keeps the download's name distinct from the output file, which
            // derives from the same name in the same folder.
            File file = new File(root, System.currentTimeMillis() + "_" + name);
            file.delete();
            FileDownloader.downloadToFile(url, file.getAbsolutePath());
            inputPath = file.getAbsolutePath();
            // downloadToFile reports nothing, so a missing file is the failure signal and gives
            // -35002.
            if (!file.exists()) {
                return -35002;
            }
        } else {
            inputPath = url;
        }

        // Template Image Data File path
        String outputPath = root.getAbsolutePath() + "/" + name;
        // Replaces the last extension with .jpg, e.g. name "IMG_1.insp" gives root/IMG_1.jpg.
        if (outputPath.lastIndexOf(".") != -1) {
            outputPath = outputPath.substring(0, outputPath.lastIndexOf(".")) + ".jpg";
        }

        logger.d("templatePath " + outputPath);

        // Size and offset come from the parse URL, while pixels are read from inputPath, which
        // derives from the play URL.
        Asset imageAsset = new ImageAsset(params.getUrlForParse());
        if (!imageAsset.parse()) {
            logger.e("Template imageAsset parse failed");
            ret = -35003;
        } else {
            int width = imageAsset.getWidth();
            int height = imageAsset.getHeight();

            // Get offset
            String offset = imageAsset.getOffset();
            // An empty or malformed offset ends with -35001 before any blender is built.
            if (TextUtils.isEmpty(offset) || !OffsetUtil.isValid(offset)) {
                logger.e("Template invalid offset, offset = " + offset);
                ret = -35001;
            } else {
                TemplateBlender templateBlender = new TemplateBlender(0);
                // Disable color adjustment
                templateBlender.setColorAdjustment(false);
                // Blend angle: 10 for ONEX, 8 otherwise
                templateBlender.setBlendAngle(CameraType.getForType(params.getCameraType()) == CameraType.ONEX ? 10F : 8F);
                templateBlender.setMapSize(200, 100);
                templateBlender.setFisheyeArrangement(BlenderInfo.FisheyeArrangement.CONNECTED);
                int initResult = templateBlender.init(offset);
                logger.d("init = " + initResult);

                // Any negative init result maps to -35004; zero or positive continues.
                if (initResult < 0) {
                    ret = -35004;
                } else {
                    // Set mapping of fisheye and sphere for flow state
                    ResolveGyroOptions options = new ResolveGyroOptions();
                    options.setLoad(true);
                    options.setSingleGyroStabilizerMode(true);
                    options.setPreferredStabType(params.getStabType());
                    BMGSequenceStabilizer stabilizer = BMGSequenceStabilizer.resolveSequenceStabilizer(imageAsset, options);
                    // The blender receives the stabilizer, the offset and the parsed asset size,
                    // and blendImage is given that same width and height.
                    templateBlender.setFisheye2SphereMapForFlowState(stabilizer, offset, width, height);
                    int blendResult = templateBlender.blendImage(inputPath, outputPath, width, height);
                    logger.d("blend image ret = " + blendResult);
                    // cancelBlend runs after every blend attempt; only a blend result of exactly 0
                    // counts as success, and anything else is -35005.
                    templateBlender.cancelBlend();
                    ret = blendResult == 0 ? 0 : -35005;
                }
            }
        }

        if (ret != 0) {
            logger.e("Template blender failed, error code = " + ret);
            return ret;
        }

        // The callback is optional and fires only on success, with the .jpg path.
        if (callback != null) {
            callback.onComplete(outputPath);
        }

        logger.d("TemplateBlenderRunnable success");
        return 0;
    }

    public interface Callback {

        void onComplete(String optimizedPath);
    }
}
