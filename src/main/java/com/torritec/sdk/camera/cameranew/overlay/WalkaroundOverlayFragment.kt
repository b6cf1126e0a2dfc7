/*
 * Lays out one clickable marker per asset around an ellipse that fills the overlay frame, and
 * shows which asset is current and which are used. The arguments set by newInstance or getArgs are
 * read in onCreate to set the start angle and the direction. onCreateView inflates the layout and
 * registers a layout listener that places the markers and the three labels. update and
 * updateAndMarkAsUsed rebuild the markers only when the asset count changes, then refresh each
 * marker's flags. Markers are added to overlay, so calls made before onCreateView build markers
 * that never reach the view.
 */
package com.torritec.sdk.camera.cameranew.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.data.Asset
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

open class WalkaroundOverlayFragment : Fragment(), AssetControls {

    var labelFront: TextView? = null
        private set
    var labelRight: TextView? = null
        private set
    var labelLeft: TextView? = null
        private set
    private var callback: AssetControls.Callback? = null
    private var overlay: FrameLayout? = null
    private var assets: List<Asset> = listOf()
    private var currentAssetIdx: Int = 0
    /**
     * One slot per asset; slot i always matches assets[i] because both are rebuilt together in
     * createMarkers.
     */
    private var positionMarkers: Array<PositionMarker?> = arrayOfNulls(0)
    /**
     * Set to +1 for clockwise and -1 otherwise; it multiplies the angular step between markers.
     * Without arguments it stays 0, so every marker gets initialAngle.
     */
    private var directionSign: Float = 0f
    private var initialAngle: Float = 0f
    /**
     * Set when markers are rebuilt, so the next layout callback positions them even if the overlay
     * bounds did not change.
     */
    private var markersNeedLayout: Boolean = false

    companion object {

        private val MARKER_TAG_PREFIX: String = "marker_num_"
        private val MEDIUM_SIZE_MARKERS_LIMIT: Int = 20
        private val ARG_IS_CLOCKWISE: String = "is_clockwise"
        private val ARG_INITIAL_ANGLE: String = "angle"

        fun newInstance(isClockwise: Boolean, angle: Float): WalkaroundOverlayFragment {
            val fragment = WalkaroundOverlayFragment()
            fragment.arguments = getArgs(isClockwise, angle)
            return fragment
        }

        @JvmStatic
        fun getArgs(isClockwise: Boolean, angle: Float): Bundle {
            val args = Bundle()
            args.putBoolean(ARG_IS_CLOCKWISE, isClockwise)
            args.putFloat(ARG_INITIAL_ANGLE, angle)
            return args
        }
    }

    /**
     * Markers are recreated only when the asset count differs. For example, going from 8 to 8
     * assets keeps the existing views, while going from 8 to 12 removes 8 views and adds 12.
     */
    private fun createMarkers(assets: List<Asset>, currentAssetIdx: Int) {
        if (this.assets.size != assets.size) {
            this.assets = assets
            for (marker in positionMarkers) {
                overlay?.removeView(marker)
            }
            createPositionMarkers()
        }
        this.assets = assets
        this.currentAssetIdx = currentAssetIdx
    }

    private fun createPositionMarkers() {
        val assetsCount = assets.size
        positionMarkers = arrayOfNulls(assetsCount)
        markersNeedLayout = true
        for (i in positionMarkers.indices) {
            val marker = PositionMarker(requireContext())
            marker.id = R.id.position_marker
            marker.tag = MARKER_TAG_PREFIX + i
            marker.setImageResource(R.drawable.button_photo_overlay_selector)

            val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            overlay?.addView(marker, layoutParams)
            positionMarkers[i] = marker

            marker.isClickable = true
            // `assets` here is the property, read at click time, so a click reports the asset from
            // the latest list, not the list present when the marker was built.
            marker.setOnClickListener { callback?.onAssetSelected(assets[i]) }
        }
    }

