/*
 * Builds a themed text field from a layout that holds a TextInputLayout around a CustomEditText.
 * It reads XML attributes into fields and then lets setComponent apply them to both views. The
 * constructor must inflate and bind the two views first, because every public method works through
 * binding. The listeners that setComponent installs read isInnerDropDown and innerHintDropDown,
 * which setHintToDropDown sets later, so dropdown hint mode can switch on without reinstalling
 * them.
 */
package br.com.brabeza.design.components.fields

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doOnTextChanged
import br.com.brabeza.design.components.databinding.LayoutInputTextBinding
import br.com.brabeza.design.components.util.CustomEditText
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBindings

class InputText : ConstraintLayout {

    private val binding: LayoutInputTextBinding
    /**
     * Holds the input type read from attributes. setComponent and setErrorMessage compare it
     * exactly against the text-password type to choose icons.
     */
    private var typeEditText: Int = 1
    private var hint = ""
    /**
     * Only the attributes set this field. setPrefix changes the view but not this field, so the
     * prefix recolouring follows the attribute value alone.
     */
    private var prefixText: String? = null
    private var imeOptions: Int = 1

    constructor(context: Context, attrs: AttributeSet?) : super(
        // Wraps the context in the component theme, falling back to the base style
        ContextThemeWrapper(
            context,
            context.obtainStyledAttributes(intArrayOf(0)).let {
                val styleResId = it.getResourceId(0, R.style.WMBaseComponens)
                it.recycle()
                styleResId
            }
        ),
        attrs,
        0
    ) {

        val scale = Resources.getSystem().displayMetrics.density

        val root = LayoutInflater.from(this.context).inflate(R.layout.layout_input_text, this)

        // Each required child is looked up on its own so a missing one can be reported by name,
        // and wm_inputText is only looked up once wm_editText has been found.
        val editText = ViewBindings.findChildViewById<CustomEditText>(this, R.id.wm_editText)
        val inputText = if (editText != null) {
            ViewBindings.findChildViewById<TextInputLayout>(this, R.id.wm_inputText)
        } else {
            null
        }

        if (editText == null || inputText == null) {
            val missingId = if (editText == null) {
                R.id.wm_editText
            } else {
                R.id.wm_inputText
            }
            // Construction stops here and names whichever required id was absent, since binding
            // cannot be built without both views.
            throw NullPointerException(
                StringBuilder()
                    .append("Missing required view with ID: ")
                    .append(root.resources.getResourceName(missingId)).toString()
            )
        }

        binding = LayoutInputTextBinding(this, editText, inputText)

        // Fresh ids keep several InputText instances in one hierarchy from sharing the layout's
        // fixed ids. After this, the two views can be reached only through binding, not by
        // R.id.wm_editText or R.id.wm_inputText.
        inputText.id = ViewCompat.generateViewId()
        editText.id = ViewCompat.generateViewId()

        // With null attrs nothing is read and setComponent does not run here, so the icons,
        // colours and listeners stay unset until a caller invokes it.
        attrs?.let {
            val theme = context.obtainStyledAttributes(
                it,
                br.com.brabeza.design.components.R.styleable.InputText,
                0,
                0
            )

            try {
                // Indices into the InputText styleable
                typeEditText = theme.getInt(4, 1)

                hint = theme.getString(1) ?: ""
                imeOptions = theme.getInt(5, EditorInfo.IME_ACTION_NONE)

                // Index 3 is the digits string and index 2 the max length; with no max length the
                // filter falls back to Integer.MAX_VALUE, so length is effectively unlimited.
                val digits = theme.getString(3)
                if (digits != null) {
                    editText.keyListener = DigitsKeyListener.getInstance(digits)
                }
                // This replaces any filters the edit text already had, and a later setFilters call
                // replaces this length filter in turn.
                editText.filters = arrayOf(
                    InputFilter.LengthFilter(
                        theme.getInt(2, Integer.MAX_VALUE)
                    )
                )

                inputText.isEnabled = theme.getBoolean(0, true)

                prefixText = theme.getString(6)

                // Runs only after every field above has been read, because it copies those fields
                // onto the views.
                setComponent()
            } finally {
                // The TypedArray is recycled even if reading or setComponent throws.
                theme.recycle()
            }
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.wmEditText.addTextChangedListener(textWatcher)
    }

    fun doOnTextChanged(action: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        binding.wmEditText.doOnTextChanged(action)
    }

    fun getEditText(): TextInputEditText {
        return binding.wmEditText
    }

    /**
     * Reports the inner layout's state to match setEnabled, not the ConstraintLayout's own flag.
     */
    fun getEnabled(): Boolean = binding.wmInputText.isEnabled

    fun getInputLayout(): TextInputLayout = binding.wmInputText

    fun getText(): String = binding.wmEditText.text.toString()

    fun setAlwaysLastSelection(status: Boolean) {
        binding.wmEditText.setAlwaysLastSelection(status)
    }

    fun setComponent() {
        // The comparison is exact. TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD gets the
        // visibility toggle, but adding a flag such as TYPE_TEXT_FLAG_NO_SUGGESTIONS changes the
        // value, and the field gets the clear-text icon instead.
        if (typeEditText == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.wmInputText.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
        } else {
            binding.wmInputText.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
            binding.wmInputText.setEndIconDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_close_black)
            )
        }
        // One colour state list tints the error icon, the error text and the box stroke.
        val errorColor = context.resources.getColorStateList(R.color.wm_it_box_error_state)
        binding.wmInputText.setErrorIconTintList(errorColor)
        binding.wmInputText.setErrorTextColor(errorColor)
        binding.wmInputText.setBoxStrokeErrorColor(errorColor)
        context.resources.getDimension(R.dimen.wm_margin_small).let {
            binding.wmInputText.setBoxCornerRadii(it, it, it, it)
        }
        binding.wmInputText.hint = hint
        // An empty or absent prefix leaves the layout's prefix untouched.
        if (!prefixText.isNullOrEmpty()) {
            binding.wmInputText.prefixText = prefixText
        }

