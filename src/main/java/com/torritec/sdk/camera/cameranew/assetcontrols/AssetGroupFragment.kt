/*
 * Shows one vertical title label read from the fragment arguments; newInstance stores the title in
 * a Bundle so that it is kept when the system recreates the fragment.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torritec.sdk.camera.R
import com.torritec.sdk.common.view.VerticalTextView

class AssetGroupFragment : Fragment() {

    private var title: VerticalTextView? = null

    companion object {
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newInstance(title: String): AssetGroupFragment {
            val bundle = Bundle()
            // The key written here is the one read in onCreateView, where requireArguments throws
            // if the fragment was built without newInstance.
            bundle.putString(EXTRA_TITLE, title)
            val fragment = AssetGroupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_asset_group, container, false).also {
            title = it.findViewById(R.id.tvExteriorType)
            title?.text = requireArguments().getString(EXTRA_TITLE)
        }
    }

    /**
     * Does nothing before the view is created or after it is destroyed, since view is null then.
     */
    fun updateBackgroundColor(color: Int) {
        view?.setBackgroundColor(color)
    }
}
