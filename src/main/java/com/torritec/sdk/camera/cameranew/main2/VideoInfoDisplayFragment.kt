/*
 * Inflates the video info layout and wires its info button to the listener the host supplied
 * through setCloseButtonOnClickListener.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torritec.sdk.camera.R

class VideoInfoDisplayFragment : InfoDisplayFragment() {
    private var infoButton: ImageView? = null
    private var infoButtonOnClickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_video_info_display, container, false)
        infoButton = view.findViewById(R.id.button_info)
        // The listener is only applied here, so it must be set before the view is created; setting
        // it later will not reach the button.
        infoButton?.setOnClickListener(infoButtonOnClickListener)
        return view
    }

    override fun setCloseButtonOnClickListener(listener: View.OnClickListener) {
        infoButtonOnClickListener = listener
    }
}
