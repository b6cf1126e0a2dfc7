/*
 * Hosts a 360 capture preview inside a fragment. The fragment reads a required temp directory from
 * its arguments, ties the preview view to its lifecycle and sends an init intent to the view
 * model. View model states then drive the preview: an opened-stream value prepares and plays the
 * view, and a closed-stream value destroys it. A listener passes the view's pipeline back to the
 * view model as an intent. The view is also destroyed in onPause.
 */
package com.torritec.sdk.camera360.view

import android.os.Bundle
import com.melsatra.sdkmedia.player.capture.CaptureParamsBuilder
import com.melsatra.sdkmedia.player.capture.InstaCapturePlayerView
import com.melsatra.sdkmedia.player.listener.PlayerViewListener
import com.torritec.sdk.camera360.state.Camera360State
import com.torritec.sdk.camera360.state.InstaIntent
import com.torritec.sdk.camera360.state.InstaState
import com.torritec.sdk.camera360.v2.R
import com.torritec.sdk.camera360.vm.InstaViewModel
import com.torritec.sdk.common.mvi.OneTimeValue
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstaFragment(): BaseCamera360Fragment<InstaViewModel>() {

    companion object {
        private const val ARG_TEMP_DIR = "temp_directory"

        @JvmStatic
        fun newInstance(tmpDir: String?): InstaFragment {
            val fragment = InstaFragment()
            val args = Bundle()
            // A null tmpDir is still stored, so the fragment only fails later, in
            // onActivityCreated.
            args.putString(ARG_TEMP_DIR, tmpDir);
            fragment.arguments = args
            return fragment
        }
    }

    private var previewPlayerView: InstaCapturePlayerView? = null

    private fun setPreviewPipeline(pipeline: Any?) {
        viewModelInstance?.onIntentReceived(InstaIntent.SetPreviewPipeline(pipeline))
    }

    override fun getLayoutResource(): Int = R.layout.fragment_insta360

    override var expComp: Int
        get() {
            return 0
        }
        set(value) {
        }

    override fun createViewModelInstance(): InstaViewModel {
        return vm
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tmpDir = (requireArguments().getString(ARG_TEMP_DIR) ?: throw IllegalArgumentException("Temp directory must be provided!"))
        observeState()

        // If the layout has no such view, no init intent is sent and previewPlayerView stays null,
        // so processState ignores stream values.
        requireView().findViewById<InstaCapturePlayerView>(R.id.preview_player)?.let {
            it.setLifecycle(lifecycle)
            previewPlayerView = it

            // This is sent only after previewPlayerView is assigned, so a later opened-stream
            // state has a view to prepare.
            viewModelInstance?.onIntentReceived(InstaIntent.InitInsta(requireActivity().application, tmpDir))
        }
    }

    override fun onPause() {
        previewPlayerView?.destroy()
        super.onPause()
    }

    override fun processState(state: Camera360State) {
        super.processState(state)

        (state as? InstaState)?.let {state ->
            state.previewStreamOpened?.getValue()?.let { params ->
                previewPlayerView?.let {
                    it.setPlayerViewListener(object : PlayerViewListener {

                        override fun onLoadingFinish() {
                            // Gives the loaded pipeline to the view model, and clears it with null
                            // when the camera pipeline is released.
                            setPreviewPipeline(it.pipeline)
                        }

                        override fun onReleaseCameraPipeline() {
                            setPreviewPipeline(null)
                        }

                    })
                    // This is an unchecked cast, so params of another type throw
                    // ClassCastException.
                    it.prepare(params as CaptureParamsBuilder)
                    it.play()
                }
            }
            state.previewStreamClosed?.getValue()?.let {
                previewPlayerView?.destroy()
            }
        }
    }

    /**
     * Created lazily by Koin on first access, which is when createViewModelInstance returns it.
     */
    private val vm: InstaViewModel by viewModel()
}
