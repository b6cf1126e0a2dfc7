/*
 * Draws a single input whose placeholder also acts as a floating label, with a border, a trailing
 * icon and optional supporting text underneath. The caller owns the text: it passes in value and
 * receives edits through onValueChange, and the field never changes the text itself. The only
 * internal state is isFocused, which focus events keep up to date. That flag, together with the
 * caller's isError and isValidated flags, decides the border, the label's look, whether the
 * editable text is shown and which trailing icon appears.
 */
package br.com.brabeza.cockpit.core.ui.components

import br.com.brabeza.cockpit.core.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/**
 * Text field with a placeholder label, a trailing clear/error/validated icon
 * and an optional supporting text below it.
 */
/** WMTextField under the argument names that other callers use. */
@Composable
fun WMTextField(
    modifier: Modifier,
    value: String,
    label: String,
    isFieldError: Boolean,
    isFieldSuccess: Boolean,
    keyboardOptions: KeyboardOptions,
    onClickClear: () -> Unit,
    onValueChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    tagClear: String,
    tagTextField: String,
) = WMTextField(
    modifier = modifier, value = value, isError = isFieldError, isValidated = isFieldSuccess, placeholder = label,
    testTagIcon = tagClear, testTag = tagTextField, keyboardOptions = keyboardOptions, onIconClick = onClickClear,
    onValueChange = onValueChange, onFocusChanged = onFocusChanged,
)

@Composable
fun WMTextField(
    modifier: Modifier,
    value: String,
    isError: Boolean,
    isValidated: Boolean,
    supportingText:String="",
    placeholder:String,
    singleLine:Boolean=true,
    testTagIcon:String,
    testTag:String,
    keyboardOptions: KeyboardOptions,
    onIconClick: () -> Unit,
    onValueChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit
) {

    val focusRequester = remember { FocusRequester() }
    // Starts as focused when the first value is non-empty, so a prefilled field opens in its
    // raised-label style. The remember has no key, so later changes to value never reset the flag.
    // After that, only focus events change it.
    var isFocused by remember { mutableStateOf(value?.isNotEmpty() == true) }
    val mainModifier = modifier
        .testTag(testTag)
        .focusRequester(focusRequester)
        .onFocusChanged { focusState ->
            isFocused = focusState.isFocused
            // The local flag is set before the caller hears about the change, so the border and
            // label restyle even if the caller ignores the event.
            onFocusChanged.invoke(focusState)
        }
    // Everything in the trailing lambda is the decoration drawn around the editable text. The text
    // itself only appears where innerTextField is invoked.
    BasicTextField(
        singleLine = singleLine,
        value = value,
        onValueChange = onValueChange,
        modifier = mainModifier,
        keyboardOptions = keyboardOptions,
        textStyle = LocalWMTypography.current.dsTypeMobileBodyRegularSmall.copy(color = LocalWMColors.current.dsColorsNeutralLowDark)
    ) { innerTextField ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The border is 2dp when focused and 1dp otherwise. For colour, error wins over focus.
            // For example, a focused field with isError set gets a 2dp border in the critical
            // colour.
            Surface(
                Modifier,
                shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingNano),
                border = BorderStroke(
                    if (isFocused) 2f.dp
                    else 1f.dp,
                    color = if (isError) LocalWMColors.current.dsColorsFeedbackCriticalMedium
                    else if (isFocused) LocalWMColors.current.dsColorsBrandComplementaryMedium
                    else LocalWMColors.current.dsColorsNeutralLowLight
                )
            ) {
                // The 8dp horizontal padding keeps the label and the trailing icon off the border.
                Box(
                    modifier = Modifier
                        .background(LocalWMColors.current.dsColorsNeutralHighLighter)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The fixed height keeps the field the same size whether it shows only the
                        // label or the label plus the text. The weight lets this column take all
                        // the width the trailing icon leaves over.
                        Column(
                            modifier = Modifier
                                .height(LocalWMDimens.current.dsSpacingMedium)
                                .weight(1f, true),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start

                        ) {

                            // The label's colour follows the same order as the border: error
                            // first, then focus, then neutral. Its style has three states. It is a
                            // small semibold caption when focused, a small uppercase caption when
                            // unfocused with text, and body size when empty and unfocused, where
                            // it stands in for the missing input.
                            Text(
                                text = placeholder,
                                color = if (isError) Color.Red
                                else if (isFocused) LocalWMColors.current.dsColorsBrandComplementaryMedium
                                else LocalWMColors.current.dsColorsNeutralLowMedium,
                                style = if (isFocused) LocalWMTypography.current.dsTypeMobileCaptionSemibold2xSmall
                                else if (value?.isNotEmpty() == true) LocalWMTypography.current.dsTypeMobileUppercaseRegular2xSmall
                                else LocalWMTypography.current.dsTypeMobileBodyRegularSmall,
                            )
                            // When the field is empty and unfocused, the editable text is left
                            // out, so only the label fills the column.
                            if (isFocused || value?.isNotEmpty() == true) {
                                innerTextField()
                            }
                        }

                        // Only one trailing icon is shown, chosen in this order: clear, then
                        // error, then validated, then none. For example, with isError true, the
                        // field focused and "abc" typed, the clear icon shows instead of the error
                        // icon. The error icon comes back once focus leaves.
                        if (value.isNotEmpty() && isFocused) {
                            Icon(
                                painterResource(R.drawable.ic_close),
                                "button icon",
                                modifier = Modifier
                                    .size(24.dp)
                                    .testTag(testTagIcon)
                                    .clickable {
                                        // The component does not empty the text itself. Whatever
                                        // the click should do, such as passing an empty value back
                                        // in, is up to the caller.
                                        onIconClick()
                                    },
                            )
                            // The 2dp gap separates the icon from the right-hand padding. The same
                            // gap follows each of the other icons.
                            Spacer(modifier = Modifier.width(2.dp))
                        } else if (isError) {
                            Icon(
                                painterResource(R.drawable.ic_area),
                                "error icon",
                                modifier = Modifier.size(20.dp),
                                tint = LocalWMColors.current.dsColorsFeedbackCriticalMedium
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        } else if (isValidated) {
                            Icon(
                                painterResource(R.drawable.ic_sorting_car),
                                "validated icon",
                                modifier = Modifier.size(20.dp),
                                tint = LocalWMColors.current.dsColorsFeedbackPositiveMedium
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }

                    }
                }
            }
            // The default empty string hides this block completely, spacer included.
            if (supportingText.isNotEmpty()){
                Spacer(modifier = Modifier.height(LocalWMDimens.current.dsSpacingQuark))
                // The supporting text turns the critical colour only while isError is set.
                // Otherwise it stays neutral.
                WMText(
                    text = supportingText,
                    typography =  LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                    color = if (isError) LocalWMColors.current.dsColorsFeedbackCriticalMedium else LocalWMColors.current.dsColorsNeutralLowLight
                )
            }
        }
    }
}
