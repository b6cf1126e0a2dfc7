/*
 * Wraps a BMGImageExport.ThumbExportCallback so that every callback reaches the delegate only
 * through SetsKt__SetsKt.IL1Iii. The two void callbacks pass a Runnable, the same way the session
 * wrapper does. The three that return a value pass a value-returning lambda instead. The object
 * IL1Iii returns is cast back to the interface's return type and handed to the caller.
 */
package app.media.timeline;

import com.melsatra.arvbmg.exporter.BMGImageExport;
import com.melsatra.arvbmg.exporter.DashBoardImage;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;

import java.nio.ByteBuffer;

import kotlin.collections.SetsKt__SetsKt;

public final class HandlerThumbCallbacks implements BMGImageExport.ThumbExportCallback {
    public final BMGImageExport.ThumbExportCallback callback;

    public HandlerThumbCallbacks(BMGImageExport.ThumbExportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDecodeData(final ByteBuffer buffer, final int width, final int height) {
        final BMGImageExport.ThumbExportCallback callback = this.callback;
        // Only the ByteBuffer reference is captured, so the delegate reads whatever the buffer
        // holds, position included, at the moment the Runnable runs.
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callback.onDecodeData(buffer, width, height);
            }
        });
    }

    @Override
    public final void onFrameRender(final int index, final double first, final double second, final double third, final double fourth) {
        final BMGImageExport.ThumbExportCallback callback = this.callback;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callback.onFrameRender(index, first, second, third, fourth);
            }
        });
    }

    @Override
    public final ClipRenderInfo onGetClipRenderInfo(final int index) {
        final BMGImageExport.ThumbExportCallback callback = this.callback;
        // The cast relies on IL1Iii returning the lambda's own result. Any other object type would
        // throw ClassCastException here, while null passes the cast.
        return (ClipRenderInfo) SetsKt__SetsKt.IL1Iii(() -> {
            ClipRenderInfo info = callback.onGetClipRenderInfo(index);
            // Before it is returned, the fetched info is also passed to a single-argument IL1Iii
            // overload. The other two value-returning callbacks skip this step.
            SetsKt__SetsKt.IL1Iii(info);
            return info;
        });
    }

    @Override
    public final DashBoardImage onGetDashboard(final int index, final double first, final double second, final double third) {
        final BMGImageExport.ThumbExportCallback callback = this.callback;
        return (DashBoardImage) SetsKt__SetsKt.IL1Iii(() -> callback.onGetDashboard(index, first, second, third));
    }

    @Override
    public final BlendImageInfo onTrackFlash(final int index, final double first, final double second, final double third) {
        final BMGImageExport.ThumbExportCallback callback = this.callback;
        return (BlendImageInfo) SetsKt__SetsKt.IL1Iii(() -> callback.onTrackFlash(index, first, second, third));
    }
}
