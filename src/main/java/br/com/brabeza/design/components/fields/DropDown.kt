/*
 * A text field that opens a selection sheet or dialog when tapped, instead of accepting typing,
 * and shows the picked option's text. Styled attributes are read once in init to set the hint,
 * mode and enabled state. Callers then supply options through one of the setList overloads, a
 * FragmentActivity to host the picker, and callbacks. Touch release opens a picker that depends on
 * the mode and the number of option groups. Picks are written to itemSelected and shown in the
 * edit text, which setSelectedItem and clearSelectedItem also change.
 */
package br.com.brabeza.design.components.fields

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.design.components.databinding.LayoutDropDownBinding
import br.com.brabeza.design.components.list.SelectionSearchListDialogFragment
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// Wraps the context in the theme resolved from the context, falling back to WMBaseComponens
private fun Context.ContextWithTheme(): Context {
    // Reads one resource attribute from the context's theme; when it is absent, getResourceId
    // returns the WMBaseComponens fallback.
    val array: TypedArray = obtainStyledAttributes(intArrayOf(0))
    val resourceId = array.getResourceId(0, R.style.WMBaseComponens)
    array.recycle()
    return ContextThemeWrapper(this, resourceId)
}

class DropDown(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context.ContextWithTheme(), attrs, 0) {

    /**
     * Built by hand in init from views found after inflation.
     */
    private val binding: LayoutDropDownBinding
    private var itemSelected: SelectionListModel? = null
    private var hint: String = ""
    private var hintList: String = ""
    /**
     * Mode read from the styled attributes: 0 opens BottomSheetList, 1 opens the searchable
     * dialog, and any other value opens nothing.
     */
    private var type: Int = 0
    private var onSelectValue: ((SelectionListModel) -> Unit)? = null
    private var onSelectCategoryValue: ((SelectionListModel, String) -> Unit)? = null
    /**
     * Keys are group titles and values are that group's options; it stays null until a setList
     * call, and touches do nothing until then.
     */
    private var list: Map<String, List<SelectionListModel>>? = null
    /**
     * Hosts the picker; when it is null, taps are ignored.
     */
    private var fragmentActivity: FragmentActivity? = null
    private var isComponentEnabled = true

