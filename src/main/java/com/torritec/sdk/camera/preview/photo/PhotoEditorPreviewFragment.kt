/*
 * Shows a captured photo from a stored path for review and lets the user adjust it with a
 * GPU-backed editor before accepting it. onCreateView reads the arguments, binds the editor to the
 * GL surface and loads the file with Glide, bypassing its caches. The loaded bitmap goes to the
 * view model and then to updateImageBitmap, which sizes the surface, fills the zoomable preview
 * and feeds the editor. Edit events from the view model mark the photo as edited and pass values
 * to the editor while the GL surface covers the zoom view. On accept, saveBitmap writes the edits
 * back to the same path.
 */
package com.torritec.sdk.camera.preview.photo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.PhotoEditorPreviewControlsFragment
import com.torritec.sdk.camera.preview.touchview.TouchImageView
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorPreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.MessageHelper
import com.torritec.sdk.common.photo.GPUImageEditor
import com.torritec.sdk.common.photo.ImageEditor
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper

import java.io.File
import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin

open class PhotoEditorPreviewFragment : PhotoPreviewFragment() {

    /**
     * Surface the editor renders into. It is sized to the bitmap's aspect ratio, hidden while the
     * zoom preview is active and shown while an adjustment is in progress.
     */
    var glSurfaceView: GLSurfaceView? = null

    var controlsFragment: PhotoEditorPreviewControlsFragment? = null

    var imageEditor: ImageEditor? = null

    /**
     * Set by every adjustment and cleared on reset or after a successful save. saveBitmap writes
     * nothing while it is false, and onFilterAccepted copies the editor output only when it is
     * true.
     */
    var photoWasEdited = false

    /**
     * Cleared in onAcceptClicked before saveBitmap runs and set only in saveBitmap's IOException
     * branch. A subclass that overrides saveBitmap must set it itself to hold back the parent's
     * accept handling.
     */
    protected var saveFailed = false

    override fun getLayoutResource(): Int = R.layout.fragment_edit_photo_preview

    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    /**
     * The edited image is written to the path before the parent runs its accept handling, so the
     * saved file is complete by then. If writing fails, a message is shown and the review stays open.
     */
    override fun onAcceptClicked() {
        saveFailed = false
        saveBitmap()
        if (saveFailed) {
            return
        }
        super.onAcceptClicked()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (getViewModelInstance() as PhotoEditorPreviewViewModel).run {
            // Each new image the view model publishes, such as an auto-enhanced result, replaces
            // both the preview and the editor's source through updateImageBitmap.
            currentImageLiveData.observe(
                viewLifecycleOwner,
                ::onCurrentImageEdited
            )
            autoEnhanceLiveEvent.observe(viewLifecycleOwner, { onAutoEnhanceClicked() })
            brightnessLiveEvent.observe(viewLifecycleOwner, ::onBrightnessChanged)
            contrastLiveEvent.observe(viewLifecycleOwner, { onContrastChanged(it) })
            gammaLiveEvent.observe(viewLifecycleOwner, { onGammaChanged(it) })
            sharpnessLiveEvent.observe(viewLifecycleOwner, { onSharpnessChanged(it) })
            saturationLiveEvent.observe(viewLifecycleOwner, { onSaturationChanged(it) })
            exposureLiveEvent.observe(viewLifecycleOwner, ::onExposureChanged)
            filterAcceptedLiveEvent.observe(viewLifecycleOwner, { onFilterAccepted() })
            resetAllFiltersLiveEvent.observe(viewLifecycleOwner, { onFiltersReset() })
            seekBarOpenClickedLiveEvent.observe(viewLifecycleOwner, { onSeekBarOpenClicked() })
            postProcessingAppliedLiveEvent.observe(viewLifecycleOwner, { onPostProcessingApplied() })
        }
    }

    private fun onCurrentImageEdited(bitmap: Bitmap) {
        updateImageBitmap(bitmap)
    }

    /**
     * Auto-enhance goes through the view model rather than the editor, and its result comes back
     * through currentImageLiveData.
     */
    fun onAutoEnhanceClicked() {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        (getViewModelInstance() as PhotoEditorPreviewViewModel).enhanceOrRevertImage()
    }

