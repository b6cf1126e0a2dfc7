/*
 * Runs once source info loading has finished and picks one of three outcomes from the play id and
 * a result code. If the play id is stale, it releases the permit and may clear the playing flag.
 * If the first result slot holds a nonzero code, it releases the permit, clears the flag and
 * reports the failure to the view's listener. Otherwise it makes the permit the view's interaction
 * listener, creates resources if the view is not alive, binds them to the play id and starts
 * playback.
 */
package app.player.video;

import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;
import camera.permit.Permit;
import camera.permit.PermitManager;

/**
 * Callback task for when video source info is loaded.
 * <p>
 * It handles loading errors and listeners callback.
 * </p>
 */
public final class PlayCompletionTask implements Runnable {
    /**
     * Video player runner holding the view
     * ({@link VideoPlayerRunner}).
     */
    public final VideoPlayerRunner runner;

    /**
     * Play id the load was started for.
     */
    public final int playId;

    public final Permit permit;
    /**
     * Only results[0] is read: zero means success, and any other value is passed to onFail as the
     * error code.
     */
    public final int[] results;

    public PlayCompletionTask(VideoPlayerRunner runner, int playId, PermitManager.WeightedPermit permit, int[] results) {
        this.runner = runner;
        this.playId = playId;
        this.permit = permit;
        this.results = results;
    }

    @Override
    public final void run() {
        VideoPlayerRunner r = this.runner;
        int playId = this.playId;
        Permit permit = this.permit;
        int[] res = results;

        if(VideoPlayerView.isPlayIdNotMatched(r.playerView, playId)){
            VideoPlayerView.logger.w("playId is not matched, maybe player is destroyed?");
            // The playing flag is cleared only when the view's current play id is -1; a mismatch
            // against any other current id leaves the flag as it is.
            if(r.playerView.currentPlayId == -1) {
                VideoPlayerView.setPlayingFlag(r.playerView, false);
            }
            permit.unregister(playId);
        }
        else if(res[0] != 0){
            VideoPlayerView.logger.e("load info failed!");
            VideoPlayerView.setPlayingFlag(r.playerView, false);
            permit.unregister(playId);

            IBasePlayerViewListener listener = r.playerView.listener;
            if(listener != null) {
                listener.onFail(res[0], "VideoPlayerView", "load info failed!");
            }
        }
        else{
            r.playerView.interactionListener = permit;
            if(!r.playerView.alive) {

                // Resources are created only for a view that is not alive, so later successful
                // loads reuse the existing ones before binding them to this play id.
                VideoPlayerView.createResources(r.playerView);
            }

            VideoPlayerView.bindResources(r.playerView, playId);
            r.playerView.play2();
        }
    }
}