    init {
        inflate(getContext(), R.layout.layout_drop_down, this)
        val rootView = this
        val wm_dropDown = rootView.findViewById<TextInputLayout>(R.id.wm_dropDown)
        val wm_editDropDown = rootView.findViewById<TextInputEditText>(R.id.wm_editDropDown)
        val wm_ivDropDown = rootView.findViewById<ImageView>(R.id.wm_ivDropDown)
        // Each of the three views must exist in the layout, and the exception names the first one
        // missing.
        if (wm_dropDown == null || wm_editDropDown == null || wm_ivDropDown == null) {
            throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(
                    when {
                        wm_dropDown == null -> R.id.wm_dropDown
                        wm_editDropDown == null -> R.id.wm_editDropDown
                        else -> R.id.wm_ivDropDown
                    }
                )
            }")
        }
        binding = LayoutDropDownBinding(rootView, wm_dropDown, wm_editDropDown)
        // Gives the inner views fresh IDs, so several DropDowns in one screen do not share IDs.
        ViewCompat.generateViewId().let<Int, Unit> { wm_dropDown.setId(it) }
        ViewCompat.generateViewId().let<Int, Unit> { wm_editDropDown.setId(it) }
        // With no attrs, setComponent is never called here, so the end icon, hint and corner radii
        // stay unset.
        attrs?.let {
            context.obtainStyledAttributes(it, br.com.brabeza.design.components.R.styleable.DropDown, 0, 0).apply {
                try {
                    hint = getString(1) ?: ""
                    type = getInt(2, 0)
                    isComponentEnabled = getBoolean(0, true)
                    setComponent()
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Wraps the options in a one-entry map keyed by hintList, so both modes take their
     * single-group branch.
     */
    fun setList(hintList: String, list: List<SelectionListModel>, fragmentActivity: FragmentActivity? = null){
        this.fragmentActivity = fragmentActivity

        this.list = mapOf(Pair(hintList, list))

        // In mode 1 the dialog's list hint is set to the field's own hint, not to the hintList
        // argument.
        if (type == 1) {
            this.hintList = this.hint
        }
    }

    /** Options grouped under their category titles; with more than one, the searchable dialog reports the category. */
    fun setList(list: Map<String, List<SelectionListModel>>, fragmentActivity: FragmentActivity? = null) {
        this.fragmentActivity = fragmentActivity
        this.list = list
    }

    fun getEnabled(): Boolean{
        return isComponentEnabled
    }

    fun getSelectedItem(): SelectionListModel?{
        return itemSelected
    }

    /**
     * Opens the picker only on ACTION_UP while enabled, with an activity and list set. Because it
     * always returns true, child views never receive touches, so the edit text cannot be typed
     * into.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent?.action == MotionEvent.ACTION_UP && isComponentEnabled) {
            fragmentActivity?.let { fragment ->
                list?.let {
                    when(type){
                        0 -> {
                            // Mode 0 only works with exactly one group; with two or more groups a
                            // tap does nothing.
                            if (it.size == 1){
                                val hintList = it.keys.first()
                                val list = it.values.first()
                                BottomSheetList(hintList, list, onSelect = {
                                    itemSelected = it
                                    binding.wmEditDropDown.setText(it.wmText)
                                    onSelectValue?.invoke(it)
                                }).show(fragment.supportFragmentManager, null)
                            }
                        }
                        1 -> {
                            if (it.size == 1){
                                val hintList = it.keys.first()
                                val list = it.values.first()
                                // The single group is rebuilt into a new map so the plain onSelect
                                // callback is used rather than the category one.
                                SelectionSearchListDialogFragment(this.hint, mapOf(Pair(hintList, list)), this.hintList, onSelect = {
                                    itemSelected = it
                                    binding.wmEditDropDown.setText(it.wmText)
                                    onSelectValue?.invoke(it)
                                }).show(fragment.supportFragmentManager, null)
                            }else {
                                // With zero or several groups the category callback fires instead
                                // of onSelectValue, so callers using the map overload must
                                // register setOnSelectedCategoryItem.
                                SelectionSearchListDialogFragment(this.hint, it, this.hintList, onSelectWithCategory = { itemVehicle, category ->
                                    itemSelected = itemVehicle
                                    binding.wmEditDropDown.setText(itemVehicle.wmText)
                                    onSelectCategoryValue?.invoke(itemVehicle, category)
                                }).show(fragment.supportFragmentManager, null)
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Applies the arrow end icon, hint, vertical padding and equal corner radii; it must run after
     * hint and isComponentEnabled are assigned.
     */
    fun setComponent(){
        binding.wmDropDown.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.wmDropDown.endIconDrawable = context.getDrawable(R.drawable.ic_arrow_down)
        binding.wmDropDown.hint = hint
        val paddingEditText = context.resources.getDimension(R.dimen.wm_input_text_vertical_padding).toInt()
        binding.wmEditDropDown.apply {
            // Horizontal padding stays at the current left value on both sides, and only the top
            // and bottom use the dimension.
            setPadding(
                paddingLeft,
                paddingEditText,
                paddingLeft,
                paddingEditText
            )
        }
        val margin = context.resources.getDimension(R.dimen.wm_margin_small)
        binding.wmDropDown.setBoxCornerRadii(
            margin,
            margin,
            margin,
            margin
        )
        binding.wmDropDown.isEnabled = isComponentEnabled
    }

    /**
     * Keeps the flag that dispatchTouchEvent checks in step with the visual state of the
     * TextInputLayout.
     */
    override fun setEnabled(enabled: Boolean) {
        this.isComponentEnabled = enabled
        binding.wmDropDown.isEnabled = enabled
    }

    fun setOnSelectedItem(onSelectValue: (SelectionListModel) -> Unit){
        this.onSelectValue = onSelectValue
    }

    fun setOnSelectedCategoryItem(onSelectCategoryValue: (SelectionListModel, String) -> Unit){
        this.onSelectCategoryValue = onSelectCategoryValue
    }

    /**
     * Accepts the item only when its wmId matches an option in any group. Otherwise, or when no
     * list is set, the current selection and text stay unchanged. For example, an item with wmId 5
     * is shown only if some group holds an option with wmId 5.
     */
    fun setSelectedItem(item: SelectionListModel){
        val listItems = list?.values
        val itemsContain = listItems?.filter {
            it.any { itemList -> item.wmId == itemList.wmId }
        }
        if (!itemsContain.isNullOrEmpty()) {
            itemSelected = item
            binding.wmEditDropDown.setText(item.wmText)
        }
    }

    /**
     * The edit text is always reset to the hint, even when message is null and the error is
     * cleared.
     */
    fun setErrorMessage(message: String?){
        binding.wmDropDown.error = message
        binding.wmEditDropDown.setText(hint)
        if (message!=null){
            binding.wmEditDropDown.hint = hint
            // Sets the left padding of the layout's second child to zero while an error is shown.
            binding.wmDropDown.getChildAt(1).apply {
                setPadding(
                    0,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
        }
    }

    /**
     * Only the local state and the text are reset; no selection callback is fired.
     */
    fun clearSelectedItem(){
        itemSelected = null
        binding.wmEditDropDown.setText(null)
    }
}
