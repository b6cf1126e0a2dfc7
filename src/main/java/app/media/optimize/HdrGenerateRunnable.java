/*
 * Merges a work's source images into one HDR JPEG through Hdr.doHdr and moves it to outputPath,
 * returning 0 on success. Camera-file sources are first downloaded into an HDR cache folder and
 * deleted afterwards. The merged image goes to a uniquely named temp file in that folder. When
 * doHdr returns 0, 1, 10 or 11, the temp file also receives the first source's gyro data and the
 * work's offset and camera type before the rename.
 */
package app.media.optimize;

import com.melsatra.arvbmg.hdr.Hdr;
import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.FileUtils;
import com.melsatra.sdkmedia.work.WorkWrapper;

import app.template.blender.io.FileDownloader;

import java.io.File;
import java.util.UUID;

/**
 * Generates an HDR image from the work's source images and saves it to outputPath.
 */
public final class HdrGenerateRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(HdrGenerateRunnable.class);
    public final WorkWrapper workWrapper;
    public final String outputPath;

    public HdrGenerateRunnable(WorkWrapper workWrapper, String outputPath) {
        this.workWrapper = workWrapper;
        this.outputPath = outputPath;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("GenerateHDRRunnable run");
        File outputFile = new File(outputPath);
        File parentDir = outputFile.getParentFile();
        // Creates the output folder up front so the final rename has a target directory.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        // Copy cache & download
        File cacheFolder = new File(new File(MediaModule.getCacheFolder(), "HDR").getAbsolutePath());
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        // A random UUID prefix gives each run its own temp file; the delete clears any leftover
        // with that name.
        File outTempHdr = new File(cacheFolder, UUID.randomUUID() + "tmp_hdr.jpg");
        outTempHdr.delete();
        String[] urls = workWrapper.getUrls(false);
        // For camera files each URL is replaced in place by its cached copy, named index_name
        // (0_<name>, 1_<name>, ...), so that doHdr and the exif step read local copies; the index
        // keeps copies of the same name apart.
        if (workWrapper.isCameraFile()) {
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                String name = workWrapper.O8〇oO8〇88.getName();
                File cacheRawFile = new File(cacheFolder, i + "_" + name);
                cacheRawFile.delete();
                urls[i] = cacheRawFile.getAbsolutePath();
                FileDownloader.downloadToFile(url, cacheRawFile.getAbsolutePath());
            }
        }

        int error = Hdr.doHdr(urls, workWrapper.O8〇oO8〇88.getMediaOffset(), outTempHdr.getAbsolutePath());
        // Only these four codes lead to the exif update; other non-negative codes skip it but
        // still reach the rename below, while negative codes fail.
        if (error == 0
                || error == 1
                || error == 10
                || error == 11) {
            // Get exif gyro and update exif of outTempHdr
            Asset asset = new ImageAsset(urls[0]);
            // Gyro data is copied from the first source, and writeFrame is skipped when that copy
            // is null.
            asset.parse();
            NativeBuffer rawGyroBuffer = asset.copyRawGyroData();
            Asset inTempHdr = new ImageAsset(outTempHdr.getAbsolutePath());
            inTempHdr.appendNewExtraInfo(3);
            AssetUtils.setOffset(inTempHdr, workWrapper.O8〇oO8〇88.getOffset());
            AssetUtils.setCameraType(inTempHdr, workWrapper.O8〇oO8〇88.getCameraType());
            if (rawGyroBuffer != null) {
                inTempHdr.writeFrame(3, 0, rawGyroBuffer);
            }
            inTempHdr.save();
        }
        // Cached copies are removed whatever doHdr returned; non-camera URLs are left alone.
        if (workWrapper.isCameraFile()) {
            for (String url : urls) {
                new File(url).delete();
            }
        }
        if (error < 0) {
            outTempHdr.delete();
            logger.i("GenerateHDR getHDRFile Error " + error);
            return error;
        }
        // The old output is removed first, and success is judged by whether outputPath exists
        // after the rename, giving 0 or -1.
        outputFile.delete();
        FileUtils.renameTo(outTempHdr, outputFile);
        logger.i("GenerateHDR rename result: " + outputFile.exists());
        return outputFile.exists() ? 0 : -1;
    }
}
