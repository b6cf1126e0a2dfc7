/*
 * Renders a single-line outlined text field styled from shared theme constants. It keeps its own
 * copy of the entered text and reports the plain string of each edit to the caller. When the
 * keyboard type is Password, a trailing icon flips a remembered flag that switches between masked
 * and plain display. When isVisible is false nothing is drawn, but the remembered state is still
 * kept.
 */
package com.dalmedor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalmedor.composeui.R
import com.dalmedor.resources.PrimaryColors
import com.dalmedor.resources.PrimaryFonts
import com.dalmedor.resources.PrimaryTextSizes

@Composable
fun PrimaryInputField(
    hintText: String, text: String = "",
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    isVisible: Boolean = true,
    onValueChange: (String) -> Unit
) {

    // The text parameter only seeds this state on first composition; remember has no key, so later
    // changes to text are ignored and the field follows user edits rather than the caller.
    var mainText by remember { mutableStateOf(TextFieldValue(text = text)) }
    // Starts false, so password fields begin masked. Both states are declared before the isVisible
    // check, so they persist while the field is hidden and come back unchanged.
    var isPasswordVisible by remember { mutableStateOf(false) }

    if (isVisible) {

        val textStyle = LocalTextStyle.current.copy(
            color = PrimaryColors.PRIMARY_TEXT_COLOR,
            fontSize = PrimaryTextSizes.TEXT_SIZE_LARGE,
            fontFamily = PrimaryFonts.robotoMedium(),
            platformStyle = PlatformTextStyle()
        )

        // Password fields get an icon that toggles whether the text is shown
        val trailingIcon: (@Composable () -> Unit)? =
            if (keyboardOptions.keyboardType == KeyboardType.Password) {
                {
                    // Shows ic_show_pass while the text is masked and ic_hide_pass while it is
                    // shown. With a null contentDescription the icon has no accessibility label.
                    Icon(
                        painter = painterResource(
                            if (!isPasswordVisible)
                                R.drawable.ic_show_pass
                            else
                                R.drawable.ic_hide_pass
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(ButtonDefaults.IconSize)
                            .clickable {
                                // Flipping this state recomposes the field, which swaps the icon
                                // and the visualTransformation below together.
                                isPasswordVisible =
                                    !isPasswordVisible
                            }
                    )
                }
            } else {
                // Non-password fields pass null, so no trailing slot is reserved.
                null
            }

        // Each edit stores the whole TextFieldValue, which keeps cursor and selection, but the
        // caller gets only the plain string. For example, typing "c" after "ab" stores "abc" with
        // its cursor at 3 and sends "abc". Masking changes only the display, so the callback
        // always receives the real characters.
        OutlinedTextField(
            value = mainText,
            onValueChange = {
                mainText = it
                onValueChange(it.annotatedString.text)
            },
            modifier = modifier.padding(vertical = 0.dp),
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = hintText,
                    color = PrimaryColors.PRIMARY_HINT_COLOR,
                    fontSize = PrimaryTextSizes.TEXT_SIZE_LARGE,
                    fontFamily = PrimaryFonts.robotoMedium(),
                    textAlign = TextAlign.Center
                )
            },
            trailingIcon = trailingIcon,
            visualTransformation = if (keyboardOptions.keyboardType == KeyboardType.Password &&
                !isPasswordVisible
            )
                PasswordVisualTransformation()
            else
                VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(6.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = PrimaryColors.PRIMARY_FIELD_FOCUSED_COLOR,
                unfocusedBorderColor = PrimaryColors.PRIMARY_FIELD_IDLE_COLOR
            )
        )
    }
}
