/*
 * Shows one fixed network video full screen in a dialog, with a close icon that slides in over the
 * player. onCreateView builds the Compose content inside a ComposeView. onStart hides the system
 * bars on both the host activity's window and the dialog's own window. onStop brings the
 * activity's bars back and forces portrait orientation. Tapping the icon calls dismiss, which
 * leads to onStop, so the activity window is put back after the dialog closes.
 */
package br.com.brabeza.cockpit.vision360.view.components

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

class VideoFullScreenDialog : DialogFragment() {

    /**
     * DialogFragment uses this style when it builds the dialog, so the style is in place before
     * onCreateView runs.
     */
    override fun getTheme(): Int {
        return R.style.NoMarginsDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contextView = requireContext()
        return ComposeView(contextView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the player's
            // composition is released when the dialog's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WMTheme {
                    // Starts false and is set to true once composed, so the close icon slides
                    // in over the player.
                    var isVisible by remember { mutableStateOf(false) }
                    // AnimatedVisibility only plays its enter animation when visible changes from
                    // false to true, so the flag is flipped after the first composition.
                    LaunchedEffect(Unit) { isVisible = true }
                    // Box draws its children in order, so the icon added after the player is drawn
                    // on top of it.
                    Box(contentAlignment = Alignment.TopStart) {
                        VideoPlayer(
                            mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(url = "https://media.example/video360/360-video-captura-interna.mp4"))
                        )
                        // Offsets are in pixels: the icon enters from 8 px right and 100 px above
                        // its resting spot and leaves toward the same point. The spring counts as
                        // settled once it is within 1 px on each axis.
                        AnimatedVisibility(
                            visible = isVisible,
                            enter = slideIn(
                                animationSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(1, 1)),
                                initialOffset = { IntOffset(8, -100) }
                            ),
                            exit = slideOut(
                                animationSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(1, 1)),
                                targetOffset = { IntOffset(8, -100) }
                            ),
                        ) {
                            // clickable comes before padding, so the padded area is part of the
                            // touch target.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = "",
                                modifier = Modifier
                                    .clickable(onClick = { dismiss() })
                                    .align(Alignment.TopStart)
                                    .padding(Dimens.MARGIN_NORMAL),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity window and the dialog window each carry their own system bars, so both are
        // hidden.
        activity?.window?.let { window ->
            window.statusBarColor = android.graphics.Color.BLACK
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
        dialog?.window?.let { window ->
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // Swiping from an edge brings the bars back for a while without undoing the
                // full-screen mode.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Forces portrait whatever the orientation was before the dialog opened; only the activity
        // window is reset because the dialog window is going away.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.let { window ->
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            WindowInsetsControllerCompat(window, window.decorView).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
