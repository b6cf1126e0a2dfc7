/*
 * Draws a Material button whose background, label color, size and font come from shared theme
 * constants, and passes each press to the caller's onClick; the caller's modifier sizes and places
 * the button itself.
 */
package com.dalmedor.components

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalmedor.resources.PrimaryColors
import com.dalmedor.resources.PrimaryFonts
import com.dalmedor.resources.PrimaryTextSizes

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Only the background color is overridden, so all other button colors keep their
    // ButtonDefaults values.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = PrimaryColors.PRIMARY_COMPONENT_BG_COLOR
        )
    ) {
        Text(
            text = text,
            modifier = Modifier,
            color = PrimaryColors.PRIMARY_COMPONENT_TEXT_COLOR,
            fontSize = PrimaryTextSizes.TEXT_SIZE_MEDIUM,
            fontFamily = PrimaryFonts.robotoBold()
        )
    }
}
