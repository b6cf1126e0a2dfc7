/*
 * Shows a live preview from a camera reached at an IP address passed in the fragment arguments.
 * newInstance stores the address. The address is read lazily and handed to Koin as the view
 * model's parameter. After the activity is created, the preview view is looked up before state
 * observation starts, so every ThetaClientState frame has somewhere to be drawn.
 */
package com.torritec.sdk.camera360.view

import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.state.ThetaClientState
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.vm.ThetaClientViewModel
import com.torritec.sdk.camera360.wifi.manager.CameraConnectionData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ThetaClientFragment : BaseCamera360Fragment<ThetaClientViewModel>() {

    companion object {

        private const val ARG_IP_ADDRESS = "ipaddress"
        private const val DEFAULT_THETA_IP = "192.168.1.1"

        @JvmStatic
        fun newInstance(data: CameraConnectionData) = ThetaClientFragment().apply {
            arguments = bundleOf(
                ARG_IP_ADDRESS to data.ipAddress
            )
        }

    }

    /**
     * Read on first use, so only after the arguments are set; a missing or null entry falls back
     * to DEFAULT_THETA_IP.
     */
    private val cameraIpAddress: String by lazy { requireArguments().getString(ARG_IP_ADDRESS, DEFAULT_THETA_IP) }

    private val vm: ThetaClientViewModel by viewModel{ parametersOf(cameraIpAddress) }

    private var previewImage: ImageView? = null

    override var expComp: Int
        get() = 0
        set(expComp) {
            // do-nothing
        }

    override fun getLayoutResource(): Int = R.layout.fragment_thetaclient

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before observeState, otherwise early frames would find previewImage still null
        // and be dropped.
        previewImage = requireView().findViewById(R.id.thetaclient_preview)
        observeState()
    }

    override fun createViewModelInstance(): ThetaClientViewModel = vm

    override fun processState(state: Camera360State) {
        super.processState(state)
        if (state is ThetaClientState) {
            // A null frame leaves the last bitmap on screen.
            state.previewFrame?.getValue()?.let {
                previewImage?.setImageBitmap(it)
            }
        }
    }
}
