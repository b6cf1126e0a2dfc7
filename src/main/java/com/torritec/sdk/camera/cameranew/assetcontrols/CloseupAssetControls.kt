/*
 * Close-up asset picker that shows the current asset's tag as vertical text between previous and
 * next arrows, and passes the neighbouring asset to the callback on an arrow tap or a vertical
 * swipe on the tag. update finds the current asset and rebinds both arrows, and swipes reuse the
 * arrows' click listeners, so swipes select nothing until update has run.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment

import com.torritec.sdk.camera.R
import com.torritec.sdk.common.gestures.SwipeGestureDetector
import com.torritec.sdk.common.view.VerticalTextView
import com.torritec.sdk.data.Asset

import java.util.Locale

class CloseupAssetControls : Fragment(), AssetControls {

    private var assetControlsCallback: AssetControls.Callback? = null

    private var closeupTag: VerticalTextView? = null
    private var prevTag: View? = null
    private var nextTag: View? = null
    private var gestureDetector: GestureDetectorCompat? = null

    companion object {
        fun newInstance(): CloseupAssetControls = CloseupAssetControls()
    }

    override fun getFragment(): Fragment = this

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_asset_controls, container, false)
        closeupTag = view.findViewById(R.id.closeup_tag)
        prevTag = view.findViewById(R.id.prev_tag)
        nextTag = view.findViewById(R.id.next_tag)

        gestureDetector =
            GestureDetectorCompat(requireContext(), SwipeGestureDetector(object : SwipeGestureDetector.OnSwipeGestureListener {
                override fun onSwipeRight() {
                    // Nothing,
                }

                override fun onSwipeLeft() {
                    // Nothing
                }

                override fun onSwipeUp() {
                    nextAsset()
                }

                override fun onSwipeDown() {
                    previousAsset()
                }
            }))

        // Returns whatever the detector reports for the event, and false for a null event or a
        // missing detector.
        closeupTag?.setOnTouchListener { _, event ->
            event?.let { gestureDetector?.onTouchEvent(it) } ?: false
        }

        return view
    }

    /**
     * A null asset hides the arrow and clears its listener, so a swipe in that direction also does
     * nothing.
     */
    private fun setupArrow(view: View?, asset: Asset?) {
        if (asset != null) {
            view?.visibility = View.VISIBLE
            view?.setOnClickListener {
                assetControlsCallback?.onAssetSelected(asset)
            }
        } else {
            view?.visibility = View.GONE
            view?.setOnClickListener(null)
        }
    }

    override fun setCallback(callback: AssetControls.Callback) {
        assetControlsCallback = callback
    }

    override fun update(currentAssets: List<Asset>, indexInType: Int) {
        // Position of the matching asset; equals the list size when none matches
        var index = 0
        for (asset in currentAssets) {
            if (asset.indexInType != indexInType) {
                index++
                continue
            }
            closeupTag?.text = asset.tag.uppercase(Locale.getDefault())
            break
        }
        // Example: with assets whose indexInType values are 3, 5 and 7, a request for 5 gives
        // index 1, so prev selects the asset at 3 and next the one at 7; an empty list hides both
        // arrows.
        setupArrow(prevTag, if (index > 0) currentAssets[index - 1] else null)
        setupArrow(nextTag, if (index < currentAssets.size - 1) currentAssets[index + 1] else null)
    }

    fun updateBackgroundColor(color: Int) {
        view?.setBackgroundColor(color)
    }

    /**
     * callOnClick runs the listener set in setupArrow, so a swipe acts like a tap on the arrow.
     */
    fun nextAsset() {
        nextTag?.callOnClick()
    }

    fun previousAsset() {
        prevTag?.callOnClick()
    }
}
