/*
 * Geometry helpers for rotated frames. One widens the FOV for a frame padded on both sides. One
 * builds a matrix that rotates about Z without skewing a non-square frame. One computes a canvas
 * large enough to hold the frame at any rotation, plus a crop rectangle back to the frame. The
 * methods share no state and can be called in any order.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.insbase.joml.Matrix4f;

public class SkyMirrorUtil {

    /**
     * Scales the half-angle tangent by the ratio of padded length to original length, with
     * bigLength added on each side. Example: length 100, bigLength 50 and FOV pi/2 give tan 1
     * times 200/100; atan 2 is about 1.107, so the result is about 2.214 radians. The FOV is in
     * radians, since the log converts it with toDegrees.
     */
    public static final float getFrameInterpolationFov(boolean mirror, int originalWidth, int originalHeight, int bigWidth, int bigHeight, float iOriginalFov) {
        Log.i("arvbmg", " switchWidthAndHeight " + mirror + " orginalWidth " + originalWidth + " bigWidth " + bigWidth + " originalHeight " + originalHeight + " bigHeight " + bigHeight + " originalFov " + Math.toDegrees((double) iOriginalFov));
        float length = (mirror)?originalWidth:originalHeight;
        float bigLength = (mirror)?bigWidth:bigHeight;
        float originalFov  = (float)(Math.atan(Math.tan(iOriginalFov / 2.0F) * ((bigLength * 2.0F+ length) * 1.0F / length)) * 2.0D);

        return originalFov;
    }

    /**
     * Builds S(h/w) * R(-theta) * S(w/h) with JOML post-multiplication. A point is first stretched
     * along the longer axis to equal units, then rotated, then stretched back. A square frame
     * takes the else branch with unit scales.
     */
    public static final Matrix4f getSkyMirrorRenderMatrix(int originalWidth, int originalHeight, float frameInterpolationImageTheta) {
        Matrix4f transform = new Matrix4f();
        if (originalWidth > originalHeight) {
            transform.scale((float)originalHeight * 1.0F / (float)originalWidth, 1.0F, 1.0F, transform);
            transform.rotateZ(-frameInterpolationImageTheta);
            transform.scale((float)originalWidth * 1.0F / (float)originalHeight, 1.0F, 1.0F, transform);
        } else {
            transform.scale(1.0F, (float)originalWidth * 1.0F / (float)originalHeight, 1.0F, transform);
            transform.rotateZ(-frameInterpolationImageTheta);
            transform.scale(1.0F, (float)originalHeight * 1.0F / (float)originalWidth, 1.0F, transform);
        }

        return transform;
    }

    /**
     * Half sizes are rounded up, and the diameter is twice their hypotenuse plus one, truncated,
     * so it is at least the frame diagonal. Example for 1920 by 1080: the halves are 960 and 540
     * and the diameter is 2203; height becomes 2203 and width becomes 2203*1920/1080 = 3916 by
     * integer division. pulse is (2203-1080)/2203/2 ≈ 0.2549, which gives a crop of 0.2549,
     * 0.2549, 0.4902, 0.4902. A zero width or height throws ArithmeticException.
     */
    public static CropInfo getBigWidthAndHeightForRollRotation(int width, int height) {
        CropInfo cropInfo = new CropInfo();
        int bigWidth = width / 2 + (width % 2 != 0 ? 1 : 0);
        int bigHeight = height / 2 + (height % 2 != 0 ? 1 : 0);
        int diameter = (int)(Math.sqrt((double)(bigWidth * bigWidth + bigHeight * bigHeight)) * 2.0D + 1.0D);
        cropInfo.cropRect = new float[4];
        float pulse;
        if (width < height) {
            cropInfo.width = diameter;
            cropInfo.height = diameter * height / width;
            pulse = (float)(diameter - width) * 1.0F / diameter / 2.0F;
            cropInfo.cropRect[0] = pulse;
            cropInfo.cropRect[1] = pulse;
            cropInfo.cropRect[2] = 1.0F - pulse * 2.0F;
            cropInfo.cropRect[3] = 1.0F - pulse * 2.0F;
        } else {
            cropInfo.height = diameter;
            cropInfo.width = diameter * width / height;
            pulse = (float)(diameter - height) * 1.0F / diameter / 2.0F;
            cropInfo.cropRect[0] = pulse;
            cropInfo.cropRect[1] = pulse;
            cropInfo.cropRect[2] = 1.0F - pulse * 2.0F;
            cropInfo.cropRect[3] = 1.0F - pulse * 2.0F;
        }

        return cropInfo;
    }

    /**
     * Canvas size in pixels, plus a crop given as four fractions of that canvas.
     */
    public static final class CropInfo {
        public int width;
        public int height;
        public float[] cropRect;

        public CropInfo() {
        }

        public void printInfo() {
            Log.i("arvbmg", "FovUtil crop width " + this.width + " height " + this.height + " crop(" + this.cropRect[0] + "," + this.cropRect[1] + "," + this.cropRect[2] + "," + this.cropRect[3] + ")");
        }
    }
}
