/*
 * Renders a card where a lead limit is switched on or off and a quantity is picked from a bottom
 * sheet, followed by a fixed informational note. LeadLimiter keeps the switch state in remembered
 * state and reports the effective value to the caller. That value is the local state combined with
 * the enabled flag. SecondLine keeps its own remembered selection and opens BottomSheetRadioList
 * through the activity's fragment manager only when the switch is on and enabled and the list is
 * non-empty. It then forwards the chosen item to the caller before storing it. The quantity row
 * appears only when an activity is supplied, and ThirdLine has no inputs.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse.ItemLeadLimited
import br.com.brabeza.design.components.bottomsheet.BottomSheetRadioList
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.WM_CHIP_DESELECT
import br.com.brabeza.design.core.ui.theme.WM_COLOR_BLACK
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_200
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_400
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * initialEnabledSwitchLeadLimited both allows toggling and is required for the switch to show as
 * checked, and a null value counts as disabled. A null or zero initialNumberLeadLimited means the
 * limit starts off.
 */
@Composable
fun LeadLimiter(
    initialEnabledSwitchLeadLimited: Boolean?,
    initialNumberLeadLimited: Int?,
    listModelQtyLead: List<ItemLeadLimited>,
    activity: FragmentActivity?,
    onCheckedSwitch: (Boolean) -> Unit,
    onNumberLeadLimitedSelected: (ItemLeadLimited) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(WM_COLOR_WHITE, shape = RectangleShape),
        colors = CardDefaults.cardColors(
            containerColor = WM_COLOR_WHITE
        ),
        border = BorderStroke(1.dp, WM_COLOR_GRAY_50)
    ) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            // Seeded once from the initial number, so 5 gives true while 0 or null gives false.
            // Because remember has no keys, later changes to initialNumberLeadLimited do not reset
            // this state.
            val checkedStateSwitch = remember {
                mutableStateOf(initialNumberLeadLimited != null && initialNumberLeadLimited != 0)
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lead_limiter),
                        contentDescription = "Ícone",
                        tint = WM_COLOR_RED_600
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    WMText(
                        text = stringResource(R.string.title_lead_limited),
                        style = LocalWMTypography.current.androidTitleMedium
                    )
                }
                // The displayed value requires both flags. For example, a local state of true with
                // the enabled flag false shows as off, and the disabled switch cannot be toggled.
                Switch(
                    checked = checkedStateSwitch.value && initialEnabledSwitchLeadLimited == true,
                    onCheckedChange = {
                        checkedStateSwitch.value = it
                    },
                    enabled = initialEnabledSwitchLeadLimited == true,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = WM_COLOR_WHITE,
                        checkedTrackColor = Color(0xFF269957),
                        checkedBorderColor = WM_COLOR_WHITE,
                        uncheckedThumbColor = WM_COLOR_WHITE,
                        uncheckedTrackColor = WM_COLOR_GRAY_200,
                        uncheckedBorderColor = WM_COLOR_WHITE
                    ),
                    modifier = Modifier.graphicsLayer(scaleX = 0.8f, scaleY = 0.8f)
                )
            }
            // Reports the current switch state on every composition
            onCheckedSwitch(checkedStateSwitch.value && initialEnabledSwitchLeadLimited == true)
            // Without an activity there is no fragment manager for the bottom sheet, so the
            // quantity row is omitted entirely.
            activity?.let {
                SecondLine(
                    title = stringResource(id = R.string.title_bottom_sheet_lead_limited),
                    listModelQtyLead = listModelQtyLead,
                    activity = it,
                    checkedStateSwitch = checkedStateSwitch.value,
                    enabledSwitchLeadLimited = initialEnabledSwitchLeadLimited,
                    onNumberLeadLimitedSelected = onNumberLeadLimitedSelected,
                    initialNumberLeadLimited = initialNumberLeadLimited
                )
            }

            ThirdLine()
        }
    }
}

