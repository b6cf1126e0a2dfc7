/*
 * Captures a StatusAI, an integer and a callback, and emits MiddleSectionBottom with them whenever
 * Compose invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

// Re-runs MiddleSectionBottom with the captured arguments.
private class MiddleSectionBottomComposableLambda(
    private val status: StatusAI,
    private val value: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fields are fixed at construction, so every invocation renders with the same status,
        // value and callback.
        MiddleSectionBottom(status, value, action)
    }
}

/**
 * Shows the bottom of a lead item's middle section, picking a qualification-ready or not-ready
 * view from the AI status.
 */
@Composable
fun MiddleSectionBottomContent(type: StatusAI, percentageValue: Int, onButtonClick: () -> Unit) {
    // Background comes before padding, so the colored rectangle spans the full width while the
    // nano spacing insets only the children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalWMColors.current.dsColorsNeutralHighLighter,
                shape = RectangleShape
            )
            .padding(LocalWMDimens.current.dsSpacingNano),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any status other than QUALIFICATION_SUCCESS shows the not-ready view, where
        // percentageValue and onButtonClick go unused.
        if (type == StatusAI.QUALIFICATION_SUCCESS) {
            QualificationReadySection(percentageValue, onButtonClick)
        } else {
            QualificationNotReadySection()
        }
    }
}
