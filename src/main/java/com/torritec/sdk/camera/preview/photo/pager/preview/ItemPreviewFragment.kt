/*
 * Shows one photo in a zoomable image view and lets the user apply effects through an
 * AssetSurfaceView overlay, toggle auto-enhance, or place a text label that can be moved, rotated
 * and scaled. Every action is driven by the view model's state stream, and each non-null state
 * field triggers its own handler. The text label lives in a Scene inflated into a holder view.
 * Touches on that holder go to a tap detector and to three gesture controllers, which all change
 * one shared TextOverlayInfo and then re-apply it to the EditText. When the view is destroyed or a
 * save is requested, the displayed bitmap is written back to the source file on the IO dispatcher,
 * but only if a text label, enhancement or a non-default effect is recorded.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.transition.Scene
import android.transition.TransitionManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.databinding.FragmentItemPreviewBinding
import com.torritec.sdk.camera.preview.photo.pager.editor.ImageEditor
import com.torritec.sdk.camera.preview.photo.pager.editor.ImageEditorImpl
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.ZoomableContentContainer
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect
import com.torritec.sdk.camera.preview.photo.pager.preview.data.TextOverlayInfo
import com.torritec.sdk.camera.preview.photo.pager.preview.surface.AssetSurfaceView
import com.torritec.sdk.camera.preview.touchview.ScrollContainer
import com.torritec.sdk.common.gestures.DragGestureController
import com.torritec.sdk.common.gestures.RotationGestureController
import com.torritec.sdk.common.gestures.ScaleGestureController
import com.torritec.sdk.common.util.Toaster
import com.torritec.sdk.common.view.BaseFragment
import com.torritec.sdk.common.viewmodel.ViewModelInstanceProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ItemPreviewFragment : BaseFragment<ItemPreviewViewModel>(), ZoomableContentContainer,
    ViewModelInstanceProvider<ItemPreviewViewModel> {

    companion object {

        /**
         * Upper bound for the text overlay's scale: the scale gesture clamps the running product,
         * so 3.5 × 1.5 = 5.25 is stored as 4.
         */
        private const val MAX_SCALE_VALUE = 4f

        private const val MIN_SCALE_VALUE = 0.5f

        private const val KEY_PREVIEW_MODEL = "KEY_PREVIEW_MODEL"

        /**
         * Argument flag set once a text label is accepted; isBitmapChanged reads it so the labeled
         * bitmap gets written back to the file.
         */
        private const val KEY_IS_TEXT_ADDED = "KEY_IS_TEXT_ADDED"

        /**
         * The model goes into the arguments; itemPreviewModel reads it back from there, and
         * createViewModelInstance passes it to the view model.
         */
        fun newInstance(itemPreviewModel: ItemPreviewModel) = ItemPreviewFragment().apply {
            arguments = bundleOf(KEY_PREVIEW_MODEL to itemPreviewModel,
                "extra_asset_index" to itemPreviewModel.assetIndex)
        }
    }

    private val toaster by inject<Toaster>()

    private lateinit var binding: FragmentItemPreviewBinding

    /**
     * Assigned in onAttach by casting the host context, so attaching to a context that is not a
     * ScrollContainer throws ClassCastException.
     */
    private lateinit var container: ScrollContainer

    /**
     * Null until the first bitmap loads, and also null when createDefault returns null, so every
     * use goes through a safe call.
     */
    private var bitmapEffectsEditor: AssetSurfaceView? = null

    /**
     * Unmodified bitmap from the latest Glide load; auto-enhance always starts from it, so turning
     * enhancement off restores this original.
     */
    private var sourceBitmap: Bitmap? = null

    private lateinit var sceneWithMovableTextOverlay: Scene

    /**
     * Re-read from the arguments on every access, using the typed getParcelable on API 33 and
     * later.
     */
    private val itemPreviewModel: ItemPreviewModel?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_PREVIEW_MODEL, ItemPreviewModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(KEY_PREVIEW_MODEL)
        }

    private val dragGestureController: DragGestureController by lazy {
        // Each drag delta is added to the stored position before the EditText is moved, so
        // TextOverlayInfo stays the only record of where the label is.
        DragGestureController { dx, dy ->
            textOverlayInfo.x += dx
            textOverlayInfo.y += dy
            updateEditTextParameters(textOverlayView, textOverlayInfo)
        }
    }

    private val rotationGestureController: RotationGestureController by lazy {
        // Angle deltas add up in the stored rotation, which updateEditTextParameters copies to the
        // EditText.
        RotationGestureController { angleDiff ->
            textOverlayInfo.rotation += angleDiff
            updateEditTextParameters(textOverlayView, textOverlayInfo)
        }
    }

    private val scaleGestureController: ScaleGestureController by lazy {
        // Scale is multiplicative: a pinch factor of 1.2 on a scale of 2 gives 2.4, which is then
        // kept within 0.5 to 4.
        ScaleGestureController(requireContext()) { scaleFactor ->
            textOverlayInfo.scale *= scaleFactor
            textOverlayInfo.scale = MathUtils.clamp(textOverlayInfo.scale, MIN_SCALE_VALUE, MAX_SCALE_VALUE)
            updateEditTextParameters(textOverlayView, textOverlayInfo)
        }
    }

    private val gestureDetector: GestureDetectorCompat by lazy {
        // onDown returns true so the detector keeps following the gesture, and a single tap opens
        // the keyboard on the label; scroll and fling return false and leave movement to the
        // gesture controllers.
        GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {

            val downPoint = PointF()

            override fun onDown(e: MotionEvent): Boolean {
                downPoint.x = e.x
                downPoint.y = e.y

                return true
            }

            override fun onShowPress(e: MotionEvent) {
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                showKeyboard(textOverlayView)
                textOverlayView.requestFocus()

                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        })
    }

    private val imageEditor: ImageEditor by lazy {
        ImageEditorImpl()
    }

    /**
     * Built on first use with the localized hint and the default font; a null font result throws
     * through the non-null assertion.
     */
    private val textOverlayInfo: TextOverlayInfo by lazy {
        val hintText = getString(R.string.text_default_hint)
        val defaultFont = ResourcesCompat.getFont(requireContext(), R.font.lato_regular)
        TextOverlayInfo.createDefault(hintText, defaultFont!!)
    }

    private val textOverlayHolder: ViewGroup
        get() = binding.flTextOverlayHolder

    /**
     * Looked up on every access because each time the overlay scene is created it inflates a new
     * EditText.
     */
    private val textOverlayView: EditText
        get() = requireView().findViewById(R.id.edit_text_overlay)

    override fun getLayoutResource() = R.layout.fragment_item_preview

    override fun setZoomable(zoomable: Boolean) {
        // The zoom is reset before zoomability changes, so turning zoom off never leaves the image
        // stuck at its zoomed state.
        binding.ivImage.resetZoom()
        binding.ivImage.setZoomable(zoomable)
    }

    override val isZoomed get() = binding.ivImage.isZoomed

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing uses viewLifecycleOwner, so it must run after the view exists;
        // onActivityCreated comes after onViewCreated.
        observeState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        container = context as ScrollContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later use of binding depends on this assignment, including the observers started
        // in onActivityCreated.
        binding = FragmentItemPreviewBinding.bind(view)
        binding.ivImage.apply {
            setScrollContainer(container)
            setZoomable(true)
        }
    }

    override fun onResume() {
        super.onResume()
        bitmapEffectsEditor?.onStart()
    }

    override fun onPause() {
        super.onPause()
        bitmapEffectsEditor?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves edits whenever the view goes away; updateCurrentImageFile skips the write when
        // nothing is recorded as changed.
        currentBitmap?.let { updateCurrentImageFile(it) }
    }

    private fun observeState() {
        viewModel.statesLiveData.observe(viewLifecycleOwner) { state ->
            state.data?.read { reflectPreviewModel(it) }
            state.applyPhotoEffect?.let(::applyPhotoEffect)
            state.toggleAutoEnhance?.read {
                changeAutoEnhanceState(state.isEnhanced)
            }
            state.reset?.let { resetPhotoEffectValues() }
            state.updateCurrentImageFile?.read {
                currentBitmap?.let { updateCurrentImageFile(it) }
            }
            state.showTextEditor?.read {
                toggleTextLabelingSceneVisibility(it)
            }
            state.currentBackgroundColor?.let {
                textOverlayInfo.backgroundColor = it
                updateEditTextParameters(textOverlayView, textOverlayInfo)
            }
            state.currentTextColor?.let {
                textOverlayInfo.textColor = it
                updateEditTextParameters(textOverlayView, textOverlayInfo)
            }
            state.currentFontId?.let {
                val font = ResourcesCompat.getFont(requireContext(), it)
                font?.let { f ->
                    textOverlayInfo.font = f
                    updateEditTextParameters(textOverlayView, textOverlayInfo)
                }
            }
            state.acceptTextLabel?.read {
                val view = requireView()
                // Uses the whole fragment view's measured size; createBitmapForTextLabel then
                // crops the result to the image's width.
                val bitmapWithOverlay = createBitmapForTextLabel(view.measuredWidth, view.measuredHeight)
                binding.ivImage.setImageBitmap(bitmapWithOverlay)
                // Set before finish, so isBitmapChanged in onDestroyView sees it and writes the
                // labeled bitmap just shown in the image view.
                requireArguments().putBoolean(KEY_IS_TEXT_ADDED, true)
                requireActivity().finish()
            }
            state.showEffectsEditor?.read {
                reflectEffectsEditorVisibility(it)
            }
            state.showSpinUpdateError?.read {
                toaster.show(getString(R.string.error_saving_spin))
            }
        }
    }

    /**
     * Loading a bitmap also rebuilds the effects editor from it, so a reset returns both the image
     * and the editor to the file's current contents.
     */
    private fun reflectPreviewModel(previewModel: ItemPreviewModel) =
        Glide.with(binding.ivImage)
            .asBitmap()
            .load(previewModel.path)
            .apply(getRequestOptions(previewModel.path))
            .into(
                object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) = Unit

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = Unit.also {
                        sourceBitmap = resource
                        binding.ivImage.setImageBitmap(resource)
                        createBitmapEffectsEditor(resource)
                    }
                }
            )

    private fun changeAutoEnhanceState(isEnhanced: Boolean) {
        // Effects are cleared first; then the editor and the image view both get either the
        // enhanced bitmap or the original source.
        bitmapEffectsEditor?.resetEffects()
        val effectedBitmap = when {
            isEnhanced -> sourceBitmap?.let { imageEditor.autoEnhance(it) }
            else -> sourceBitmap
        }
        bitmapEffectsEditor?.sourceBitmap = effectedBitmap
        binding.ivImage.setImageBitmap(effectedBitmap)
    }

    private fun reflectEffectsEditorVisibility(visible: Boolean) {
        bitmapEffectsEditor?.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            // On hide, the filtered result is copied into the image view so it stays visible and
            // becomes currentBitmap, which is what gets saved.
            bitmapEffectsEditor?.bitmapWithFilterApplied?.run { binding.ivImage.setImageBitmap(this) }
            bitmapEffectsEditor?.onStop()
        } else {
            bitmapEffectsEditor?.onStart()
        }
    }

    private fun createBitmapEffectsEditor(bitmap: Bitmap) {
        // Any earlier surface is stopped and detached first so only one effects editor sits in the
        // layout.
        bitmapEffectsEditor?.let {
            it.onStop()
            binding.clRoot.removeView(it)
        }
        bitmapEffectsEditor = AssetSurfaceView.createDefault(requireContext(), bitmap)?.apply {
            // Width equals the image's displayed width at full height, centered by the start and
            // end constraints; it relies on the drawable set just before in onResourceReady.
            layoutParams = ConstraintLayout.LayoutParams(computeInputFieldWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }
            // Starts hidden until a showEffectsEditor state makes it visible.
            visibility = View.GONE
        }
        bitmapEffectsEditor?.let { binding.clRoot.addView(it) }
    }

    private fun updateCurrentImageFile(bitmap: Bitmap) {
        if (isBitmapChanged()) {
            // An immutable copy made on the calling thread gives the IO coroutine its own bitmap
            // to write; a null config falls back to ARGB_8888.
            val bitmapCopy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            val filePath = itemPreviewModel?.path
            // A new scope not tied to the fragment, so the write can still finish after the view
            // is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                filePath?.also { path -> imageEditor.updateFile(bitmapCopy, path) }
            }
        }
    }

    private fun getRequestOptions(path: String) =
        RequestOptions()
            .error(R.drawable.ic_vector_photo_placeholder)
            .signature(ObjectKey(File(path).lastModified()))

    /**
     * An effect counts as applied only when its name is an argument key and the stored double
     * differs from that effect's default.
     */
    private fun arePhotoEffectsApplied() = PhotoEffect.values().any {
        requireArguments().containsKey(it.name) &&
                requireArguments().getDouble(it.name) != it.meta.default
    }

    private fun applyPhotoEffect(pair: Pair<PhotoEffect?, Double>) {
        pair.first?.let { bitmapEffectsEditor?.setEffectValue(it, pair.second) }
    }

    private fun resetPhotoEffectValues() {
        itemPreviewModel?.let { reflectPreviewModel(it) }
    }

    private val currentBitmap: Bitmap?
        get() = (binding.ivImage.drawable as BitmapDrawable?)?.bitmap

    /**
     * Any one of the three signals triggers a save; a missing state value counts as not enhanced.
     */
    private fun isBitmapChanged() =
        requireArguments().getBoolean(KEY_IS_TEXT_ADDED, false) ||
                viewModel.statesLiveData.value?.isEnhanced ?: false ||
                arePhotoEffectsApplied()

    private fun computeInputFieldWidth(): Int {
        // A 4000×3000 drawable in an image view 1200 px tall gives a ratio of 1.333 and a width of
        // 1600; the cast throws if the drawable is not a BitmapDrawable.
        return (binding.ivImage.drawable as BitmapDrawable).let {
            val ratio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            (binding.ivImage.height * ratio).toInt()
        }
    }

    private fun createSceneWithMovableTextOverlay() {
        val sceneRoot = textOverlayHolder

        val cinema = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching; the Scene adds it to the holder when it is entered.
        val overlayLayout = cinema.inflate(R.layout.fragment_movable_text_overlay, sceneRoot, false)

        sceneWithMovableTextOverlay = Scene(sceneRoot, overlayLayout)
        // Runs each time the scene is entered: touch handling is attached to the holder and the
        // new EditText takes the current overlay state.
        sceneWithMovableTextOverlay.setEnterAction {
            enableTouchListener()
            updateEditTextParameters(textOverlayView, textOverlayInfo)
        }
    }

    private fun toggleTextLabelingSceneVisibility(enabled: Boolean) {
        // The scene is rebuilt and entered on every toggle, even when hiding, so the EditText is
        // replaced each time and gets its state back from textOverlayInfo.
        createSceneWithMovableTextOverlay()
        TransitionManager.go(sceneWithMovableTextOverlay)

        val textOverlayLayout = textOverlayHolder

        val holderParams = textOverlayLayout.layoutParams
        // The holder's params are changed in place, and requestLayout below applies the new width.
        holderParams.width = computeInputFieldWidth()

        textOverlayLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        textOverlayLayout.requestLayout()

        if (enabled) {
            updateEditTextParameters(textOverlayView, textOverlayInfo)
        }
    }

    private fun enableTouchListener() {
        // Returns true for every event so the holder consumes the whole gesture, and the detector
        // and all three controllers see each event.
        textOverlayHolder.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            sendTouchEvent(event)
            true
        }
    }

    private fun sendTouchEvent(event: MotionEvent) {
        dragGestureController.onTouchEvent(event)
        rotationGestureController.onTouchEvent(event)
        scaleGestureController.onTouchEvent(event)
    }

    // Renders the whole view and crops it to the horizontally centered image area.
    private fun createBitmapForTextLabel(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Draws the full fragment view, image and label EditText included, into an offscreen ARGB
        // bitmap.
        requireView().draw(Canvas(bitmap))

        // The crop is centered: in a 1080 px wide view with an 810 px image, x = 135 and width =
        // 810; minOf keeps the crop inside the bitmap.
        val cropWidth = minOf(computeInputFieldWidth(), requireView().width)
        return Bitmap.createBitmap(
            bitmap,
            (requireView().width - cropWidth) / 2,
            0, cropWidth,
            requireView().height
        )
    }

    private fun updateEditTextParameters(editText: EditText, info: TextOverlayInfo) {
        editText.x = info.x
        editText.y = info.y
        editText.rotation = info.rotation
        editText.scaleX = info.scale
        editText.scaleY = info.scale

        // With no text the hint shows; otherwise the stored text replaces what the EditText holds.
        if (info.text.isEmpty()) {
            editText.hint = info.hintText
        } else {
            editText.setText(info.text)
        }

        editText.setHintTextColor(info.textColor)
        editText.setBackgroundColor(info.backgroundColor)
        editText.setTextColor(info.textColor)
        editText.typeface = info.font
        // The listener is replaced on each call; any focus change, whether gained or lost, shows
        // the keyboard.
        editText.setOnFocusChangeListener { _, _ ->
            showKeyboard(editText)
        }
    }

    /**
     * The view model is obtained through Koin with the argument model as its parameter.
     */
    override fun createViewModelInstance(): ItemPreviewViewModel =
        getViewModel { parametersOf(itemPreviewModel) }
}
