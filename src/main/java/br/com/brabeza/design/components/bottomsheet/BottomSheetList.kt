/*
 * Shows an optional title and a list of SelectionListModel items in a Material bottom sheet
 * dialog. Tapping an item dismisses the sheet and passes that item to onSelect, while cancelling
 * calls onCancel. The secondary constructor maps other argument names onto the primary one, taking
 * the first non-null value in order; a non-null listItems yields its SelectionListModel elements,
 * even an empty list, so itemList is then not reached. When the dialog shows, its height is capped
 * to the room below the window's top inset and one action-bar height.
 */
package br.com.brabeza.design.components.bottomsheet

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.design.components.bottomsheet.adapters.SingleLineTextAdapter
import br.com.brabeza.design.components.databinding.LayoutBottomSheetListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.util.DividerItemDecorator
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom Sheet with the list of items without radio button
 * @param [title] The title of Bottom Sheet
 * @param [list] The list of items of Bottom Sheet
 * @param [onSelect] Emits the selected item from list
 * @param [onCancel] Emits when the Bottom Sheet is canceled
 */
class BottomSheetList(
    private val title: String? = null,
    val list: List<SelectionListModel>? = null,
    private val onSelect: ((SelectionListModel) -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /** The same sheet under the argument names that other callers use. */
    constructor(
        messageTitle: String? = null, items: List<SelectionListModel>? = null, listItems: List<*>? = null,
        itemList: List<SelectionListModel>? = null, title: String? = null, list: List<SelectionListModel>? = null,
        onClickItemList: ((SelectionListModel) -> Unit)? = null, onClick: ((SelectionListModel) -> Unit)? = null,
        onClickItem: ((SelectionListModel) -> Unit)? = null, simpleItemSelectedListener: ((SelectionListModel) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ) : this(
        title ?: messageTitle,
        list ?: items ?: listItems?.filterIsInstance<SelectionListModel>() ?: itemList,
        onClickItemList ?: onClick ?: onClickItem ?: simpleItemSelectedListener,
        onDismiss,
    )
    /**
     * Set in onCreateView, so onViewCreated can rely on it being initialised.
     */
    private lateinit var binding: LayoutBottomSheetListBinding

    /**
     * Runs only on a cancel such as back or an outside tap; the dismiss after an item tap does not
     * reach it.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet the system rebuilds (rotation, process restore) has lost its title, list and
        // callbacks, which no bundle keeps, so it closes instead of showing empty.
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

            // Whole-display height in pixels, not this window's.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val attributes =
                requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            // Action bar height from the theme, or 0 when the attribute is unset.
            val toolBarHeight = attributes.getDimension(0, 0F).toInt()

            // The typed array must be recycled once read.
            attributes.recycle()

            val rect = Rect()
            // Fills rect with the visible frame; rect.top is the top inset, such as the status
            // bar.
            dialog?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

            // Screen 2000, top 60, action bar 112 gives 1828 px of room.
            val height = screenHeight - (rect.top + toolBarHeight)

            // Content at least as tall as the room, such as 1900 against 1828, is cut to the room
            // and peeks at full height.
            if ((bottomSheet?.height ?: 0) >= height) {
                bottomSheet!!.layoutParams.height = height
                BottomSheetBehavior.from(bottomSheet).peekHeight = height
            } else if (bottomSheet != null) {
                // Shorter content opens fully expanded, skips the collapsed stop and can still be
                // dragged away.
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
            // With no title the header view is removed from layout rather than left blank.
            binding.wmTvTitleBottomSheet.visibility = View.GONE
        }

        // A null list leaves the RecyclerView with no layout manager or adapter.
        list?.let { listItems ->
            val layoutManager = LinearLayoutManager(activity)
            binding.wmRvBottomSheet.layoutManager = layoutManager
            SingleLineTextAdapter(listItems) { selectedItem ->
                dismiss()
                // Dismiss comes first, so the sheet is already closing when the caller gets the
                // item.
                onSelect?.invoke(selectedItem)
            }.let { singleLineAdapter ->
                binding.wmRvBottomSheet.adapter = singleLineAdapter
            }

            // The divider decoration is added only when the drawable resolves.
            ContextCompat.getDrawable(requireContext(),
                R.drawable.divider)
                ?.let { dividerDrawable ->
                    binding.wmRvBottomSheet.addItemDecoration(
                        DividerItemDecorator(dividerDrawable)
                    )
                }
        }
    }
}
