/*
 * Runs an AI raw-processing pass on a work's first raw (DNG) file and writes the result to
 * outputPath. run() validates the work and fetches the DNG locally if it is remote. It then picks
 * a LUT file by camera type and then lens type, checks that the model file exists, and calls
 * AlgoAIRaw.startAIRaw2. A downloaded DNG is deleted once that call returns, whatever its result.
 * For VR360 works whose output is taller than it is wide, the output is then redrawn with its two
 * square halves side by side.
 */
package app.media.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.melsatra.algorithm.AlgoAIRaw;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.sdkmedia.work.WorkWrapper;

import app.template.blender.io.AlgoFileResolver;
import app.template.blender.io.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Inputs are held in final fields; all work happens in run(), which communicates only through
 * files, log lines and its returned code.
 */
public final class GeneratePureShotRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(GeneratePureShotRunnable.class);
    public final WorkWrapper workWrapper;
    public final String outputPath;
    /**
     * Folder that AlgoFileResolver searches for the LUT files and the "Pm" model named in run().
     */
    public final String algoFolderPath;

    public GeneratePureShotRunnable(WorkWrapper workWrapper, String outputPath, String algoFolderPath) {
        this.workWrapper = workWrapper;
        this.outputPath = outputPath;
        this.algoFolderPath = algoFolderPath;
    }

    @Override
    public boolean hasCache() {
        // No cached result is reported, even if outputPath already exists.
        return false;
    }

    @Override
    public int run() {
        logger.d("GeneratePureShotRunnable run");

        // param check
        if (!workWrapper.supportPureShot()) {
            logger.e("work is not normal photo");
            return -35100;
        }
        // Only the first raw URL is used; any further entries are ignored.
        String[] dngUrls = workWrapper.O8〇oO8〇88.getRawUrls();
        // An empty or null array, or a null or blank first element, returns -35101.
        if (dngUrls == null || dngUrls.length == 0 || dngUrls[0] == null || dngUrls[0].trim().isEmpty()) {
            logger.e("invalid dng path");
            return -35101;
        }

        // download the dng into the cache folder if it is remote
        File tempDir = new File(MediaModule.getCacheFolder());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // A null result is treated as a failed download and returns -35102; otherwise the returned
        // path is what startAIRaw2 reads.
        String dngPath = FileDownloader.downloadIfRemote(tempDir, dngUrls[0]);
        if (dngPath == null) {
            logger.e("download remote dng path failed");
            return -35102;
        }

        // lut file path
        CameraType cameraType = CameraType.getForType(workWrapper.O8〇oO8〇88.getCameraType());
        int cameraLensType = workWrapper.O8〇oO8〇88.getCameraLensType();
        String lutFilePath;
        if (cameraType == CameraType.ONEX2) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "577.ilp");
        } else if (cameraType == CameraType.X3) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "X3.ilp");
        } else if (Arrays.asList(58, 74, 75).contains(cameraLensType)) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "586.ilp");
        } else if (Arrays.asList(33, 34).contains(cameraLensType)) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "577.ilp");
        } else if (cameraLensType == 35) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "283wide.ilp");
        } else if (cameraLensType == 62) {
            lutFilePath = AlgoFileResolver.resolveFilePath(algoFolderPath, "283fish.ilp");
        } else {
            lutFilePath = null;
        }
        // No match returns -35100; a match whose file is absent returns -35103.
        if (lutFilePath == null) {
            logger.e("lutFilePath is null, cameraType = " + workWrapper.O8〇oO8〇88.getCameraType() + ", cameraLensType = " + workWrapper.O8〇oO8〇88.getCameraLensType());
            return -35100;
        }
        File lutFile = new File(lutFilePath);
        if (!lutFile.exists()) {
            logger.e("load lutFile failed, algoFolderPath = " + algoFolderPath);
            return -35103;
        }

        // algorithm model path
        String algorithmModelPath = AlgoFileResolver.resolveFilePath(algoFolderPath, "Pm");
        File modelFile = new File(algorithmModelPath);
        if (!modelFile.exists()) {
            logger.e("load model failed, algoFolderPath = " + algoFolderPath);
            return -35104;
        }

        // AI pure shot
        AlgoAIRaw.AIRawParam aiRawParam = new AlgoAIRaw.AIRawParam();
        aiRawParam.rawDenoiseMNNPath = algorithmModelPath;
        aiRawParam.lutPath = lutFilePath;

        File outputFile = new File(outputPath);
        // Creates the output folder so that the native call can write to outputPath.
        File parentFile = outputFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        logger.d("outputPath " + outputPath);
        // The return code is passed back unchanged, with 0 meaning success.
        int errorCode = new AlgoAIRaw().startAIRaw2(dngPath, outputPath, aiRawParam);

        // Cleanup depends on the original URL being HTTP, so a local DNG given directly is not
        // deleted.
        if (FileDownloader.isHttpUrl(dngUrls[0])) {
            new File(dngPath).delete();
        }

        if (errorCode != 0) {
            logger.e("startAIRaw2 failed, error code = " + errorCode);
            return errorCode;
        } else {
            logger.d("GeneratePureShotRunnable success");
        }

        // a vertical VR360 result is rearranged so that its two halves sit side by side
        if (workWrapper.O8〇oO8〇88.getFileType() == FileType.VR360) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the dimensions first, so the full image is decoded only when a
            // rearrangement is needed.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(outputPath, options);
            if (options.outHeight > options.outWidth) {
                Bitmap srcBitmap = BitmapFactory.decodeFile(outputPath);
                // The new bitmap swaps width and height. For a 1000x2000 output, the top 1000x1000
                // square is drawn at x 0 and the square from y 1000 to 2000 is drawn at x 1000,
                // giving a 2000x1000 image.
                Bitmap dstBitmap = Bitmap.createBitmap(options.outHeight, options.outWidth, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(dstBitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(srcBitmap, new Rect(0, 0, options.outWidth, options.outWidth), new Rect(0, 0, options.outWidth, options.outWidth), paint);
                canvas.drawBitmap(srcBitmap, new Rect(0, options.outWidth, options.outWidth, options.outWidth * 2), new Rect(options.outWidth, 0, options.outWidth * 2, options.outWidth), paint);
                // The rearranged image goes to a sibling temp file whose name inserts tmp before
                // .jpg, so pano.jpg becomes panotmp.jpg.
                File tmp = new File(outputPath.replace(".jpg", "tmp" + ".jpg"));
                boolean written = false;
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    // Uses JPEG quality 100; written stays false if compress fails or the stream
                    // throws.
                    written = dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    written = false;
                }
                // Replaces the output only after a complete write; on failure the original output
                // is kept and the temp file is removed.
                if (written && !tmp.renameTo(new File(outputPath))) {
                    // If the first rename fails, the old output is deleted and the rename is tried
                    // once more, and written then holds the result of that second attempt.
                    new File(outputPath).delete();
                    written = tmp.renameTo(new File(outputPath));
                }
                if (!written) {
                    logger.e("rearrange vr360 output failed, outputPath = " + outputPath);
                    tmp.delete();
                }
            }
        }
        // errorCode is 0 here, so a failed rearrangement is only logged and the method still
        // reports success.
        return errorCode;
    }
}
