/*
 * Shows a configurable bottom sheet dialog with an optional image, icon, title, HTML message,
 * checkbox and up to two buttons, all set through constructor properties and two mutable fields
 * before the sheet is shown. onCreateView inflates the binding and registers a show listener that
 * sizes the sheet against the visible screen height once it is laid out. onViewCreated then shows
 * each view only when its value is non-null and wires the buttons and checkbox to the caller's
 * lambdas. Buttons dismiss the sheet before running their callback.
 */
package br.com.brabeza.design.components.bottomsheet

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.databinding.LayoutBottomSheetDialogBinding
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Display properties are read once in onViewCreated, so changing them after the view exists has no
 * visible effect; the callback lambdas are read at click time, so replacing them later still takes
 * effect.
 */
class BottomSheetDialog(
    var message: String? = null,
    var firstActionText: String? = null,
    var onFirstAction: (() -> Unit)? = null,
    var secondActionText: String? = null,
    var onSecondAction: (() -> Unit)? = null,
    var onCancelAction: (() -> Unit)? = null,
    var onCheckBoxAction: ((isChecked: Boolean) -> Unit)? = null,
    @Deprecated("Propriedade sinalizadora para customizar o BottomSheetDialog, tratar a necessidade de customização individualizada")
    val extraContent: Boolean = false,
    val firstButtonStyle: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
    var firstButtonType: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
    var secondButtonStyle: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
    var secondButtonType: WMButton.Type = WMButton.Type.TYPE_TEXT,
    var title: String? = null,
    var iconResource: Int? = null,
    var secondButtonIcon: Int? = null,
    var orientationIcon: OrientationIcon? = null,
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBottomSheetDialogBinding
    /**
     * A null or empty URL hides the image view; any other value is loaded with Glide.
     */
    var imageURL: String? = null
    /**
     * Any non-null value, even an empty one, shows both the checkbox and its label.
     */
    var textCheckBox: String? = null


    /**
     * Only a cancel, such as back press or a touch outside, reaches here. The button handlers call
     * dismiss directly, which does not trigger onCancel, so onCancelAction does not run for button
     * clicks.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
        onCancelAction?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet the system rebuilds (rotation, process restore) has lost its texts and
        // callbacks, which no bundle keeps, so it closes instead of showing empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet's height is only known once it is shown and laid out, so sizing waits for the
        // show listener instead of running here.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
            val sheetDialog = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val typedArray = requireContext().theme
                .obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            // Falls back to 0 when the theme defines no action bar size.
            val actionBarHeight = typedArray.getDimension(0, 0f).toInt()
            typedArray.recycle()
            val statusBarHeight: Int
            val rectangle = Rect()
            val window = this@BottomSheetDialog.dialog?.window
            window?.decorView?.getWindowVisibleDisplayFrame(rectangle)
            // The top of the window's visible frame is taken as the status bar height.
            statusBarHeight = rectangle.top
            // Example: a 2000 px screen, a 60 px status bar and a 140 px action bar give a 1800 px
            // limit.
            val contentViewTop = screenHeight - (statusBarHeight + actionBarHeight)
            // A sheet at or above the limit is capped to it, and its peek height is set to the
            // same value so it opens at that height. A shorter sheet opens fully expanded, and
            // skipCollapsed means one swipe down hides it instead of stopping half way.
            if ((sheetDialog?.height ?: 0) >= contentViewTop) {
                val layoutParams: ViewGroup.LayoutParams? = sheetDialog?.layoutParams
                layoutParams?.height = contentViewTop
                sheetDialog?.let { BottomSheetBehavior.from(it).peekHeight = contentViewTop }
            } else {
                sheetDialog?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
                sheetDialog?.let { BottomSheetBehavior.from(it).skipCollapsed = true }
                sheetDialog?.let { BottomSheetBehavior.from(it).isHideable = true }
            }
        }
        // The dialog attaches the returned root itself, so the view is not attached to the
        // container here.
        binding = LayoutBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.clBottomSheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (imageURL.isNullOrEmpty()) {
            binding.wmIvBottomSheetDialog.setVisibility(View.GONE)
        } else {
            // The corner radius is 16 dp converted with the system density, with only the top
            // corners rounded. For example, a density of 2.75 gives 44 px.
            binding.wmIvBottomSheetDialog.setVisibility(View.VISIBLE)
            // Same drawable resource is used while loading and on failure
            Glide.with(requireContext())
                .load(imageURL)
                .placeholder(R.drawable.ic_placeholder_square)
                .error(R.drawable.ic_placeholder_square)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            (Resources.getSystem().displayMetrics.density * 16).toInt(),
                            0,
                            RoundedCornersTransformation.CornerType.TOP
                        )
                    )
                )
                .into(binding.wmIvBottomSheetDialog)
        }

        // The icon is shown only when a resource id is given. A null orientation falls through to
        // the else branch and keeps the layout's own constraints.
        iconResource?.let { resId ->
            val drawable = ContextCompat.getDrawable(requireContext(), resId)
            binding.wmIvIcon.setImageDrawable(drawable)
            when (orientationIcon) {
                // Adds an end constraint to the root and leaves the start constraint as the layout
                // has it.
                OrientationIcon.CENTER -> {
                    binding.wmIvIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToEnd = binding.clBottomSheet.id
                    }
                }
                // Pins the icon to one edge by clearing the constraint to the opposite edge.
                OrientationIcon.RIGHT -> {
                    binding.wmIvIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = binding.clBottomSheet.id
                    }
                }
                OrientationIcon.LEFT -> {
                    binding.wmIvIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = binding.clBottomSheet.id
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                }
                else -> {}
            }
            binding.wmIvIcon.setVisibility(View.VISIBLE)
        } ?: run {
            binding.wmIvIcon.setVisibility(View.GONE)
        }

        textCheckBox?.let {
            binding.tvDescriptionCheckBox.setText(it)
            binding.tvDescriptionCheckBox.setVisibility(View.VISIBLE)
            binding.checkBox.setVisibility(View.VISIBLE)
        } ?: run {
            binding.checkBox.setVisibility(View.GONE)
            binding.tvDescriptionCheckBox.setVisibility(View.GONE)
        }

        title?.let {
            binding.tvTitle.setText(it)
            binding.tvTitle.setVisibility(View.VISIBLE)
        } ?: run {
            binding.tvTitle.setVisibility(View.GONE)
        }

        // The message is parsed as HTML. A non-null message keeps the layout's visibility, and
        // only null hides the view.
        message?.let {
            binding.tvDescriptionMessage.text = Html.fromHtml(it)
        } ?: run {
            binding.tvDescriptionMessage.setVisibility(View.GONE)
        }

        firstActionText?.let {
            binding.buttonConfirm.setText(it)
            binding.buttonConfirm.setVisibility(View.VISIBLE)
        } ?: run {
            binding.buttonConfirm.setVisibility(View.GONE)
        }

        secondActionText?.let {
            binding.buttonCancel.setText(it)
            binding.buttonCancel.setVisibility(View.VISIBLE)
        } ?: run {
            binding.buttonCancel.setVisibility(View.GONE)
        }

        // The icon is applied even when the second button is hidden because it has no text.
        secondButtonIcon?.let {
            binding.buttonCancel.setIcon(it)
        }

        // dismiss runs before the callback, so the callback runs after closing has been requested.
        binding.buttonConfirm.setOnClickListener {
            dismiss()
            onFirstAction?.invoke()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
            onSecondAction?.invoke()
        }

        // Reports every check change, including changes made from code.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckBoxAction?.invoke(isChecked)
        }

        // The flag only toggles the extra content view. The view's content is left as the layout
        // defines it.
        if (extraContent.not()) {
            binding.tvExtraContent.setVisibility(View.GONE)
        } else {
            binding.tvExtraContent.setVisibility(View.VISIBLE)
        }

        // The button type and style are applied last, after texts, icon and visibility are set.
        binding.buttonConfirm.setButtonAppearance(firstButtonType, firstButtonStyle)
        binding.buttonCancel.setButtonAppearance(secondButtonType, secondButtonStyle)
    }


    /**
     * Icon placement within the sheet. It is read only when iconResource is set.
     */
    enum class OrientationIcon {
        CENTER, LEFT, RIGHT
    }
}
