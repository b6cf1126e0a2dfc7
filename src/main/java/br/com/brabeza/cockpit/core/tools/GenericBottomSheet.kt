package br.com.brabeza.cockpit.core.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import br.com.brabeza.cockpit.core.base.BaseBottomSheet
import br.com.brabeza.design.components.button.WMButton

/**
 * A bottom sheet with one message and one button; the button closes the sheet and then runs the
 * given action. The defaults give the system its no-argument constructor: a sheet it re-creates
 * (e.g. after a rotation) has lost its action and closes, as its caller shows it again.
 */
class GenericBottomSheet(
    private val message: String = "",
    private val buttonText: String = "",
    private val onButtonClick: () -> Unit = {}
) : BaseBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = message })
            addView(WMButton(context, null).apply {
                text = buttonText
                setOnClickListener {
                    dismiss()
                    onButtonClick()
                }
            })
        }
    }
}
