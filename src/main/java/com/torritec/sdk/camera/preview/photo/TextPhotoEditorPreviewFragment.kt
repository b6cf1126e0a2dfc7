/*
 * Lets the user place one text box over a photo preview and bake it into the saved image. The
 * overlay's text, colours, font, position, rotation and scale live in the shared view model. Every
 * scene switch rebuilds both scenes from that state and animates between them. In the movable
 * scene, touches on the text container are filtered into taps and drags. A tap focuses the overlay
 * and opens the editable scene, while a drag feeds the drag, rotation and scale controllers, which
 * write back to the view model. Accepting the text renders the views container to a JPEG at path.
 */
package com.torritec.sdk.camera.preview.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorPreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.camera.preview.viewmodel.TextPhotoEditorPreviewViewModel
import com.torritec.sdk.common.MessageHelper
import com.torritec.sdk.common.gestures.DragGestureController
import com.torritec.sdk.common.gestures.GestureController
import com.torritec.sdk.common.gestures.RotationGestureController
import com.torritec.sdk.common.gestures.ScaleGestureController
import com.torritec.sdk.common.view.CustomEditText

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin

import timber.log.Timber

class TextPhotoEditorPreviewFragment : PhotoEditorPreviewFragment() {

    /**
     * Both scenes are null until createScenes runs, and they are replaced by fresh ones on every
     * scene switch.
     */
    private var sceneWithEditableTextOverlay: Scene? = null
    private var sceneWithMovableTextOverlay: Scene? = null
    /**
     * Float.MAX_VALUE marks that no press is in progress; the value is set on ACTION_DOWN and
     * reset on ACTION_UP or ACTION_CANCEL.
     */
    private var downX = Float.MAX_VALUE
    private var downY = Float.MAX_VALUE
    /**
     * True from ACTION_DOWN until a move passes SCROLL_THRESHOLD; on release it decides whether
     * the touch opens the editable scene.
     */
    private var isClick = false
    /**
     * Root for both scenes, looked up in onCreateView; it is null before that, so every use goes
     * through a safe call.
     */
    private var containerForScenes: ViewGroup? = null

    /**
     * Set in onCreateView; touch forwarding reads all three, so forwarding must not start before
     * the view exists.
     */
    private lateinit var dragGestureController: GestureController
    private lateinit var rotationGestureController: GestureController
    private lateinit var scaleGestureController: GestureController

