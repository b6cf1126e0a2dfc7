/*
 * Plays a list of network videos in a Media3 PlayerView. A player is built and prepared for each
 * media list, and released when the list is replaced or the composable leaves. The player is shown
 * through an AndroidView configured from VideoPlayerControllerConfig.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * A media item the 360 screens' player can play; the tutorials stream theirs from a URL.
 */
sealed class VideoPlayerMediaItem {
    data class NetworkMediaItem(val url: String) : VideoPlayerMediaItem()
}

/**
 * Which controls the player shows and how long they stay up (milliseconds).
 */
data class VideoPlayerControllerConfig(
    val showSpeedAndPitchOverlay: Boolean,
    val showSubtitleButton: Boolean,
    val showCurrentTimeAndTotalTime: Boolean,
    val showBufferingProgress: Boolean,
    val showForwardIncrementButton: Boolean,
    val controllerShowTimeMilliSeconds: Int,
    val controllerAutoShow: Boolean,
) {
    companion object {
        /**
         * Defaults: no speed overlay, subtitle button or forward button; times and buffering are
         * shown; controls appear automatically and hide after 5000 ms.
         */
        val Default = VideoPlayerControllerConfig(false, false, true, true, false, 5000, true)
    }
}

/**
 * The 360 screens' video player: an ExoPlayer in a PlayerView, released when it leaves the
 * composition.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    mediaItems: List<VideoPlayerMediaItem>,
    seekToNextMediaItem: Boolean = true,
    controllerConfig: VideoPlayerControllerConfig = VideoPlayerControllerConfig.Default,
) {
    val context = LocalContext.current
    // Keyed by mediaItems, so a list that is not equal to the previous one builds a new player.
    // The DisposableEffect keyed by that player then releases the old one.
    val player = remember(mediaItems) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItems(mediaItems.map { item ->
                when (item) {
                    is VideoPlayerMediaItem.NetworkMediaItem -> MediaItem.fromUri(item.url)
                }
            })
            // Prepares the media but does not start playback; the user starts it from the
            // controls.
            prepare()
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // The factory runs once per view, so later changes to seekToNextMediaItem or controllerConfig
    // are not applied. update only attaches the current player.
    AndroidView(modifier = modifier, factory = { viewContext ->
        PlayerView(viewContext).apply {
            this.player = player
            setShowNextButton(seekToNextMediaItem)
            setShowSubtitleButton(controllerConfig.showSubtitleButton)
            setShowFastForwardButton(controllerConfig.showForwardIncrementButton)
            setShowBuffering(
                if (controllerConfig.showBufferingProgress) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER
            )
            controllerShowTimeoutMs = controllerConfig.controllerShowTimeMilliSeconds
            controllerAutoShow = controllerConfig.controllerAutoShow
        }
    }, update = { view ->
        view.player = player
    })
}
