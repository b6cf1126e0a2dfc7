/*
 * Wraps a single player view in a final field that is set once in the constructor.
 */
package app.player.video;

import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;

// Holds a player view
public final class VideoViewRef {
    public final VideoPlayerView view;

    public VideoViewRef(VideoPlayerView v) {
        this.view = v;
    }
}
