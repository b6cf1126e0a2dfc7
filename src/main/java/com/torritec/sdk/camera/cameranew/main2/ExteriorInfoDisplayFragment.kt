/*
 * Hosts the exterior tutorial display and passes the close-button listener to the inner info
 * fragment. The fragment and the listener are stored separately, and each setter reattaches the
 * listener when the fragment is a walkaround tutorial pager, so either order of calls works. A
 * non-null fragment of any other type makes the cast throw.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.instructions.WATutorialPagerFragment

class ExteriorInfoDisplayFragment : InfoDisplayFragment() {
    private var infoFragment: Fragment? = null
    override fun getInfoFragment(): Fragment? {
        return infoFragment
    }

    /**
     * Kept so a fragment set later still gets the listener.
     */
    private var onCloseClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exterior_info_display, container, false)
    }

    override fun setCloseButtonOnClickListener(onClickListener: View.OnClickListener) {
        onCloseClickListener = onClickListener
        val waTutorialPagerFragment = infoFragment as WATutorialPagerFragment?
        waTutorialPagerFragment?.closeButtonOnClickListener = onCloseClickListener
    }

    override fun setInfoFragment(infoFragment: Fragment?) {
        this.infoFragment = infoFragment
        val waTutorialPagerFragment = infoFragment as WATutorialPagerFragment?
        waTutorialPagerFragment?.closeButtonOnClickListener = onCloseClickListener
    }
}