    /**
     * Every slider handler follows the same steps: show the GL surface instead of the zoom view,
     * mark the photo edited, then pass the raw progress to the editor. If the editor is null, only
     * the flag changes.
     */
    fun onBrightnessChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setBrightness(progress)
    }

    fun onContrastChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setContrast(progress)
    }

    fun onExposureChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setExposure(progress)
    }

    fun onGammaChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setGamma(progress)
    }

    fun onSaturationChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setSaturation(progress)
    }

    /**
     * Copies the editor's output into the zoom view and switches back to it, leaving
     * photoWasEdited unchanged.
     */
    private fun onPostProcessingApplied() {
        setZoomPreviewEnabled(false)
        photoPreview?.setImageBitmap(imageEditor?.currentBitmap)
        setZoomPreviewEnabled(true)
    }

    fun onSharpnessChanged(progress: Int) {
        setZoomPreviewEnabled(false)
        photoWasEdited = true
        imageEditor?.setSharpness(progress)
    }

    /**
     * Clearing the flag means that accepting right after a reset writes nothing to disk.
     */
    private fun onFiltersReset() {
        setZoomPreviewEnabled(false)
        photoWasEdited = false
        imageEditor?.reset()
        photoPreview?.setImageBitmap(imageEditor?.currentBitmap)
        setZoomPreviewEnabled(true)
    }

    /**
     * The zoom view stays disabled and the fragment's root view stops taking focus and clicks.
     * Calling setFragmentFocusable with its default true undoes this.
     */
    fun onSeekBarOpenClicked() {
        setZoomPreviewEnabled(false)
        setFragmentFocusable(false)
    }

    private fun onFilterAccepted() {
        if (photoWasEdited) {
            photoPreview?.setImageBitmap(imageEditor?.currentBitmap)
        }
        setZoomPreviewEnabled(true)
    }

    /**
     * Order matters here. The surface resize is posted, the preview and the editor source are set,
     * the view model is told, and only then is the zoom view enabled, which hides the surface.
     */
    fun updateImageBitmap(bitmap: Bitmap) {
        matchSurfaceViewToBitmap(bitmap)
        photoPreview?.setImageBitmap(bitmap)
        imageEditor?.setImage(bitmap)
        (getViewModelInstance() as PhotoEditorPreviewViewModel).onEditorImageUpdated()
        setZoomPreviewEnabled(true)
    }

    fun setFragmentFocusable(focusable: Boolean = true) {
        view?.isFocusable = focusable
        view?.isFocusableInTouchMode = focusable
        view?.isClickable = focusable
    }

    private fun matchSurfaceViewToBitmap(bitmap: Bitmap) {
        // Gets the original bitmap aspect ratio in order to maintain it
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height

        // Set the size of the SurfaceView to fit the bitmap aspect ratio
        glSurfaceView?.post {
            // Runs in post so the surface's width and height are read after layout. The parent
            // must give FrameLayout.LayoutParams for this cast to succeed.
            var layoutParams = glSurfaceView?.layoutParams as FrameLayout.LayoutParams
            // Example: a 4000x3000 bitmap gives a ratio of 1.333. On a 1080x1920 surface the width
            // is 1920 * 1.333 = 2560, which exceeds 1080, so the size becomes 1080 by 1080 / 1.333
            // = 810.
            var width = (glSurfaceView?.height ?: 0) * bitmapRatio
            var height = glSurfaceView?.height?.toFloat()

            // When the height-based width overflows the view, fit to the view width instead
            if (width > (glSurfaceView?.width ?: 0)) {
                width = glSurfaceView?.width?.toFloat() ?: 0f
                height = width / bitmapRatio
            }
            layoutParams.width = width.toInt()
            layoutParams.height = height?.toInt() ?: 0

            updateViewsSizes(layoutParams)
        }
    }

    /**
     * Open so subclasses can resize other views along with the surface from the same computed
     * params.
     */
    open fun updateViewsSizes(layoutParams: FrameLayout.LayoutParams) {
        glSurfaceView?.layoutParams = layoutParams
        glSurfaceView?.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView = super.onCreateView(inflater, container, savedInstanceState)

        arguments?.run {
            // Confirmation defaults to true when the argument is absent.
            captureConfirmation = getBoolean("extra_confirmation", true)
            path = getString("extra_path")
        }

        glSurfaceView = parentView?.findViewById(R.id.gl_photo_preview)
        imageEditor = GPUImageEditor(activity, glSurfaceView)

        val options = RequestOptions().error(R.drawable.ic_vector_photo_placeholder)

        path?.let {
            // The key comes from the file's last-modified time, so a file rewritten at the same
            // path gets a new key. Together with the disabled disk and memory caches, this makes
            // Glide reload a freshly saved edit from disk.
            val sign = options.signature(ObjectKey(File(it).lastModified()))
            Glide
                .with(this)
                .asBitmap()
                .load(path)
                .apply(
                    sign.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .dontAnimate()
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        (getViewModelInstance() as PhotoEditorPreviewViewModel).onImageUpdated(
                            resource
                        )
                        updateImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Unused
                    }
                })
        }

        return parentView
    }

    /**
     * True means the zoom view is active and the GL surface is made invisible. False shows the
     * surface above it. The zoom is reset on every call, but only when both views exist.
     */
    override fun setZoomPreviewEnabled(value: Boolean) {
        super.setZoomPreviewEnabled(value)

        val touchZoomImageView = photoPreview

        if (glSurfaceView != null && touchZoomImageView != null) {
            (touchZoomImageView as TouchImageView).resetZoom()

            glSurfaceView?.visibility = if (value) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Overwrites the photo at path with the editor's output. The flag is cleared only on success,
     * so a retry after an IOException writes again. A null path is reported to the view model and
     * shown to the user instead.
     */
    open fun saveBitmap() {
        if (!photoWasEdited) {
            return
        }
        val path = this.path
        if (path != null) {
            setZoomPreviewEnabled(false)
            try {
                imageEditor?.saveImage(path)
                photoWasEdited = false
            } catch (e: IOException) {
                saveFailed = true
                val error: TorriTecError = LogHelper.createTorriTecError(
                    TorriTecErrorCode.IMAGE_EDITOR_SAVE_PHOTO_ERROR,
                    "Edited photo saving error",
                    (getViewModelInstance() as PhotoEditorPreviewViewModel).logPacket,
                    e
                )
                LogHelper.logIfEnabled(
                    Level.ERROR,
                    error,
                    (getViewModelInstance() as PhotoEditorPreviewViewModel).logPacket
                )
                MessageHelper.showMessage(activity, getString(R.string.error_save_file))
            }
        } else {
            (getViewModelInstance() as PhotoEditorPreviewViewModel).onPhotoPathError()
            MessageHelper.showMessage(activity, getString(R.string.error_photo_path))
        }
    }

    /**
     * Uses the controls fragment's view model when one is attached, so both fragments share the
     * same events. Otherwise it takes a PhotoEditorPreviewViewModel from the SDK's Koin instance
     * returned by getKoin.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel =
        controlsFragment?.getViewModelInstance() as PreviewControlsViewModel?
            ?: getViewModel<PhotoEditorPreviewViewModel>()
}
