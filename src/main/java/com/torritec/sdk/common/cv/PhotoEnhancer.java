package com.torritec.sdk.common.cv;

import android.graphics.Bitmap;

/**
 * Interface of photo enhancer.
 */
public interface PhotoEnhancer {

    /**
     * Auto enhances a bitmap and returns a new, enhanced bitmap.
     *
     * @param bitmap input bitmap
     * @return enhanced bitmap
     */
    Bitmap autoEnhance(Bitmap bitmap);
}
