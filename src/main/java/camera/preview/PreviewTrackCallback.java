/*
 * Answers the previewer's multiview-track query with whether the wrapped CapturePlayerView has
 * multiview applied, so the track is enabled only when the view uses it.
 */
package camera.preview;

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView;

public final class PreviewTrackCallback implements
        BMGCameraPreviewerSessionRender.MultiviewTrackInfo.MultiviewTrackCallback {

    public final CapturePlayerView view;

    public PreviewTrackCallback(CapturePlayerView view) {
        this.view = view;
    }

    @Override
    public final boolean onMultiviewTrackEnable() {
        return view.isApplyMultiView();
    }
}