    /**
     * Dependencies are resolved from the application held by CameraSdkKoinContext.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    /**
     * The returned layout must contain text_container_view and views_container, which this
     * fragment looks up.
     */
    override fun getLayoutResource(): Int {
        return R.layout.fragment_edit_photo_preview_text
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering events once the
     * fragment's view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The handlers are the fragment's own: the view model's members of the same names raise these events.
        (viewModelInstance as TextPhotoEditorPreviewViewModel).apply {
            addTextLiveEvent.observe(viewLifecycleOwner) {
                this@TextPhotoEditorPreviewFragment.onAddTextClicked()
            }

            currentTextOverlayInfoEvent.observe(viewLifecycleOwner) {
                onTextOverlayInfoChanged()
            }
            getTextAcceptedLiveEvent()!!.observe(viewLifecycleOwner) {
                this@TextPhotoEditorPreviewFragment.onTextAccepted()
            }
            textCancelledLiveEvent.observe(viewLifecycleOwner) {
                this@TextPhotoEditorPreviewFragment.onTextCancelled()
            }
        }

        // Only a PreviewActivity host receives the text editing state; any other host gets
        // nothing.
        activity?.let { it ->
            if (it is PreviewActivity) {
                it.setTextEditingObserver((viewModelInstance as TextPhotoEditorPreviewViewModel).getTextEditingLiveData())
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        // Taken from the view the superclass inflated, and stays null if that view is null.
        containerForScenes = fragmentView?.findViewById(R.id.text_container_view)
        // The gesture callbacks only mark the photo as edited and update the view model. The
        // overlay view moves only when the view model raises currentTextOverlayInfoEvent and
        // onTextOverlayInfoChanged reapplies the info.
        dragGestureController = DragGestureController(object : DragGestureController.DragGestureListener {
            override fun updatePosition(dx: Float, dy: Float) {
                photoWasEdited = true
                (viewModelInstance as TextPhotoEditorPreviewViewModel).updateEditTextPosition(dx, dy)
            }
        })
        rotationGestureController = RotationGestureController { rotation ->
            photoWasEdited = true
            (viewModelInstance as TextPhotoEditorPreviewViewModel).updateEditTextRotation(rotation)
        }
        scaleGestureController = ScaleGestureController(context) { scale ->
            photoWasEdited = true
            (viewModelInstance as TextPhotoEditorPreviewViewModel).updateEditTextScale(scale)
        }

        return fragmentView
    }

    /**
     * Builds the typing scene. Only text, colours and font are copied into a fresh
     * TextOverlayInfo, so position, rotation and scale come from that type's defaults rather than
     * from where the text was moved.
     */
    private fun createSceneWithEditableTextOverlay() {
        val isrvLayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sceneRoot: View = isrvLayoutInflater.inflate(R.layout.fragment_editable_text_overlay, containerForScenes, false)
        val editText = sceneRoot.findViewById<CustomEditText>(R.id.edit_text_overlay)
        val info = TextPhotoEditorPreviewViewModel.TextOverlayInfo()
        info.textColor = (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.textColor
        info.backgroundColor = (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.backgroundColor
        info.text = (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.text
        info.fontID = (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.fontID
        updateEditTextParameters(editText, info)
        // updateEditTextParameters has just installed a listener that enters this scene on focus.
        // Clearing it stops the requestFocus in the enter action from rebuilding and re-entering
        // the scene.
        editText.onFocusChangeListener = null
        // Only the Done action is consumed and leaves editing; other IME actions keep their
        // default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            var consumed = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                goToSceneWithMovableTextOverlay()
                consumed = true
            }
            consumed
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every keystroke is stored in the view model, which is where the next rebuilt scene
            // reads the text from.
            override fun afterTextChanged(s: Editable) {
                (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.text = s.toString()
            }
        })
        sceneWithEditableTextOverlay = Scene(containerForScenes, sceneRoot)
        // Runs each time TransitionManager enters this scene.
        sceneWithEditableTextOverlay?.setEnterAction {
            editText.requestFocus()
            setFragmentFocusable()
            // Any touch outside the edited text leaves editing mode
            containerForScenes?.setOnTouchListener { _, _ ->
                goToSceneWithMovableTextOverlay()
                true
            }
            showKeyboard(editText)
        }
    }

    /**
     * Builds the gesture scene from the full current info, so the overlay appears at its stored
     * position, rotation and scale. Entering it restores the gesture filter that the editable
     * scene's touch listener replaced.
     */
    private fun createSceneWithMovableTextOverlay() {
        val isrvLayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = isrvLayoutInflater.inflate(R.layout.fragment_movable_text_overlay, containerForScenes, false)
        val editText = root.findViewById<CustomEditText>(R.id.edit_text_overlay)
        updateEditTextParameters(editText, (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo)
        sceneWithMovableTextOverlay = Scene(containerForScenes, root)
        sceneWithMovableTextOverlay?.setEnterAction {
            enableTouchListener()
            hideKeyboard(editText)
        }
    }

    /**
     * Both scenes are rebuilt so they reflect the latest view model state; scene objects from an
     * earlier call are dropped.
     */
    private fun createScenes() {
        createSceneWithMovableTextOverlay()
        createSceneWithEditableTextOverlay()
    }

    /**
     * Turns off preview zoom so that touches on the container drive the text, and installs a
     * filter in front of the gesture controllers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun enableTouchListener() {
        setZoomPreviewEnabled(false)
        setFragmentFocusable()
        val bounds = Rect()
        containerForScenes?.setOnTouchListener(View.OnTouchListener { _, event ->
            val editTextOverlay: CustomEditText? = containerForScenes?.findViewById(R.id.edit_text_overlay)
            bounds.left = editTextOverlay?.x?.toInt() ?: 0
            bounds.bottom = bounds.top + (editTextOverlay?.height ?: 0)
            bounds.top = editTextOverlay?.y?.toInt() ?: 0
            bounds.right = bounds.left + (editTextOverlay?.width ?: 0)
            when (event.action) {
                // A release that stayed a click and lands on the overlay focuses it, which opens
                // the editable scene through its focus listener, and is not forwarded. Any other
                // release falls through, so the controllers see the gesture end.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    downX = Float.MAX_VALUE
                    downY = Float.MAX_VALUE
                    if (isClick && bounds.contains(event.x.toInt(), event.y.toInt())) {
                        editTextOverlay?.requestFocus()
                        return@OnTouchListener true
                    }
                }
                // Records the start point and falls through, so the controllers also receive the
                // down event.
                MotionEvent.ACTION_DOWN -> {
                    isClick = true
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Small movements are still treated as a click and not forwarded
                    if (downX != Float.MAX_VALUE
                            && downY != Float.MAX_VALUE
                            && isOutisdeThreshold(event)) {
                        // Example: after a down at (100, 100), a move to (105, 108) is within 10
                        // on both axes and is dropped. A move to (112, 100) clears isClick and is
                        // forwarded. Later moves are still measured from the original down point.
                        isClick = false
                        sendTouchEvent(event)
                    }
                    // Moves are always consumed here and never reach the trailing forward; without
                    // a recorded down they are simply dropped.
                    return@OnTouchListener true
                }
                else -> {
                }
            }
            // Reached for downs, for releases that are not taps, and for any other action, such as
            // an extra pointer going down.
            sendTouchEvent(event)
            true
        })
    }

    /**
     * A new set is built on each access. ChangeBounds and ChangeTransform run together and target
     * only edit_text_overlay, which both scene layouts contain. As a result, the overlay animates
     * its bounds, rotation and scale from the old scene to the new one.
     */
    private val transitionSet: TransitionSet
        private get() {
            val transitionSet = TransitionSet()
            transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            val changeBounds: Transition = ChangeBounds()
            changeBounds.interpolator = AccelerateInterpolator()
            changeBounds.addTarget(R.id.edit_text_overlay)
            val transform: Transition = ChangeTransform()
            transform.interpolator = AccelerateInterpolator()
            transform.addTarget(R.id.edit_text_overlay)
            transitionSet.addTransition(changeBounds)
            transitionSet.addTransition(transform)
            return transitionSet
        }

    private fun goToSceneWithEditableTextOverlay() {
        createScenes()
        TransitionManager.go(sceneWithEditableTextOverlay, transitionSet)
    }

    private fun goToSceneWithMovableTextOverlay() {
        createScenes()
        TransitionManager.go(sceneWithMovableTextOverlay, transitionSet)
    }

    /**
     * The comparison is strict and in raw pixels, so a move of exactly 10 on both axes still
     * counts as a click.
     */
    private fun isOutisdeThreshold(event: MotionEvent): Boolean {
        return abs(downX - event.x) > SCROLL_THRESHOLD || abs(downY - event.y) > SCROLL_THRESHOLD
    }

    /**
     * Starts a text session: the photo counts as edited from now on, and the overlay appears in
     * the movable scene, whose enter action enables the touch filter again.
     */
    private fun onAddTextClicked() {
        photoWasEdited = true
        enableTouchListener()
        createScenes()
        TransitionManager.go(sceneWithMovableTextOverlay, transitionSet)
    }

    /**
     * The touch filter is removed first, so no gesture can change the overlay while it is rendered
     * and saved.
     */
    private fun onTextAccepted() {
        containerForScenes?.setOnTouchListener(null)
        saveBitmap()
    }

    /**
     * Only clears the overlay; photoWasEdited is not changed here.
     */
    private fun onTextCancelled() {
        removeTextOverlay()
    }

    /**
     * Returns silently when no scene is shown, since there is then no overlay view to update.
     */
    private fun onTextOverlayInfoChanged() {
        val editText: CustomEditText = containerForScenes?.findViewById(R.id.edit_text_overlay) ?: return
        updateEditTextParameters(editText, (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo)
    }

    private fun removeTextOverlay() {
        setFragmentFocusable()
        containerForScenes?.removeAllViews()
        containerForScenes?.setOnTouchListener(null)
    }

    private fun sendTouchEvent(event: MotionEvent) {
        dragGestureController.onTouchEvent(event)
        rotationGestureController.onTouchEvent(event)
        scaleGestureController.onTouchEvent(event)
    }

    private fun updateEditTextParameters(view: CustomEditText, info: TextPhotoEditorPreviewViewModel.TextOverlayInfo) {
        view.x = info.x
        view.y = info.y
        view.rotation = info.rotation
        view.scaleX = info.scale
        view.scaleY = info.scale
        // The hint is shown when the text is null or empty; hint and text share textColor.
        if (info.text == null || info.text!!.isEmpty()) {
            view.setHint(info.hintStringID)
        } else {
            view.setText(info.text)
        }
        view.setHintTextColor(info.textColor)
        view.setBackgroundColor(info.backgroundColor)
        view.setTextColor(info.textColor)
        view.typeface = ResourcesCompat.getFont(requireContext(), info.fontID)
        // Gaining focus on the overlay leads to the editable scene being rebuilt and entered.
        view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) goToSceneWithEditableTextOverlay() }
    }

    override fun saveBitmap() {
        // Does nothing unless something was edited since the last successful save.
        if (!photoWasEdited) {
            return
        }
        // createBitmapFromView skips SurfaceView children, so while the GL surface is showing, its
        // current bitmap is first placed into photoPreview.
        if (glSurfaceView != null && glSurfaceView!!.visibility == View.VISIBLE) {
            photoPreview?.setImageBitmap(imageEditor?.getCurrentBitmap())
        }
        view?.let {
            val viewGroupContainerForViews = it.findViewById<View>(R.id.views_container) as ViewGroup
            // Rendering uses the container's measured size, so the container must already have
            // been measured.
            val bitmap = createBitmapFromView(viewGroupContainerForViews)

            //switching visibilities takes place after rendering is completed
            requireView().findViewById<View>(R.id.text_container_view).visibility = View.VISIBLE
            saveBitmap(bitmap, path)
        }
    }

    /**
     * Writes a JPEG at QUALITY. photoWasEdited is reset only after compress returns, so a failed
     * save leaves it set and a later call tries again. A missing file and a null argument both
     * report onPhotoPathError and show the same message, but only the missing file sets
     * saveFailed. An error on close is only logged.
     */
    private fun saveBitmap(bitmap: Bitmap?, path: String?) {
        if (path != null && bitmap != null) {
            var fOut: FileOutputStream? = null
            try {
                fOut = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fOut)

                photoWasEdited = false
            } catch (e: FileNotFoundException) {
                saveFailed = true
                Timber.e(e)
                (viewModelInstance as PhotoEditorPreviewViewModel).onPhotoPathError()
                MessageHelper.showMessage(activity, getString(R.string.error_photo_path))
            } finally {
                try {
                    fOut?.close()
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        } else {
            (viewModelInstance as PhotoEditorPreviewViewModel).onPhotoPathError()
            MessageHelper.showMessage(activity, getString(R.string.error_photo_path))
        }
    }

    /**
     * Reuses the controls fragment's view model when it has one, so both fragments act on the same
     * state; otherwise one is resolved through Koin for this fragment's store. The casts elsewhere
     * require it to be a TextPhotoEditorPreviewViewModel.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel {
        var controlsFragmentViewModel = controlsFragment?.viewModelInstance as PreviewControlsViewModel?
        if (controlsFragmentViewModel == null) {
            controlsFragmentViewModel = resolveViewModel(TextPhotoEditorPreviewViewModel::class, viewModelStore,
                    extras = defaultViewModelCreationExtras, scope = getKoinScope())
        }
        return controlsFragmentViewModel
    }

    /**
     * Gives the scene container and the captured views container the same layout params as the
     * edit views, so overlay coordinates and the saved image match the preview area.
     */
    override fun updateViewsSizes(editParams: FrameLayout.LayoutParams) {
        super.updateViewsSizes(editParams)
        containerForScenes?.layoutParams = editParams
        containerForScenes?.requestLayout()

        view?.findViewById<View>(R.id.views_container)?.layoutParams = editParams
        view?.requestLayout()
    }

    companion object {
        /**
         * JPEG quality on the 0 to 100 scale.
         */
        private const val QUALITY = 100
        private const val INVALID_VALUE = Float.MAX_VALUE
        /**
         * Distance in pixels that a move must exceed on one axis before a touch stops being a
         * click.
         */
        private const val SCROLL_THRESHOLD = 10.0f
        /**
         * Draws each child other than a SurfaceView straight onto the canvas in child order, with
         * later children painted over earlier ones. Because View.draw is called directly, each
         * child is drawn at the origin without its offset or transform inside the group. A zero
         * measured size makes Bitmap.createBitmap throw.
         */
        fun createBitmapFromView(viewGroup: ViewGroup): Bitmap {
            val bitmap = Bitmap.createBitmap(viewGroup.measuredWidth, viewGroup.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (i in 0 until viewGroup.childCount) {
                if (viewGroup.getChildAt(i) !is SurfaceView) {
                    viewGroup.getChildAt(i).draw(canvas)
                }
            }
            return bitmap
        }
    }
}