/**
 * Shows the current quantity text and a chevron as one clickable row. Both are tinted black only
 * when the switch is on and enabled, and gray otherwise.
 */
@Composable
private fun SecondLine(
    title: String,
    listModelQtyLead: List<ItemLeadLimited>,
    activity: FragmentActivity,
    checkedStateSwitch: Boolean?,
    enabledSwitchLeadLimited: Boolean?,
    onNumberLeadLimitedSelected: (ItemLeadLimited) -> Unit,
    initialNumberLeadLimited: Int?
) {
    val numberLeadLimitedSelectedDefault =
        stringResource(R.string.select_quantity_lead_limited_default)
    val numberLeadLimitedSelectedDisplayed =
        stringResource(R.string.select_quantity_lead_limited)
    // Computed once, from the first composition's arguments. The id is the initial number as a
    // string, and Kotlin turns a null Int? into "null".
    val numberLeadLimitedSelected =
        remember {
            mutableStateOf(
                ItemLeadLimited(
                    id = initialNumberLeadLimited.toString(),
                    text =
                    if (initialNumberLeadLimited == null || initialNumberLeadLimited == 0) numberLeadLimitedSelectedDefault
                    else numberLeadLimitedSelectedDisplayed.format(initialNumberLeadLimited)
                )
            )
        }
    Row(
        modifier = Modifier
            .padding(start = 4.dp, top = 16.dp)
            .fillMaxWidth()
            .clickable {
                // All three conditions must hold; otherwise the click does nothing. A click with
                // an empty list or the switch off is ignored silently.
                if (checkedStateSwitch == true && listModelQtyLead.isNotEmpty()
                    && enabledSwitchLeadLimited == true
                ) {
                    BottomSheetRadioList(
                        title = title,
                        list = listModelQtyLead,
                        selected = numberLeadLimitedSelected.value,
                        callback = {
                            val selected = it as? ItemLeadLimited
                            selected?.let {
                                // The caller is notified first. The local state is then updated so
                                // the row text recomposes with the chosen item's text.
                                onNumberLeadLimitedSelected(it)
                                numberLeadLimitedSelected.value = it
                            }
                        }
                    ).show(activity.supportFragmentManager, null)
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        WMText(
            text = numberLeadLimitedSelected.value.text,
            style = LocalWMTypography.current.androidTitleMedium,
            color = if (checkedStateSwitch == true && enabledSwitchLeadLimited == true) WM_COLOR_BLACK
            else WM_COLOR_GRAY_50
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = "Ícone",
            modifier = Modifier.size(20.dp),
            tint = if (checkedStateSwitch == true && enabledSwitchLeadLimited == true) WM_COLOR_BLACK
            else WM_COLOR_GRAY_50
        )
    }
}

@Composable
private fun ThirdLine() {
    // The padding before background sits outside the tinted rounded area and adds 16dp above it.
    // The padding after background gives 8dp of inner spacing inside the tint.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(WM_CHIP_DESELECT, RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info_label),
            contentDescription = "Ícone",
            tint = WM_COLOR_GRAY_400
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The note uses the theme's neutral colour from LocalWMColors rather than a fixed
        // constant, unlike the other rows.
        WMText(
            text = stringResource(R.string.info_lead_limited),
            style = LocalWMTypography.current.androidSubtitleSmall,
            color = LocalWMColors.current.neutralLowMedium
        )
    }
}

/**
 * The enabled flag is false, so the switch is disabled and shows unchecked even though the initial
 * number is 1. The null activity leaves out the quantity row, so only the title row and the note
 * render.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMeuComponente() {
    WMTheme {
        LeadLimiter(
            initialEnabledSwitchLeadLimited = false,
            initialNumberLeadLimited = 1,
            activity = null,
            onCheckedSwitch = {},
            onNumberLeadLimitedSelected = {},
            listModelQtyLead = listOf()
        )
    }
}
