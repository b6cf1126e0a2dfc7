/*
 * Draws the interior walk-around positions and turns taps on them into asset selections.
 * newInstance stores whether the labels show. onCreateView creates the binding, and onViewCreated
 * applies label visibility and registers the tap handler. update keeps the asset list and redraws,
 * and taps index into that kept list. Taps before the first update, or with no callback set, are
 * dropped.
 */
package com.torritec.sdk.camera.cameranew.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torritec.sdk.camera.cameranew.assetcontrols.AssetControls
import com.torritec.sdk.camera.databinding.FragmentInteriorWalkaroundOverlayBinding
import com.torritec.sdk.common.util.hide
import com.torritec.sdk.common.util.show
import com.torritec.sdk.data.Asset

internal class InteriorWalkAroundOverlayFragment : Fragment(), AssetControls {
    companion object {
        private const val ARG_INTERIOR_LABELS_VISIBLE = "arg_interior_labels_visible"

        /**
         * Labels are visible unless the caller passes false.
         */
        fun newInstance(labelsVisible: Boolean = true): InteriorWalkAroundOverlayFragment {
            val args = Bundle().apply {
                putBoolean(ARG_INTERIOR_LABELS_VISIBLE, labelsVisible)
            }
            return InteriorWalkAroundOverlayFragment().apply { arguments = args }
        }
    }

    /**
     * Set in onCreateView. Calling update before that throws, because the property is still
     * uninitialized.
     */
    private lateinit var binding: FragmentInteriorWalkaroundOverlayBinding
    private var assetControlsCallback: AssetControls.Callback? = null
    /**
     * The list from the last update call, or null until the first one.
     */
    private var currentAssets: List<Asset>? = null

    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInteriorWalkaroundOverlayBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLabelsIfNeeded()

        binding.walkAroundOverlayView.setItemSelectionCallback { idx ->
            currentAssets?.let {
                // The tapped position idx is used directly as a list index, so it has to fall
                // within the list given to update.
                val selectedAsset = it[idx]
                assetControlsCallback?.onAssetSelected(selectedAsset)
            }
        }
    }

    override fun setCallback(callback: AssetControls.Callback) {
        assetControlsCallback = callback
    }

    override fun update(currentAssets: List<Asset>, selectedAssetIdx: Int) {
        this.currentAssets = currentAssets
        binding.walkAroundOverlayView.drawItems(
            selectedAssetIdx,
            currentAssets.filter { a -> a.localPath != null }.mapTo(arrayListOf()) { a -> a.indexInType },
            itemsCount = currentAssets.size
        )
    }

    private fun showLabelsIfNeeded() {
        // Labels hide when the flag is false, or when the key is absent from a non-null bundle,
        // since getBoolean then defaults to false. They show only when there are no arguments at
        // all or the flag is true.
        if (arguments?.getBoolean(ARG_INTERIOR_LABELS_VISIBLE) == false) {
            binding.run {
                labelFront.hide()
                labelLeft.hide()
                labelRight.hide()
            }
        } else {
            binding.run {
                labelFront.show()
                labelLeft.show()
                labelRight.show()
            }
        }
    }
}
