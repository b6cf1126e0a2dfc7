package app.media.player;

import app.media.optimize.TemplateBlenderRunnable;

import com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;
import com.melsatra.sdkmedia.player.image.InstaImagePlayerView;

/**
 * Points the image player at a new local file once it is ready, as long as the player still uses the same image
 * params.
 */
public final class PlayUrlCallback implements TemplateBlenderRunnable.Callback {

    /**
     * The player view whose params are updated.
     */
    public final InstaImagePlayerView playerView;

    /**
     * The parameters of the player view that need to be updated after playURL
     */
    public final SimpleImageParams imageParams;

    public PlayUrlCallback(InstaImagePlayerView playerView, SimpleImageParams imageParams) {
        this.playerView = playerView;
        this.imageParams = imageParams;
    }

    @Override
    public void onComplete(String localUrl) {
        // Identity check, not equals: if the player has since been given other params, the
        // finished file belongs to stale params and is dropped.
        if (playerView.〇o0〇o0.getImageParams() == imageParams) {
            imageParams.setUrlsForPlay(localUrl);
            // Clears the stabilization type so the new file is played without the old one.
            imageParams.setStabType(-1);
            IPlayImageParams playImageParams = playerView.〇o0〇o0.getPlayImageParams();
            if (playImageParams != null) {
                // Only render model types 10, 11, 0 and 2 are remapped; any other type is kept as
                // it is.
                switch (playImageParams.getRenderModelType()) {
                    case 10:
                    case 11:
                        playImageParams.setRenderModelType(20);
                        break;
                    case 0:
                    case 2:
                        playImageParams.setRenderModelType(3);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
