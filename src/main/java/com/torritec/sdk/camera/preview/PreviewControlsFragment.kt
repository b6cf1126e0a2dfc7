/*
 * Shows the accept and reshoot buttons for a captured asset and forwards each tap both to a view
 * model shared with the host activity and to the host itself when it implements
 * AssetControlsContainer. The view model comes from the SDK's own Koin instance. The order of
 * lifecycle calls matters: onAttach picks up the host, onCreateView reads the confirmation flag
 * from the arguments and wires the buttons, and onActivityCreated copies that flag into the view
 * model and gives the view model's result event to a gallery or photo preview host.
 */
package com.torritec.sdk.camera.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.photo.GalleryActivity
import com.torritec.sdk.camera.preview.photo.PhotoPreviewActivity
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.AssetControlsContainer
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.view.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class PreviewControlsFragment : BaseFragment<PreviewControlsViewModel>(), KoinComponent {

    /**
     * Stays null unless the attached context implements AssetControlsContainer, and then taps
     * reach only the view model.
     */
    private var assetControlsContainer: AssetControlsContainer? = null
    /**
     * Starts as true, is replaced from the arguments in onCreateView and then copied into the view
     * model in onActivityCreated.
     */
    var captureConfirmation = true

    override fun getLayoutResource(): Int = R.layout.fragment_preview_controls

    override fun createViewModelInstance(): PreviewControlsViewModel {
        // Activity-scoped, so the host activity and its other fragments get the same instance.
        return getSharedViewModel()
    }

    /**
     * Resolves dependencies from the SDK's Koin application instead of the global one.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so any value taken from the arguments is already set.
        viewModelInstance.captureConfirmation = captureConfirmation

        // Any other host activity gets no result observer.
        when (val activity = activity) {
            is GalleryActivity -> activity.setResultLiveEventObserver(viewModelInstance?.resultLiveEvent)
            is PhotoPreviewActivity ->activity.setResultLiveEventObserver(viewModelInstance?.resultLiveEvent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AssetControlsContainer)
            assetControlsContainer = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // With no arguments the field keeps its current value, and a missing key gives true.
        arguments?.let {
            captureConfirmation = it.getBoolean("extra_confirmation", true)
        }
        // The view model is notified before the host container.
        view?.findViewById<View>(R.id.button_reshoot)?.let {
            it.setOnClickListener {
                viewModelInstance?.onReshootClicked()
                assetControlsContainer?.onReshootClicked()
            }
        }
        view?.findViewById<View>(R.id.button_accept)?.let {
            it.setOnClickListener {
                viewModelInstance?.onAcceptClicked()
                assetControlsContainer?.onAcceptClicked()
            }
        }
        return view
    }

    /**
     * Resets both buttons to upright and skips any button the layout does not have.
     */
    fun rotateImageViews() {
        view?.findViewById<View>(R.id.button_accept)?.let { it.rotation = 0F }
        view?.findViewById<View>(R.id.button_reshoot)?.let { it.rotation = 0F }
    }
}
