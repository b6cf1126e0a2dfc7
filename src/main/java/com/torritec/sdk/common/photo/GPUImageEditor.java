/*
 * Edits one bitmap with GPUImage filters, shown live on a GLSurfaceView. Each filter type gets one
 * filter instance up front. The first setter call for a type adds that filter to a shared group
 * and installs the group; later calls for the same type only re-tune it. Since filters stay in the
 * group, earlier adjustments keep applying while the user switches types, until reset empties it.
 * setImage must run before getCurrentBitmap or saveImage, which render the stored bitmap through
 * the current filter.
 */
package com.torritec.sdk.common.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class GPUImageEditor implements ImageEditor {
    /**
     * One instance per type, reused so the group can test membership by identity and hold each
     * filter at most once.
     */
    private final Map<FilterType, GPUImageFilter> allFilters;
    private final GPUImageFilterGroup filterGroup;
    private final GPUImage gpuImage;
    /**
     * Kept so filtered output can be rendered again from the unedited source.
     */
    private Bitmap currentBitmap;
    private FilterType currentFilterType;
    /**
     * Targets only the filter of currentFilterType and is replaced on every type switch.
     */
    private FilterAdjuster filterAdjuster;

    public GPUImageEditor(Context context, GLSurfaceView livePhotoGLSurfaceView) {
        allFilters = new HashMap<>();
        gpuImage = new GPUImage(context);
        // GPUImage sets up the view itself: OpenGL ES 2.0, RGBA 8 bits per channel with a 16-bit
        // depth buffer, its renderer, and drawing only on requestRender.
        gpuImage.setGLSurfaceView(livePhotoGLSurfaceView);
        livePhotoGLSurfaceView.requestRender();

        for (FilterType type : FilterType.values()) {
            GPUImageFilter filter = FilterHelper.createImageFilterForType(type);
            allFilters.put(type, filter);
        }

        // Starts empty; filters join it lazily in switchFilterIfApplicable.
        filterGroup = new GPUImageFilterGroup();
    }

    /**
     * filterAdjuster is non-null here because every caller first runs switchFilterIfApplicable
     * with a non-null type.
     */
    private void editPhoto(int percentage) {
        if (filterAdjuster.canAdjust()) {
            filterAdjuster.adjust(percentage);
            gpuImage.requestRender();
        }
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return gpuImage.getBitmapWithFilterApplied(currentBitmap);
    }

    @Override
    public void reset() {
        // The plain filter shows the image unfiltered. Clearing the current type makes the next
        // setter re-add its filter and reinstall the group.
        gpuImage.setFilter(new GPUImageFilter());
        currentFilterType = null;
        filterGroup.getFilters().clear();
    }

    @Override
    public void saveImage(String filePath) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(currentBitmap);
            fileOutputStream = new FileOutputStream(filePath);
            // JPEG at quality 100; the finally block closes the stream even when compress throws,
            // and an IOException from opening the file propagates.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    @Override
    public void setBrightness(int progress) {
        // Each setter follows this order: switch type first so the adjuster targets the right
        // filter, then tune it and request a render. On a type change the same value is applied
        // twice, once in the switch and once here.
        switchFilterIfApplicable(FilterType.BRIGHTNESS, progress);
        editPhoto(progress);
    }

    @Override
    public void setContrast(int progress) {
        switchFilterIfApplicable(FilterType.CONTRAST, progress);
        editPhoto(progress);
    }

    @Override
    public void setExposure(int progress) {
        switchFilterIfApplicable(FilterType.EXPOSURE, progress);
        editPhoto(progress);
    }

    @Override
    public void setGamma(int progress) {
        switchFilterIfApplicable(FilterType.GAMMA, progress);
        editPhoto(progress);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        // Set before the image so the whole bitmap fits inside the view without cropping.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setImage(bitmap);
        currentBitmap = bitmap;
    }

    @Override
    public void setSaturation(int progress) {
        switchFilterIfApplicable(FilterType.SATURATION, progress);
        editPhoto(progress);
    }

    @Override
    public void setSharpness(int progress) {
        switchFilterIfApplicable(FilterType.SHARPEN, progress);
        editPhoto(progress);
    }

    private void switchFilterIfApplicable(FilterType newFilterType, int startingPercentage) {
        // Clears the current type but leaves the group and the active filter untouched.
        if (newFilterType == null) {
            currentFilterType = null;
            return;
        }

        // Repeated calls for the current type skip all of this and only re-tune in editPhoto.
        if (currentFilterType == null || !currentFilterType.equals(newFilterType)) {
            currentFilterType = newFilterType;
            GPUImageFilter newFilter = allFilters.get(newFilterType);

            // E.g. brightness, contrast, then brightness again leaves the group as [brightness,
            // contrast]; the third call only makes brightness current.
            if (!filterGroup.getFilters().contains(newFilter)) {
                filterGroup.addFilter(newFilter);
            }

            // Installed again after each switch so a newly added member takes part in rendering.
            gpuImage.setFilter(filterGroup);

            filterAdjuster = new FilterAdjuster(newFilter);
            if (filterAdjuster.canAdjust()) {
                // Applies the slider's value at once, so the newly chosen filter starts at the
                // current position.
                filterAdjuster.adjust(startingPercentage);
            }

        }
    }
}
