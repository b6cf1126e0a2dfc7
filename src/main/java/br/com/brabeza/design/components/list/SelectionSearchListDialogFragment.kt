/*
 * Shows a full-screen dialog that lists grouped selection items and filters them live from a
 * search field. When the view is created, the category map is flattened into adapter rows and kept
 * in listConverted. Each text change filters that full list again and rebuilds the adapter through
 * loadList, which also shows or hides the no-results view. Picking a row closes the dialog and
 * then reports the item to whichever callback applies.
 */
package br.com.brabeza.design.components.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import br.com.brabeza.design.components.R
import br.com.brabeza.design.components.databinding.LayoutSelectionSearchListBinding
import br.com.brabeza.design.components.list.adapters.SelectionSearchListAdapter
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.util.DividerItemDecorator
import br.com.brabeza.design.components.util.SelectionListModelAdapter

import java.util.Locale

internal class SelectionSearchListDialogFragment(
    private val hint: String? = null,
    private val list: Map<String, List<SelectionListModel>>? = null,
    private val hintList: String? = null,
    private val onSelect: ((selected: SelectionListModel) -> Unit)? = null,
    private val onSelectWithCategory: ((selected: SelectionListModel, category: String) -> Unit)? = null
) : DialogFragment() {

    /**
     * Assigned in onCreateView, so loadList and the search listener only work once the view
     * exists.
     */
    private lateinit var binding: LayoutSelectionSearchListBinding

    /**
     * Holds the full unfiltered rows and stays empty when list is null; searches always start from
     * it, so deleting characters brings rows back.
     */
    private var listConverted: List<SelectionListModelAdapter> = emptyList()

    /**
     * Builds a fresh adapter on every call, including every keystroke; the divider decoration is
     * added to the RecyclerView only once.
     */
    private fun loadList(list: ArrayList<SelectionListModelAdapter>) {
        // The dialog closes before the callback runs. A null category falls back to onSelect even
        // when onSelectWithCategory is set.
        val adapter = SelectionSearchListAdapter(onSelect = { child, category ->
            dismiss()

            if (category != null && onSelectWithCategory != null) {
                onSelectWithCategory.invoke(child, category)
            } else {
                onSelect?.invoke(child)
            }
        }, list = list)

        binding.wmSslRvList.adapter = adapter
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider
        )?.let {
            // Because loadList runs on every keystroke, this check stops dividers from stacking
            // up.
            if (binding.wmSslRvList.itemDecorationCount == 0) {
                binding.wmSslRvList.addItemDecoration(DividerItemDecorator(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // A list the system rebuilds (rotation, process restore) has lost its items and callbacks,
        // which no bundle keeps, so it closes instead of showing empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutSelectionSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Panning the window keeps the list's size when the keyboard opens, instead of resizing
        // the layout.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.wmToolbar.title = null
        binding.wmToolbar.setNavigationIcon(R.drawable.ic_close_black)
        binding.wmToolbar.setNavigationOnClickListener {
            this@SelectionSearchListDialogFragment.dismiss()
        }

        // An empty or null map leaves the title unset.
        binding.wmSslTitle.text = list?.keys?.firstOrNull()

        hint?.let { binding.wmSslSearch.setHint(it) }
        binding.wmSslSearch.setHintToDropDown(hintList)
        binding.wmSslSearch.doOnTextChanged { text, start, before, count ->
            val newList = arrayListOf<SelectionListModelAdapter>()

            // Title rows have no model and are always kept
            newList.addAll(
                listConverted.filter {
                    // Matching is a case-insensitive substring test: typing "ban" keeps "Banana".
                    // An empty query keeps every row, because any text contains "".
                    it.selectionModel?.let { model ->
                        model.wmText.lowercase(Locale.getDefault()).contains(
                            text.toString().lowercase(Locale.getDefault())
                        )
                    } ?: true
                }
            )

            if (newList.isNotEmpty()) {
                // Title rows can survive a search with no matches, so results count only if a
                // CHILD row remains. For example, with two categories and no match, the lone title
                // row stays and the no-results view still appears.
                if (newList.any { it.type == SelectionListModelAdapter.TYPE.CHILD }) {
                    binding.ltNoSearch.clNoSearchRoot.visibility = View.GONE
                    loadList(newList)
                } else {
                    binding.ltNoSearch.clNoSearchRoot.visibility = View.VISIBLE
                    loadList(newList)
                }
            } else {
                // Reached only when no title rows exist either, such as a one-category map with no
                // match; the adapter is still reset to the empty list.
                binding.ltNoSearch.clNoSearchRoot.visibility = View.VISIBLE
                loadList(newList)
            }
        }


        list?.let {
            // This local list shadows the field and is copied into it further down.
            val listConverted = arrayListOf<SelectionListModelAdapter>()

            // The first category is shown as the dialog title, so only the following ones get a title row
            listConverted.addAll(
                it.entries.flatMapIndexed { index, (key, items) ->
                    buildList {
                        // Example: {A:[a1], B:[b1,b2]} becomes a1, TITLE B, b1, b2, in the map's
                        // iteration order.
                        if (index != 0) {
                            add(
                                SelectionListModelAdapter(
                                    type = SelectionListModelAdapter.TYPE.TITLE,
                                    group = key
                                )
                            )
                        }
                        addAll(
                            items.map { selectionModel ->
                                SelectionListModelAdapter(
                                    selectionModel = selectionModel,
                                    type = SelectionListModelAdapter.TYPE.CHILD,
                                    group = key
                                )
                            }
                        )
                    }
                }
            )

            // The search listener reads this field, so filtering only sees these rows from this
            // point on.
            this.listConverted = listConverted
            loadList(listConverted)
        }

    }

}
