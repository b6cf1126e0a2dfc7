package br.com.brabeza.design.components.bottomsheet.compose

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight

import br.com.brabeza.design.components.button.WMButton

/**
 * Bottom sheet modal that holds the header, body and footer configuration of the component and shows it over an activity
 */
class BottomSheetCompose {
    /**
     * Each part stays null until its setter runs, and is passed to ModalBottomSheet as it stands
     * when show is called.
     */
    var header: Header? = null
    /**
     * Typed as Body.Message, so the checkbox body variant cannot be set on this class.
     */
    private var body: Body.Message? = null
    private var footer: Footer? = null

    /**
     * Method to set the settings of footer type of Footer.ButtonSingle.FirstButton
     *
     * @param firstButtonOnClick param with the callback for the click action on the button
     *
     * @param firstButtonText String param with the text content for the WMButton
     *
     * @param firstButtonEnabled Boolean param with the enable or disable state for the WMButton
     *
     * @param firstButtonType WMButton.Type param with the custom type for the WMButton
     */
    fun setFooter(
        firstButtonOnClick: (() -> Unit)? = null,
        firstButtonText: String? = null,
        firstButtonEnabled: Boolean = true,
        firstButtonType: WMButton.Type = WMButton.Type.TYPE_CONTAINED
    ) {
        // Calling either setFooter replaces any footer set before; the last call wins.
        // The arguments are passed by position, in the order of the FirstButton constructor.
        footer = Footer.ButtonSingle.FirstButton(
            firstButtonText,
            firstButtonOnClick,
            firstButtonEnabled,
            firstButtonType
        )
    }

    fun setHeader() {
        // The title is always set to an empty string, so the header shows no title text.
        header = Header.HeaderPlain().apply {
            title = ""
            titleWeight = FontWeight.Bold
        }
    }

    /** The two-button footer under the argument names that other callers use. */
    fun setFooter(
        firstButtonText: String? = null, firstButtonOnclick: (() -> Unit)? = null, secondButtonText: String? = null,
        secondButtonType: WMButton.Type = WMButton.Type.TYPE_TEXT, firstTextButton: String? = null,
        onFirstClickButton: (() -> Unit)? = null, secondTextButton: String? = null, typeBtnSecond: WMButton.Type? = null,
    ) = setFooter(
        firstButtonText = firstButtonText ?: firstTextButton, firstButtonOnClick = firstButtonOnclick ?: onFirstClickButton,
        secondButtonText = secondButtonText ?: secondTextButton, secondButtonType = typeBtnSecond ?: secondButtonType,
    )

    /** Header with an icon above the title (the 360 capture-mode warning uses it). */
    fun setHeader(icon: Int, title: String, titleWeight: FontWeight) {
        header = Header.HeaderIcon().also {
            it.iconResourceId = icon
            it.title = title
            it.titleWeight = titleWeight
        }
    }

    fun setBody(
        text: String
    ) {
        body = Body.Message(
            message = text
        )
    }

    /**
     * The sheet is attached to the activity's android.R.id.content view; each call adds a new
     * ComposeView, so calling show twice stacks two sheets.
     */
    fun show(
        activity: Activity,
        closeClickingOutside: Boolean = true
    ) = (activity.findViewById<View>(android.R.id.content) as ViewGroup).let { viewGroup ->
        ComposeView(context = viewGroup.context).let { composeView ->
            composeView.apply {
                // The view group and compose view are handed to the sheet so that it can remove
                // itself from the content view.
                setContent {
                    ModalBottomSheet(
                        header = header,
                        body = body,
                        footer = footer,
                        parent = viewGroup,
                        composeView = composeView,
                        closeClickingOutside = closeClickingOutside
                    )
                }
            }.run {
                // Adding the view last means setContent is already in place before the view joins
                // the hierarchy.
                viewGroup.addView(this)
            }
        }
    }

    /**
     * Method to set the settings of footer type of Footer.ButtonMultiple.
     * Has support for two buttons, each one with its own WMButton.Type.
     *
     * @param firstButtonText String param with the text content for the first WMButton
     *
     * @param firstButtonType WMButton.Type param with the custom type for the first WMButton
     *
     * @param firstButtonEnabled Boolean param with the enable or disable state for the first WMButton
     *
     * @param firstButtonOnClick param with the callback for the click action on the first button
     *
     * @param secondButtonText String param with the text content for the second WMButton
     *
     * @param secondButtonType WMButton.Type param with the custom type for the second WMButton
     *
     * @param secondButtonEnabled Boolean param with the enable or disable state for the second WMButton
     *
     * @param secondButtonOnClick param with the callback for the click action on the second button
     */
    fun setFooter(
        firstButtonText: String? = null,
        firstButtonEnabled: Boolean = true,
        firstButtonType: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
        firstButtonOnClick: (() -> Unit)? = null,
        secondButtonText: String? = null,
        secondButtonOnClick: (() -> Unit)? = null,
        secondButtonEnabled: Boolean = true,
        secondButtonType: WMButton.Type = WMButton.Type.TYPE_TEXT
    ) {
        // The button arguments are passed by position here, so their order must match the
        // FirstButton and SecondButton constructors, not the order of this method's parameters.
        footer = Footer.ButtonMultiple(
            firstButton = Footer.ButtonSingle.FirstButton(
                firstButtonText,
                firstButtonOnClick,
                firstButtonEnabled,
                firstButtonType
            ),
            secondButton = Footer.ButtonSingle.SecondButton(
                secondButtonText,
                secondButtonOnClick,
                secondButtonEnabled,
                secondButtonType

            )
        )
    }
}