        binding.wmEditText.imeOptions = imeOptions
        binding.wmEditText.inputType = typeEditText

        // The edit text's own hint shows only while the field is focused in dropdown mode.
        // Otherwise it is cleared, and the layout's floating hint remains.
        binding.wmEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isInnerDropDown) {
                binding.wmEditText.hint = innerHintDropDown
            } else {
                binding.wmEditText.hint = null
            }
        }

        // Each call to setComponent adds another watcher here, while the focus listener above is
        // simply replaced.
        binding.wmEditText.doOnTextChanged { text, _, _, _ ->
            if (isInnerDropDown && text.isNullOrEmpty()) {
                binding.wmEditText.hint = innerHintDropDown
            }
            if (prefixText.isNullOrEmpty().not()) {

                // The prefix is grey while the field is empty and black once it holds text. For
                // example, setText("") turns it grey and setText("12") turns it black.
                if (text.isNullOrEmpty()) {
                    val errorPrefix =
                        context.resources.getColor(R.color.wm_color_gray_400)
                    val colorStateList = ColorStateList.valueOf(errorPrefix)
                    binding.wmInputText.setPrefixTextColor(colorStateList)
                } else {
                    val errorPrefix = context.resources.getColor(R.color.wm_color_black)
                    val colorStateList = ColorStateList.valueOf(errorPrefix)
                    binding.wmInputText.setPrefixTextColor(colorStateList)
                }
            }
        }
    }

    /**
     * This does not call super, so only the inner layout changes state and the ConstraintLayout
     * keeps its own flag.
     */
    override fun setEnabled(status: Boolean) {
        binding.wmInputText.isEnabled = status
    }

    fun setErrorMessage(text: String?) {
        binding.wmInputText.error = text

        // Any non-null message, even an empty one, enters the error state. Null leaves the error
        // state and restores the primary and accent colours.
        if (text != null) {
            val colorValue = context.resources.getColorStateList(R.color.wm_it_box_error_state)
            if (typeEditText != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.wmInputText.setErrorIconDrawable(R.drawable.ic_error_outline_black)
            }

            binding.wmInputText.setEndIconTintList(colorValue)
            binding.wmInputText.isErrorEnabled = true
            // Pads whichever view sits at index 1 of the layout by 4 pixels on the left, since
            // setPadding takes pixel values.
            binding.wmInputText.getChildAt(1).setPadding(4, 0, 0, 0)
            binding.wmEditText.setTextColor(colorValue)
        } else {
            val errorColor =
                ColorStateList.valueOf(context.resources.getColor(R.color.wm_colorPrimary))
            binding.wmInputText.setEndIconTintList(errorColor)
            binding.wmInputText.isErrorEnabled = false
            val valueColor =
                ColorStateList.valueOf(context.resources.getColor(R.color.wm_colorAccent))
            binding.wmEditText.setTextColor(valueColor)
        }
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.wmEditText.filters = filters
    }

    fun setHint(text: String) {
        binding.wmInputText.hint = text
    }

    /**
     * setHintToDropDown sets these two fields, and the focus and text listeners from setComponent
     * read them.
     */
    private var innerHintDropDown: String? = null
    private var isInnerDropDown: Boolean = false

    /**
     * A null text is ignored, and nothing in this class switches dropdown mode off once it is on.
     */
    internal fun setHintToDropDown(text: String?) {
        if (text != null) {
            binding.wmEditText.hint = text
            isInnerDropDown = true
            innerHintDropDown = text
        }
    }

    /**
     * The action's return value becomes the listener's result, which tells the TextView whether
     * the editor action was consumed.
     */
    fun setOnEditorActionListener(action: (TextView, actionCode: Int, event: KeyEvent?) -> Boolean) {
        binding.wmEditText.setOnEditorActionListener { v, actionId, event ->
            action(v, actionId, event)
        }
    }

    fun setPrefix(text: String) {
        binding.wmInputText.prefixText = text
    }

    fun setSelection(index: Int) {
        binding.wmEditText.setSelection(index)
    }

    /**
     * Setting text fires the registered watchers, including the prefix recolouring once
     * setComponent has run.
     */
    fun setText(text: String) {
        binding.wmEditText.setText(text)
    }
}
