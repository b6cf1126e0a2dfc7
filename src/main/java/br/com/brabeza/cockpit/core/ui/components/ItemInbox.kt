/*
 * Renders one inbox as a button whose label and colors come from the inbox model and a selection
 * flag. The title is built from the model, a spacer is placed before the button, and both the
 * button and its inner text pass that same model to onClickInbox. Selection only changes the
 * background and text colors, so the caller decides which inbox is selected.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
fun ItemInbox(
    inboxModel: InboxModel,
    onClickInbox: (InboxModel) -> Unit,
    isSelected: Boolean
) {
    // When showTotalNumber is true, a name of Leads with a total of 3 gives "Leads (3)". Otherwise
    // the label is the name alone.
    val title = if (inboxModel.showTotalNumber) "${inboxModel.name} (${inboxModel.total})" else inboxModel.name.toString()
    // The spacer is placed beside the button, not inside it, so the direction of the gap depends
    // on the parent layout.
    Spacer(Modifier.size(WMTheme.dimens.dsSpacingQuark))
    Button(
        onClick = { onClickInbox(inboxModel) },
        modifier = Modifier
            .testTag("btnCrmInbox"),
        colors = ButtonDefaults.buttonColors(
            if (isSelected) WMTheme.colors.dsColorsNeutralLowDark else WMTheme.colors.dsColorsNeutralHighMedium
        ),
        contentPadding = PaddingValues(
            horizontal = WMTheme.dimens.dsSpacingMicro,
            vertical = WMTheme.dimens.dsSpacingNano
        )
    ) {
        // The text has its own clickable that fills the width, so a tap on the label or on the
        // button padding calls onClickInbox with the same model.
        WMText(
            text = title,
            style = LocalWMTypography.current.androidBodySemiboldXSmall,
            modifier = Modifier
                .clickable { onClickInbox(inboxModel) }
                .fillMaxWidth(),
            color = if (isSelected) LocalWMColors.current.dsColorsNeutralHighLight else LocalWMColors.current.dsColorsNeutralLowMedium,
            textAlign = TextAlign.Center,
        )
    }
}
