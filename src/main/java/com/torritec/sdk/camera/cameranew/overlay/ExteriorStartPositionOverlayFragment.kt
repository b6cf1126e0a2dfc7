/*
 * Shows the exterior start position on the walk-around overlay, keeping the base fragment's layout
 * and argument handling. The only change is that the front, right and left labels are hidden once
 * the view is built.
 */
package com.torritec.sdk.camera.cameranew.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class ExteriorStartPositionOverlayFragment : WalkaroundOverlayFragment() {

    companion object {
        /**
         * Arguments are built by the base class so restored fragments keep the same direction and
         * start angle.
         */
        fun newInstance(isClockwise: Boolean, angle: Float): ExteriorStartPositionOverlayFragment {
            return ExteriorStartPositionOverlayFragment().apply {
                arguments = getArgs(isClockwise, angle)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is returned unchanged, and labels missing from it are skipped by the safe
        // calls.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            labelFront?.visibility = View.GONE
            labelRight?.visibility = View.GONE
            labelLeft?.visibility = View.GONE
        }
    }
}
