/*
 * Shows a full-width dropdown for choosing one entry from a list of name-and-flag pairs, with the
 * current name drawn in a disabled, read-only text field that anchors a menu of all entries. Local
 * state holds whether the menu is open and which pair is shown. Picking a row updates that pair,
 * closes the menu and passes the chosen name to the optional callback. Each pair's flag decides
 * whether an up-down icon precedes its name, and a checkmark marks the row whose name equals the
 * selectedItem argument.
 */
package com.dalmedor.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torritec.sdk.common.R

/**
 * Default data for the list and selection parameters, so the composable can render with no
 * arguments.
 */
private val previewData = listOf(
    "ShotList1" to false,
    "ShotList2" to true
)

/**
 * selectedItem only seeds the shown pair on first composition, because its remember call has no
 * key, so a later argument change does not replace a pick made in the menu. The argument is still
 * read directly for the text field's leading slot and for the checkmark.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@Composable
fun ShotListDropdownList(
    selectedItem: Pair<String, Boolean> = Pair(previewData.first().first, true),
    items: List<Pair<String, Boolean>> = previewData,
    onValueChange: ((String) -> Unit)? = null
) {
    // An empty list draws nothing and skips the state setup below.
    if (items.isEmpty()) return

    // value to keep track of the dropdown's expanded state
    var expanded by remember { mutableStateOf(false) }
    // value to keep track of the selected text (for display)
    var selectedText by remember { mutableStateOf(selectedItem) }

    // The expanded flag is flipped rather than set to the requested value, so each tap on the
    // anchor opens or closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {

        // Because the field is disabled it cannot take focus or show a keyboard, and its text uses
        // disabledTextColor. When selectedItem's flag is true, the leading slot gets an empty
        // composable, which reserves icon space without drawing anything; a null slot reserves
        // none.
        TextField(
            // The `menuAnchor` modifier must be passed to the text field for correctness.
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
                .fillMaxWidth()
                .border(
                    1.dp,
                    colorResource(R.color.dividerColor),
                    RoundedCornerShape(8.dp)
                ),

            value = selectedText.first,
            // disable the text field
            enabled = false,
            readOnly = true,
            onValueChange = {},
            textStyle = TextStyle(
                color = colorResource(R.color.captureOrderTextGray),
                fontSize = 16.sp,
                fontWeight = FontWeight(integerResource(id = R.integer.font_weight_400)),
                fontFamily = FontFamily(
                    Font(R.font.roboto)
                ),
            ),
            leadingIcon = if (selectedItem.second) {
                {}
            } else null,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = LocalContentColor.current.copy(LocalContentAlpha.current),
                disabledTextColor = LocalContentColor.current.copy(ContentAlpha.disabled),
                backgroundColor = colorResource(R.color.captureOrderItemBackground),
                //hide the indicator line
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )
        // Dismissing the menu only closes it and leaves the shown pair unchanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(
                colorResource(R.color.captureOrderItemBackground),
                RectangleShape
            )
        ) {
            // Rows follow list order. Clicking one stores the whole pair for display, closes the
            // menu, then sends only its name to onValueChange, which is skipped when null.
            items.forEachIndexed { index, value ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = value.first,
                            style = TextStyle(
                                color = colorResource(R.color.captureOrderTextGray),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(integerResource(id = R.integer.font_weight_400)),
                                fontFamily = FontFamily(
                                    Font(R.font.roboto)
                                )
                            )
                        )
                    },
                    onClick = {
                        selectedText = value
                        expanded = false
                        onValueChange?.invoke(selectedText.first)
                    },
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth(),
                    leadingIcon = {
                        if (value.second) {
                            // The up-down icon appears only for pairs whose flag is true, and
                            // other rows leave the slot empty.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_vector_up_down),
                                contentDescription = "backIcon"
                            )
                        }
                    },
                    trailingIcon = {
                        if (value.first == selectedItem.first) {
                            // Matching is by name against the selectedItem argument, not the
                            // locally picked pair, so entries sharing that name all show the
                            // checkmark.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_checkmark_gray),
                                contentDescription = "backIcon"
                            )
                        }
                    }
                )
                // Dividers go between rows but not after the last one, so with three items they
                // follow indexes 0 and 1 only.
                if (index < items.size - 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = colorResource(R.color.dividerColor)
                    )
                }
            }
        }
    }
}

/*
 * Shared composable lambda that draws the up-down vector icon from the SDK resources, labelled
 * "backIcon" for accessibility.
 */
val shotListDropdownIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_vector_up_down), contentDescription = "backIcon")
}
