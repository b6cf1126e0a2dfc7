/*
 * A ConstraintLayout that lays out selectable chips in a flexbox RecyclerView, with an optional
 * search field and a panel shown when a search finds nothing. setList or setCategoryList flattens
 * the input into listConverted, registers a text-change filter and a row-wrapping layout manager,
 * then hands the list to ChipListAdapter or ChipCategoryListAdapter. Chip toggles reach the
 * adapter lambdas, which forward them to listener or categoryListener. setSelectionById and
 * setSelectionsById mark shared entries as checked and rebuild the adapter chosen by type. The
 * constructor reads attributes for search visibility, selection type, chip type and nested
 * scrolling.
 */
package br.com.brabeza.design.components.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.R
import br.com.brabeza.design.components.databinding.LayoutNoSearchBinding
import br.com.brabeza.design.components.databinding.LayoutSelectionChipListBinding
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.design.components.list.adapters.ChipCategoryListAdapter
import br.com.brabeza.design.components.list.adapters.ChipListAdapter
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.selector.WMChip
import br.com.brabeza.design.components.util.SelectionListModelAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SelectionChipList : ConstraintLayout {
    /**
     * Read only when a simple-list chip is toggled; because the adapter lambda reads the field at
     * call time, setListener may be called before or after setList, and a null listener just drops
     * the event.
     */
    private var listener: ((ChipListModel, Boolean) -> Unit)? = null

    /**
     * Category-mode counterpart of listener that also receives the group key of the toggled chip.
     */
    private var categoryListener: ((String, ChipListModel, Boolean) -> Unit)? = null

    private lateinit var binding: LayoutSelectionChipListBinding

    /**
     * Stays false only when attrs is null; with attrs the styleable value defaults to true.
     */
    private var showSearch = false

    /**
     * Both values are captured by each adapter when it is created, so they only take effect for
     * lists configured after the constructor reads them.
     */
    private var selectionType = SelectionType.MULTIPLE
    private var typeChip = WMChip.Companion.TypeChip.SELECTED

    /**
     * Stays null until a list setter runs; the selection methods send null to the simple-list
     * branch.
     */
    private var type: Type? = null

    private var map: Map<String, List<ChipListModel>>? = null

    /**
     * Flat list that feeds both the search filter and the selection lookups; filtered subsets
     * reuse the same entry objects, so a checked flag set here survives filtering.
     */
    private var listConverted: List<SelectionListModelAdapter> = emptyList()

    enum class SelectionType(val selection: Int) {
        ONE(0),
        MULTIPLE(1);

        companion object
    }

    enum class Type {
        CATEGORY,
        SIMPLE
    }

    /**
     * The incoming context is wrapped in a theme whose resource falls back to the given style when
     * the looked-up attribute has no resource id; the TypedArray is recycled in finally even if
     * the lookup throws.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : super(
        ContextThemeWrapper(
            ctx, ctx.obtainStyledAttributes(intArrayOf(0)).let {
                try {
                    it.getResourceId(
                        0,
                        br.com.brabeza.webmotorsrevendedor.production.R.style.WMBaseComponens
                    )
                } finally {
                    it.recycle()
                }
            }
        ), attrs, 0
    ) {
        LayoutInflater.from(context)
            .inflate(
                br.com.brabeza.webmotorsrevendedor.production.R.layout.layout_selection_chip_list,
                this
            )

        val ltNoSearch =
            findViewById<View?>(br.com.brabeza.webmotorsrevendedor.production.R.id.ltNoSearch)
        val wmSclRvList =
            findViewById<RecyclerView?>(br.com.brabeza.webmotorsrevendedor.production.R.id.wm_scl_rvList)
        val wmSclSearch =
            findViewById<InputText?>(br.com.brabeza.webmotorsrevendedor.production.R.id.wm_scl_search)
        // Views are located manually so a layout without one of the three ids fails at once with a
        // message naming the missing resource, rather than later at first use.
        if (ltNoSearch == null || wmSclRvList == null || wmSclSearch == null) {
            val missingId: Int =
                if (ltNoSearch == null) {
                    br.com.brabeza.webmotorsrevendedor.production.R.id.ltNoSearch
                } else if (wmSclRvList == null) {
                    br.com.brabeza.webmotorsrevendedor.production.R.id.wm_scl_rvList
                } else {
                    br.com.brabeza.webmotorsrevendedor.production.R.id.wm_scl_search
                }
            val missingIdName: String = getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingIdName))
        }
        binding = LayoutSelectionChipListBinding(
            this,
            LayoutNoSearchBinding.bind(ltNoSearch),
            wmSclRvList,
            wmSclSearch
        )

        // With null attrs every default declared on the fields is kept and the search field keeps
        // whatever visibility the layout gives it.
        attrs?.let {
            val style =
                ctx.obtainStyledAttributes(it, R.styleable.SelectionChipList, 0, 0)

            // Indices into the SelectionChipList styleable
            try {
                showSearch = style.getBoolean(3, true)

                // The attribute value is matched against each enum's selection code, for example 0
                // gives ONE; a value with no match, such as 5, falls back to MULTIPLE.
                selectionType =
                    SelectionType.values().find { type ->
                        type.selection == style.getInt(
                            2,
                            1
                        )
                    } ?: SelectionType.MULTIPLE
                // Matched on TypeChip.id with a default of 0; an id no constant has ends up as
                // SELECTED.
                typeChip =
                    WMChip.Companion.TypeChip.values().find { type ->
                        type.id == style.getInt(
                            1,
                            0
                        )
                    }
                        ?: WMChip.Companion.TypeChip.SELECTED

                binding.wmSclRvList.isNestedScrollingEnabled =
                    style.getBoolean(0, false)

                if (showSearch) {
                    binding.wmSclSearch.setVisibility(VISIBLE)
                } else
                    binding.wmSclSearch.setVisibility(GONE)

            } finally {
                style.recycle()
            }
        }
    }

    private fun setNoResult(active: Boolean) {
        if (active)
            binding.ltNoSearch.clNoSearchRoot.setVisibility(VISIBLE)
        else
            binding.ltNoSearch.clNoSearchRoot.setVisibility(GONE)
    }

    /**
     * Each call replaces the adapter with a new one, so the RecyclerView redraws from the passed
     * list and forgets its previous adapter state.
     */
    fun configureCategoryList(arrayList: List<SelectionListModelAdapter>) {
        binding.wmSclRvList.adapter =
            ChipCategoryListAdapter(arrayList, selectionType, typeChip) { group, model, checked ->
                categoryListener?.invoke(group, model, checked)
            }
    }

    fun configureList(arrayList: List<SelectionListModelAdapter>) {
        binding.wmSclRvList.adapter =
            ChipListAdapter(arrayList, selectionType, typeChip) { listModel, checked ->
                listener?.invoke(listModel, checked)
            }
    }

    fun setCategoryList(title: String?, list: LinkedHashMap<String, List<ChipListModel>>) {
        type = Type.CATEGORY
        binding.apply {
            wmSclSearch.setHint(title ?: "")
            // Title entries have no chipModel, so the `?: true` keeps every title in the result
            // and the list is empty only when there are no groups at all; no-result is therefore
            // decided by whether any CHILD survived. Example: groups A[Red] and B[Blue] with query
            // "re" give [title A, Red, title B], so the panel stays hidden.
            wmSclSearch.doOnTextChanged { text, _, _, _ ->
                val arrayList = listConverted.filter {
                    (it.chipModel?.text?.lowercase()
                        ?.contains((text.toString()).lowercase()) ?: true)
                }

                if (arrayList.isNotEmpty()) {
                    if (arrayList.firstOrNull { obj -> obj.type == SelectionListModelAdapter.TYPE.CHILD } != null) {
                        setNoResult(false)
                        configureCategoryList(arrayList.toMutableList())
                    } else {
                        setNoResult(true)
                        configureCategoryList(arrayList.toMutableList())
                    }
                } else {
                    setNoResult(true)
                    configureCategoryList(arrayList.toMutableList())
                }
            }

            // Chips flow left to right in rows and wrap, starting at the left edge.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
            wmSclRvList.layoutManager = flexboxLayoutManager

        }

        // Each map entry becomes its TITLE row followed by one CHILD per chip, all tagged with the
        // key; LinkedHashMap keeps insertion order, so {"A":[x,y]} yields [title A, x, y], and a
        // key with an empty list still yields its title.
        this.listConverted = list.flatMap { mapEntry ->
            mutableListOf(
                SelectionListModelAdapter(
                    type = SelectionListModelAdapter.TYPE.TITLE,
                    group = mapEntry.key
                )
            ).apply {
                addAll(
                    mapEntry.value.map { chip ->
                        SelectionListModelAdapter(
                            chipModel = chip,
                            type = SelectionListModelAdapter.TYPE.CHILD,
                            group = mapEntry.key
                        )
                    }
                )
            }
        }.toMutableList()

        configureCategoryList(this.listConverted)
    }

    fun setCategoryListener(listener: (String, ChipListModel, Boolean) -> Unit) {
        this.categoryListener = listener
    }

    /**
     * No title rows exist in this mode, so an empty filter result directly means no chip matched;
     * matching lowercases both sides and an empty query keeps every chip.
     */
    fun setList(title: String?, list: List<ChipListModel>) {
        type = Type.SIMPLE

        binding.apply {
            wmSclSearch.setHint(title ?: "")
            wmSclSearch.doOnTextChanged { text, _, _, _ ->
                val array = listConverted.filter {
                    (it.chipModel?.text?.lowercase()
                        ?.contains((text.toString()).lowercase()) ?: true)
                }

                setNoResult(array.isEmpty())
                configureList(array.toMutableList())
            }

            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
            wmSclRvList.layoutManager = flexboxLayoutManager
        }

        // Simple entries carry no group, so toggles go through listener rather than
        // categoryListener.
        this.listConverted = ArrayList(list.map {
            SelectionListModelAdapter(chipModel = it, type = SelectionListModelAdapter.TYPE.CHILD)
        }).toMutableList()

        configureList(this.listConverted)
    }

    fun setListener(listener: (ChipListModel, Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Only sets checked to true and never clears earlier selections; each id marks just the first
     * entry with that chip id, and ids with no match are skipped.
     */
    fun setSelectionsById(list: List<Int>) {
        if (listConverted.isNotEmpty()) {
            list.forEach { id ->
                val model =
                    listConverted.firstOrNull { it.chipModel?.id == id }
                model?.checked = true
            }
        }

        // The whole adapter is rebuilt so the new checked flags show, which also drops any active
        // search filter from the displayed list.
        when (type) {
            Type.CATEGORY -> configureCategoryList(listConverted)
            else -> configureList(listConverted)
        }
    }

    /**
     * Single-id form of setSelectionsById with the same first-match, set-only behaviour and full
     * adapter rebuild.
     */
    fun setSelectionById(id: Int) {
        if (listConverted.isNotEmpty()) {
            val model: SelectionListModelAdapter? =
                listConverted.firstOrNull { it.chipModel?.id == id }
            model?.checked = true
        }

        when (type) {
            Type.CATEGORY -> configureCategoryList(listConverted)
            else -> configureList(listConverted)
        }
    }
}
