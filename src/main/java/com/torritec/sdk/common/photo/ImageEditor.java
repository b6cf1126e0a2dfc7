package com.torritec.sdk.common.photo;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageEditor {

    /**
     * @return bitmap after all the filters have applied
     */
    Bitmap getCurrentBitmap();

    /**
     * resets the image editor to its original state
     */
    void reset();

    /**
     * Writes the filtered bitmap as JPEG to filePath.
     */
    void saveImage(String filePath) throws IOException;

    /**
     * progress is a percentage from 0 to 100; each setter switches to its own filter before
     * applying it.
     */
    void setBrightness(int progress);

    void setContrast(int progress);

    void setExposure(int progress);

    void setGamma(int progress);

    /**
     * Sets the bitmap that filters apply to and that saveImage writes.
     */
    void setImage(Bitmap bitmap);

    void setSaturation(int progress);

    void setSharpness(int progress);

}
