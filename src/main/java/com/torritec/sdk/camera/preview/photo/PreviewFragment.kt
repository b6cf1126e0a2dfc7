/*
 * Shows a captured photo from a file path in a zoomable touch image view, backed by a preview view
 * model shared with the host activity. On attach it takes a fade-out listener and a scroll
 * container from the host when the host provides them. onCreateView then reads the confirmation
 * flag and path from arguments, hands the scroll container to the touch view and loads the file
 * through Glide, enabling zoom only once the bitmap arrives. onActivityCreated passes the flag to
 * the view model and routes its accept events to onAcceptClicked.
 */
package com.torritec.sdk.camera.preview.photo

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.touchview.ScrollContainer
import com.torritec.sdk.camera.preview.touchview.TouchImageView
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.view.BaseFragment

import java.io.File

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class PreviewFragment : BaseFragment<PreviewControlsViewModel>(), KoinComponent {
    /**
     * Set only when the host implements ScrollContainer; otherwise it stays null and null is
     * handed to the preview.
     */
    private var scrollContainer: ScrollContainer? = null
    var fadeOutListener: AnimatorListenerAdapter? = null

    var photoPreview: ImageView? = null
    /**
     * Stays true when arguments are absent or lack the key; its value is copied into the view
     * model in onActivityCreated.
     */
    var captureConfirmation: Boolean = true
    var path: String? = null

    /**
     * Koin lookups made through this component, including the shared view model, resolve from the
     * SDK's Koin application.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    /**
     * A shared view model is scoped to the host activity, so other fragments of that activity get
     * the same instance.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel = getSharedViewModel()

    override fun getLayoutResource(): Int = R.layout.fragment_photo_preview

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so both fields are ready when the preview is wired.
        if (context is PhotoPreviewActivity) {
            fadeOutListener = context.fadeOutListener
        }
        if (context is ScrollContainer) {
            scrollContainer = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            captureConfirmation = it.getBoolean("extra_confirmation", true)
            path = it.getString("extra_path")
        }

        val preview = view?.findViewById<TouchImageView>(R.id.photo_preview)
        preview?.setScrollContainer(scrollContainer)
        photoPreview = preview
        (photoPreview as TouchImageView).setUserTouchOnlyIfNotZoomed(true)

        // Signature keyed on the file's modification time so a rewritten file is not served from cache
        val options: RequestOptions? = RequestOptions()
            .error(R.drawable.ic_vector_photo_placeholder)
            .signature(ObjectKey(File(path ?: return view).lastModified()))

        // Reached only with a non-null path; a null path returns the view above with no load and
        // zoom never enabled.
        view?.findViewById<ImageView>(R.id.photo_preview)?.let {
            Glide.with(it).asBitmap().load(path).apply(options ?: return view).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    (photoPreview as? ImageView)?.setImageBitmap(resource)
                    // Zoom is switched on only here, after a bitmap has been decoded and set.
                    this@PreviewFragment.setZoomPreviewEnabled(true)
                }

                // The view lets go of the bitmap here so it is no longer drawn once the request
                // is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    (photoPreview as? ImageView)?.setImageDrawable(placeholder)
                }
            })
        }

        return view
    }

    fun rotateImageViews() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to the view's lifecycle, so events stop reaching this fragment once its view is
        // destroyed.
        viewModelInstance.acceptClickedLiveEvent.observe(viewLifecycleOwner, Observer {
            onAcceptClicked()
        })

        // Copied once, so later changes to the field are not seen by the view model.
        viewModelInstance.captureConfirmation = captureConfirmation
    }

    open fun setZoomPreviewEnabled(enable: Boolean) {
        // Does nothing while photoPreview is null, as before onCreateView has run.
        photoPreview?.let { (it as TouchImageView).isZoomable = enable }
    }

    open val isZoomed: Boolean
        get() {
            val tiv = photoPreview
            // False when there is no view yet or it is not a TouchImageView.
            return tiv != null && tiv is TouchImageView && tiv.isZoomed
        }

    open fun onAcceptClicked() {
        viewModelInstance.requestFinish()
    }

    /**
     * Alpha runs from 1 to 0 over durationMs, slow at first and then faster. For example, 300
     * leaves the view fully transparent after 300 ms. The listener is added before start, so it
     * also sees the start event.
     */
    fun fadeOut(target: View, durationMs: Long, listener: AnimatorListenerAdapter?) {
        ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f).setDuration(durationMs).apply {
            interpolator = AccelerateInterpolator()
            listener?.let { addListener(it) }
            start()
        }
    }
}
