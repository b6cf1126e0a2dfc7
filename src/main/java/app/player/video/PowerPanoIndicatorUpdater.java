/*
 * Shows or hides the view's content view depending on whether the clip chosen by the first clip
 * index is in power pano mode, and does nothing until the view is prepared.
 */
package app.player.video;

import android.view.View;

import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;

// This runnable helps to actualize UI presence of power pano mode
public final class PowerPanoIndicatorUpdater implements Runnable {
    public final VideoPlayerView view;

    public PowerPanoIndicatorUpdater(VideoPlayerView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        VideoPlayerView v = view;
        if(!v.isPrepared())
            return;

        int uiIndex = v.clipIndexList.get(0);
        // The cast requires the view's source to be a SequenceParams; any other type throws
        // ClassCastException.
        SequenceParams seq = ((SequenceParams)v.source);

        if(seq.clips.get(uiIndex).isPowerPanoMode()) {
            v.contentView.setVisibility(View.VISIBLE);
        }
        else {
            v.contentView.setVisibility(View.GONE);
        }
    }
}
