/*
 * Draws the expanded body of a lead qualification card: a top section, a small themed gap, then a
 * bottom section shaped by the AI status and the percentage value. It can only be called from an
 * AnimatedVisibility content block, and it shares the card's expansion flag with its caller.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

@Composable
internal fun AnimatedVisibilityScope.LeadQualificationCardDetails(
    type: StatusAI,
    percentageValue: Int,
    onChatSummaryClick: () -> Unit,
    isExpanded: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MiddleSectionTop()
        Spacer(Modifier.height(LocalWMDimens.current.dsSpacingQuark))
        // A summary click first runs the caller's handler and then sets the shared flag to false,
        // which collapses the card and hides this content.
        MiddleSectionBottom(
            type = type,
            percentageValue = percentageValue,
            onChatSummaryClick = {
                onChatSummaryClick()
                isExpanded.value = false
            }
        )
    }
}
