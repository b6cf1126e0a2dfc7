/*
 * Builds the renderer's watermark filter from the provider's resource path and placement
 * calculator. buildWatermarkFilter checks the caller's flag and the provider's setting, then
 * confirms the file exists. It parses the file into an image asset and stores that asset, with a
 * rectangle from calculateWatermarkRect, under fixed parameter keys. Any failed step returns null
 * rather than a partial filter.
 */
package app.player.viewport;

import android.text.TextUtils;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.File;
import java.util.HashMap;

import app.media.util.LockedImageAsset;
import app.render.settings.WatermarkProvider;
import contract.Measurer;
import kotlin.collections.SetsKt__SetsKt;

/**
 * Builds the filter info for the watermark.
 */
public final class WatermarkFilterBuilder {
    public static final MediaLogger LOG = MediaLogger.getLogger(WatermarkFilterBuilder.class);

    public final WatermarkProvider watermarkConfig;

    public WatermarkFilterBuilder(WatermarkProvider watermarkConfig) {
        this.watermarkConfig = watermarkConfig;
    }

    public final ClipRenderInfo.FilterInfo buildWatermarkFilter(
            int playerWidth,
            int playerHeight,
            boolean shouldShowWatermark) {

        if (!isWatermarkAllowed(shouldShowWatermark)) {
            return null;
        }

        String watermarkPath = watermarkConfig.getWatermarkResourcesPath();

        // A null or empty path, or one naming no existing file, yields no filter.
        if (TextUtils.isEmpty(watermarkPath) || !new File(watermarkPath).exists()) {
            return null;
        }

        ClipRenderInfo.FilterInfo watermarkFilter = new ClipRenderInfo.FilterInfo();
        watermarkFilter.setFilterName("watermark_filter");
        HashMap<String, Object> params = new HashMap<>();

        LockedImageAsset watermarkImageAsset = SetsKt__SetsKt.IL1Iii(watermarkPath);
        // A failed parse is logged with a newly created exception instead of being thrown.
        if (!watermarkImageAsset.parse(256)) {
            LOG.t(new RuntimeException("parse asset fail"));
            return null;
        }
        params.put("watermark_imageasset", watermarkImageAsset);
        // Passing false makes y equal the bottom margin instead of the player height minus the
        // height and the margin.
        params.put(
                "watermark_rect",
                calculateWatermarkRect(
                        playerWidth,
                        playerHeight,
                        watermarkImageAsset.getWidth(),
                        watermarkImageAsset.getHeight(),
                        false
                )
        );
        watermarkFilter.setFilterParams(params);
        return watermarkFilter;
    }

    public final boolean isWatermarkAllowed(boolean show) {
        return show && watermarkConfig.isWatermarkEnabled();
    }

    public final float[] calculateWatermarkRect(
            int playerWidth,
            int playerHeight,
            int assetWidth,
            int assetHeight,
            boolean showTimeLineCache) {

        Measurer watermarkRectCalculator = watermarkConfig.getWatermarkRectCalculator();
        // Elements are read as width, height, right margin and bottom margin, so a calculator
        // result needs at least four.
        float[] imageRect = new float[]{200, 100, 0, 0};  // default watermark rect.
        if (watermarkRectCalculator != null) {
            imageRect = watermarkRectCalculator.computeBounds(playerWidth, playerHeight, assetWidth, assetHeight);
        } else {
            LOG.e("watermarkRectCalculator is null!");
        }
        // Halving then doubling cancels out, so each value is simply rounded to the nearest int:
        // 199.6 becomes 200.
        int width = Math.round(imageRect[0] / 2f * 2);
        int height = Math.round(imageRect[1] / 2f * 2);
        int marginRight = Math.round(imageRect[2] / 2f * 2);
        int marginBottom = Math.round(imageRect[3] / 2f * 2);

        // With the default rect on a 1920 by 1080 player, x is 1920 - 200 - 0 = 1720, and y is 0,
        // or 1080 - 100 - 0 = 980 when showTimeLineCache is true.
        float x = playerWidth - width - marginRight;
        float y = showTimeLineCache ?
                playerHeight - height - marginBottom :
                marginBottom;

        return new float[]{x, y, width, height};
    }
}