    /**
     * Converts degrees to radians, e.g. 90 gives about 1.5708.
     */
    private fun getAngleInRadians(angle: Float) = (angle * PI / 180.0f).toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing flag counts as counterclockwise (-1), and a missing angle reads as 0.
            directionSign = if (getBoolean(ARG_IS_CLOCKWISE, false)) 1.0f else -1.0f
            initialAngle = getAngleInRadians(getFloat(ARG_INITIAL_ANGLE))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_walkaround_overlay, container, false)

        overlay = view.findViewById(R.id.overlay)
        labelFront = view.findViewById(R.id.label_front)
        labelRight = view.findViewById(R.id.label_right)
        labelLeft = view.findViewById(R.id.label_left)
        labelFront?.setText(R.string.label_front)
        labelRight?.setText(R.string.label_right)
        labelLeft?.setText(R.string.label_left)
        overlay?.addOnLayoutChangeListener { _, left, top, right, bottom,
                                             oldLeft, oldTop, oldRight, oldBottom ->
            if (!markersNeedLayout && left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
                return@addOnLayoutChangeListener
            }
            markersNeedLayout = false

            // Fewer than 20 markers use the large size, and 20 or more use the medium size.
            val buttonSize: Int = if (positionMarkers.size < MEDIUM_SIZE_MARKERS_LIMIT) {
                resources.getDimensionPixelSize(R.dimen.camera_overlay_position_button_size_large)
            } else {
                resources.getDimensionPixelSize(R.dimen.camera_overlay_position_button_size_medium)
            }

            val updatedOverlayWidth = right - left
            val updatedOverlayHeight = bottom - top
            val ellipseXRadius = updatedOverlayWidth * 0.5f
            val ellipseYRadius = updatedOverlayHeight * 0.5f
            // The radii are shrunk by one button size to keep markers inside the frame. For a
            // width of 1000 and a button of 100, the radius is 500 - 100 = 400, so centres fall
            // between x 100 and 900.
            val ellipseRealWidth = ellipseXRadius - buttonSize.toFloat()
            val ellipseRealHeight = ellipseYRadius - buttonSize.toFloat()
            // With 4 markers the step is PI/2. Because screen y grows downward, a positive sign
            // walks clockwise on screen: right, bottom, left, top.
            val markerAngularIncrement = 2 * PI / positionMarkers.size
            for (i in positionMarkers.indices) {
                val angle = (initialAngle + directionSign * markerAngularIncrement * i).toFloat()
                val x = (updatedOverlayWidth * 0.5f + ellipseRealWidth * cos(angle.toDouble())).toInt()
                val y = (updatedOverlayHeight * 0.5f + ellipseRealHeight * sin(angle.toDouble())).toInt()
                val layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize)
                // Margins are offset by half a button, so the computed point becomes the marker's
                // centre.
                layoutParams.leftMargin = x - buttonSize / 2
                layoutParams.topMargin = y - buttonSize / 2
                positionMarkers[i]?.layoutParams = layoutParams
            }
            val margin = 2 * buttonSize
            // Assumes the labels sit in a FrameLayout; each label gets a margin of two button
            // sizes on one side.
            var layoutParams: FrameLayout.LayoutParams = labelFront?.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = margin
            labelFront?.layoutParams = layoutParams

            layoutParams = labelRight?.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = margin
            labelRight?.layoutParams = layoutParams

            layoutParams = labelLeft?.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = margin
            labelLeft?.layoutParams = layoutParams
        }

        // Emptying the list makes the next non-empty update differ in size, so markers are rebuilt
        // inside the freshly inflated overlay.
        assets = mutableListOf()

        return view
    }

    override fun setCallback(callback: AssetControls.Callback) {
        this.callback = callback
    }

    override fun update(currentAssets: List<Asset>, currentAssetIdx: Int) {
        createMarkers(currentAssets, currentAssetIdx)
        updateMarkers()
    }

    /**
     * Replaces every null localPath with an empty string, changing the caller's Asset objects, so
     * every marker then shows as used.
     */
    fun updateAndMarkAsUsed(newAssets: List<Asset>, currentAssetIdx: Int) {
        createMarkers(newAssets, currentAssetIdx)
        for (asset in this.assets) {
            if (asset.localPath == null) {
                asset.localPath = ""
            }
        }
        updateMarkers()
    }

    private fun updateMarkers() {
        for ((index, asset) in assets.withIndex()) {
            // Compares indexInType with currentAssetIdx, not the position in the list.
            positionMarkers[index]?.isCurrent = asset.indexInType == currentAssetIdx
            // Any non-null path counts as used, including an empty one.
            positionMarkers[index]?.isUsed = asset.localPath != null
        }
    }

    override fun getFragment(): Fragment = this

    /**
     * Applies the same rotation to each marker and to all three labels.
     */
    fun updateRotation(rotation: Float) {
        for (marker in positionMarkers) {
            marker?.rotation = rotation
        }
        labelFront?.rotation = rotation
        labelRight?.rotation = rotation
        labelLeft?.rotation = rotation
    }
}
