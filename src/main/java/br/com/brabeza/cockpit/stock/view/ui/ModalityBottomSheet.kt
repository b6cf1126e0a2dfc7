/*
 * Bottom sheet that lists modality choices from a list passed to its constructor and reports the
 * user's pick or cancellation through callbacks. When the dialog shows, it compares the sheet's
 * height with the screen space left after the visible frame's top and the actionBarSize attribute.
 * A taller sheet is capped at that space, and a shorter one opens fully expanded. Choosing a row
 * closes the sheet before the click callback runs.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.stock.databinding.BottomSheetModalityBinding
import br.com.brabeza.cockpit.stock.view.adapter.ModalityBottomSheetAdapter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ModalityBottomSheet(
    private val title: String? = null,
    private val list: List<ChannelsModel.Channel.Modality> = emptyList(),
    private val onClickListener: (ChannelsModel.Channel.Modality) -> Unit = {},
    private val onCancel: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetModalityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (rotation, process restore) has lost its title, list and
        // callbacks, which no bundle keeps, so it closes instead of showing empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The caller's callback runs before the framework's own cancel handling.
        onCancel.invoke()
        super.onCancel(dialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null)
            binding = BottomSheetModalityBinding.inflate(inflater, container, false)

        // The sheet height is read when the dialog appears, not at inflation.
        dialog?.setOnShowListener { dialog ->
            val dialogC = dialog as BottomSheetDialog
            val bottomSheet =
                dialogC.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val height = Resources.getSystem().displayMetrics.heightPixels
            val styledAttributes =
                context?.theme?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            @SuppressLint("PrivateResource")
            val statusBarHeight = styledAttributes?.getDimension(0, 0F)?.toInt()
            styledAttributes?.recycle()
            val exactHeight = Rect()
            getDialog()?.window?.decorView?.getWindowVisibleDisplayFrame(exactHeight)
            // With a 2000 px screen, a frame top of 60 and an actionBarSize of 150, 1790 px is
            // available. A 1900 px sheet is capped at 1790 with a peek height of 1790, while a
            // 1200 px sheet opens expanded.
            val heightDpi = height - (exactHeight.top + (statusBarHeight ?: 0))
            if ((bottomSheet?.height ?: 0) >= heightDpi) {
                bottomSheet!!.layoutParams.height = heightDpi
                BottomSheetBehavior.from(bottomSheet).peekHeight = heightDpi
            } else if (bottomSheet != null) {
                // A shorter sheet opens fully expanded, skips the collapsed state when dragged
                // down and can be hidden entirely.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheet).isHideable = true
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvTitleBottomSheet?.text = title

        binding?.rvBottomSheet?.adapter = ModalityBottomSheetAdapter(list) {
            // The sheet is dismissed first, so onClickListener runs after the sheet has started
            // closing.
            dismiss()
            onClickListener(it)
        }
    }
}
