package com.torritec.sdk.common.cv;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;

/**
 * OpenCV implementation of photo enhancer.
 */
public class OpenCVPhotoEnhancer implements PhotoEnhancer {

    static {
        // Loads the native OpenCV libraries once, when the class is first used; every Mat and
        // Imgproc call below depends on them being present.
        OpenCVLoader.initDebug();
    }

    @Override
    public Bitmap autoEnhance(Bitmap bitmap) {

        // The Mat is sized rows by cols, height then width, as four 8-bit channels to match what
        // bitmapToMat writes.
        Mat img = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Utils.bitmapToMat(bitmap, img);
        Mat new_img = new Mat();
        // Drops the alpha channel so the three-channel colour conversion that follows accepts the
        // image.
        Imgproc.cvtColor(img, new_img, Imgproc.COLOR_RGBA2RGB);

        // Just use 8bit image for processing.
        img.release();
        img = new_img;

        /**
         * Extract lightness component of the image. Conversion code 44 converts BGR to LAB.
         */
        Mat lab = new Mat();
        // The data is actually RGB but is converted as if it were BGR, so red and blue are swapped
        // on the way in; the Lab2BGR step at the end swaps them back.
        Imgproc.cvtColor(img, lab, 44);
        List<Mat> lab_planes = new ArrayList<>();
        Core.split(lab, lab_planes);
        lab.release();

        /**
         * Create CLAHE and apply on lightness component. CLAHE operates on single channel
         * CV_8UC1 and CV_16UC1 images.
         */
        CLAHE clahe = Imgproc.createCLAHE();
        clahe.setClipLimit(0);
        // Only plane 0, lightness, is equalized, and in place, so the colour planes keep their
        // values.
        clahe.apply(lab_planes.get(0), lab_planes.get(0));

        /**
         * Merge the lightness result with the color components of the original image.
         */
        Mat new_lab = new Mat();
        // Merging needs the planes in their original L, a, b order.
        Core.merge(lab_planes, new_lab);
        for (Mat plane : lab_planes) {
            plane.release();
        }
        img.release();
        img = new_lab;

        // Conversion is in place; the back-to-BGR step restores the original channel order, as
        // noted above.
        Imgproc.cvtColor(img, img, Imgproc.COLOR_Lab2BGR);
        // Adds a fourth channel because matToBitmap into an ARGB_8888 bitmap expects four 8-bit
        // channels.
        Imgproc.cvtColor(img, img, Imgproc.COLOR_BGR2BGRA);

        // the resulting bitmap is ARGB_8888
        Bitmap result;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // Output size comes from the Mat, so it matches the input bitmap's width and height.
        result = Bitmap.createBitmap(img.cols(), img.rows(), conf);
        Utils.matToBitmap(img, result);
        img.release();
        return result;
    }
}
