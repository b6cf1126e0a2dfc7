package br.com.brabeza.design.components.bottomsheet

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.design.components.bottomsheet.adapters.SingleLineRadioAdapter
import br.com.brabeza.design.components.databinding.LayoutBottomSheetListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom Sheet with the list of items and radio button (highlighting for the selected item)
 * Has a button to confirm the selection
 * @param [title] The title of Bottom Sheet
 * @param [list] The list of items of Bottom Sheet
 * @param [selectedItem] The selected item previously for highlight selection
 * @param [buttonText] The text of button
 * @param [onSelectItem] Emits the selected item when clicked
 * @param [onCancel] Emits when the Bottom Sheet is canceled
 * @param [onButtonClick] Emits when the button of Bottom Sheet is clicked
 */
class BottomSheetRadioList(
    private val title: String? = null,
    val list: List<SelectionListModel>? = null,
    private val selectedItem: SelectionListModel? = null,
    private val buttonText: String? = null,
    private val onSelectItem: ((SelectionListModel) -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onButtonClick: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /** The same sheet under the argument names that other callers use. */
    constructor(
        title: String? = null, items: List<SelectionListModel>? = null, itemSelected: SelectionListModel? = null,
        transparentBtnDescription: String? = null, onConfirm: ((SelectionListModel) -> Unit)? = null,
        onCancel: (() -> Unit)? = null, onTransparentButtonClick: (() -> Unit)? = null, list: List<SelectionListModel>? = null,
        selected: SelectionListModel? = null, callback: ((SelectionListModel) -> Unit)? = null,
    ) : this(
        title = title, list = list ?: items, selectedItem = selected ?: itemSelected, buttonText = transparentBtnDescription,
        onSelectItem = onConfirm ?: callback, onCancel = onCancel, onButtonClick = onTransparentButtonClick,
    )
    /**
     * Set in onCreateView and used in onViewCreated; touching it earlier throws.
     */
    private lateinit var binding: LayoutBottomSheetListBinding

    /**
     * Runs for user cancels only; the item and button paths call dismiss(), which does not reach
     * here.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet the system rebuilds (rotation, process restore) has lost its title, list,
        // selection and callbacks, which no bundle keeps, so it closes instead of showing empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        //manual adjusts the height to fit content
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // This is the full display height, before the status bar and toolbar are taken away.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val attributes = requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            // Yields 0 when actionBarSize is not set in the theme.
            val toolBarHeight = attributes.getDimension(0, 0F).toInt()

            attributes.recycle()

            val rect = Rect()
            // rect.top is the status bar offset; it stays 0 if the window or decor view is null.
            dialog?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

            // Example: 2400 - (80 + 160) = 2160 pixels is the tallest the sheet may become.
            val height = screenHeight - (rect.top + toolBarHeight)

            // A tall sheet is clamped and its peek height is set to the cap so it opens at full
            // allowed size.
            if ((bottomSheet?.height ?: 0) >= height) {
                bottomSheet!!.layoutParams.height = height
                BottomSheetBehavior.from(bottomSheet).peekHeight = height
            } else if (bottomSheet != null) {
                // A short sheet opens expanded, and a swipe down hides it instead of collapsing
                // it.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                BottomSheetBehavior.from(bottomSheet).isHideable = true
            }
        }
        binding = LayoutBottomSheetListBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title?.let {
            binding.wmTvTitleBottomSheet.text = it
        } ?: let {
            binding.wmTvTitleBottomSheet.visibility = View.GONE
        }

        list?.let { listItems ->
            val layoutManager = LinearLayoutManager(activity)
            binding.wmRvBottomSheet.layoutManager = layoutManager
            // selectedItem marks the item highlighted at open, and a tap dismisses the sheet
            // before onSelectItem runs.
            SingleLineRadioAdapter(listItems, selectedItem) { selectedModel ->
                dismiss()
                onSelectItem?.invoke(selectedModel)
            }.let { singleLineRadioBottomAdapter ->
                binding.wmRvBottomSheet.adapter = singleLineRadioBottomAdapter
            }
        }

        // The button stays in its layout default state unless buttonText is given, and is then
        // shown here.
        buttonText?.let {
            binding.wmBtBottomSheet.text = it
            binding.wmBtBottomSheet.setOnClickListener {
                // Unlike the item tap, the callback runs before dismiss(), while the sheet is
                // still showing.
                onButtonClick?.invoke()
                dismiss()
            }
            binding.wmBtBottomSheet.visibility = View.VISIBLE
        }
    }
}
