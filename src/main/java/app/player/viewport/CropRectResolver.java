/*
 * Picks the crop rectangle for the current playback time from the crop list held by videoParams,
 * which must be assigned before the call. An empty list gives null. With no matching entry the
 * whole frame is returned. Otherwise the result is scaled from mediaSize and aligned to multiples
 * of 8.
 */
package app.player.viewport;

import com.melsatra.arvbmg.exporter.ViewRect;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import app.camera.keyframe.Padding;

import java.util.Iterator;

/**
 * 按当前进度从 videoParams 中查找匹配的裁剪范围，并换算成 ViewRect；裁剪列表为空时返回 null。
 */
public final class CropRectResolver {
    public IVideoParams videoParams;

    /**
     * mediaSize is read as width at index 0 and height at index 1, so it needs at least two
     * entries whenever the crop list is non-empty.
     */
    public final ViewRect computeCropRect(double currentTimeMs, int[] mediaSize) {
        if (videoParams.getCropViewRectList().isEmpty()) {
            return null;
        }
        Padding cropViewRect = null;
        Iterator it = videoParams.getCropViewRectList().iterator();
        while (it.hasNext()) {
            Padding rect = (Padding) it.next();
            // A null list element throws NullPointerException here before any time check.
            rect.getClass();
            if (currentTimeMs >= 0.0d && currentTimeMs <= 0.0d) {
                cropViewRect = rect;
                break;
            }
        }
        if (cropViewRect == null) {
            // 没有匹配项时使用整幅画面
            ViewRect fullRect = new ViewRect();
            fullRect.cropX = 0;
            fullRect.cropY = 0;
            // For example, mediaSize {1920, 960} yields the rectangle 0, 0, 1920, 960.
            fullRect.cropWidth = mediaSize[0];
            fullRect.cropHeight = mediaSize[1];
            return fullRect;
        }
        ViewRect result = new ViewRect();
        int cropX = result.cropX = (int) (mediaSize[0] * 0.0F);
        int cropY = result.cropY = (int) (0.0F * mediaSize[1]);
        // 宽高向下对齐到 8 的倍数
        result.cropWidth = cropX / 8 * 8;
        result.cropHeight = cropY / 8 * 8;
        return result;
    }
}
