/*
 * Hosts the exterior asset controls as a Compose view inside a fragment. The direction and
 * starting angle come from the argument bundle built by getArgs or newInstance, and onCreate reads
 * them once. The view starts empty; each update call replaces its content with
 * ExteriorAssetControlsView for the given assets and index, passing the callback stored by
 * setCallback. While the fragment has no view, update does nothing, so it takes effect only after
 * onCreateView.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.torritec.sdk.data.Asset

internal class ExteriorAssetControlsFragment : Fragment(), AssetControls {
    private var directionSign = 1
    private var initialAngleDegrees = START_ANGLE_DEGREES
    private var callback : AssetControls.Callback? = null

    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing flag counts as false, which gives counter-clockwise (-1).
            directionSign = if (it.getBoolean(ARG_IS_CLOCKWISE, false)) 1 else -1
            // If the bundle lacks this key, getFloat returns 0 and replaces the 90° default. The
            // default survives only when there are no arguments at all.
            initialAngleDegrees = it.getFloat(ARG_INITIAL_ANGLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the view tree is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
    }

    override fun update(currentAssets: List<Asset>, currentAssetIdx : Int) {
        (view as ComposeView?)?.setContent {
            ExteriorAssetControlsView(currentAssets = currentAssets,
                currentAssetIdx = currentAssetIdx,
                directionSign = directionSign,
                initialAngleDegrees = initialAngleDegrees,
                callback = callback)
        }
    }

    /**
     * Content already shown keeps the callback it captured, so a new one is used only from the
     * next update.
     */
    override fun setCallback(callback: AssetControls.Callback) {
        this.callback = callback
    }

    companion object {
        private const val ARG_IS_CLOCKWISE = "is_clockwise"
        private const val ARG_INITIAL_ANGLE = "angle"
        private const val START_ANGLE_DEGREES = 90.0f
        @JvmStatic
        fun getArgs(isClockwise: Boolean, initialAngle: Float) : Bundle {
            val args = Bundle()
            args.putBoolean(ARG_IS_CLOCKWISE, isClockwise)
            args.putFloat(ARG_INITIAL_ANGLE, initialAngle)
            return args
        }

        fun newInstance(isClockwise: Boolean, initialAngle: Float)
                : ExteriorAssetControlsFragment {
            val fragment = ExteriorAssetControlsFragment()
            fragment.arguments = getArgs(isClockwise, initialAngle)
            return fragment
        }
    }
}
