/*
 * Puts the hosting activity into picture-in-picture, but only when the device reports the feature,
 * hiding the player controls first. On Android 8.0 and later it builds parameters; older versions
 * use the no-argument call.
 */
package br.com.brabeza.cockpit.vision360.view.components

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational
import androidx.media3.ui.PlayerView
import br.com.brabeza.cockpit.core.utils.extensions.findActivity

fun enterPIPMode(
    context: Context,
    defaultPlayerView : PlayerView
) {
    val isPip = context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    if (isPip) {
        defaultPlayerView.useController = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Fixed 16:9 aspect ratio for the PiP window.
            val aspectRatio = Rational(16, 9)

            // The Builder for PIP params was added in Android 8.0.
            val params = PictureInPictureParams.Builder()

            // Title, aspect ratio and seamless resize are applied only on Android 13 and later, so
            // on 8.0 to 12 the params are built without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                params.setTitle("Video Player").setAspectRatio(aspectRatio)
                params.setSeamlessResizeEnabled(true)
            }


            // When no activity is found nothing enters PiP, yet the controls stay hidden.
            val activity = context.findActivity()
            activity?.enterPictureInPictureMode(params.build())
        } else {
            val activity = context.findActivity()
            activity?.enterPictureInPictureMode()
        }
    }
}
