/*
 * Draws the menu that sits behind a lead list item. It is one full-size row with a
 * positive-feedback background: the left group holds the sold and unsold car actions, and the
 * right group holds the call and schedule actions. Callbacks, the lead record and isActive go to
 * both groups unchanged, so this function handles layout only.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.design.core.ui.theme.LocalWMColors

@Composable
fun LeadItemHiddenMenu(
    onClickCall: (Registros) -> Unit,
    onClickSchedule: (Int) -> Unit,
    leadRecord: LeadRecord,
    onClickUnsoldCar: (Registros) -> Unit,
    onClickSoldCar: (Registros) -> Unit,
    isActive: Boolean,
) {
    // Brings the current theme's colour fields into scope, so the background colour comes from the
    // active theme.
    with(LocalWMColors.current) {
        // SpaceBetween pushes the two groups to opposite edges.
        Row(
            modifier = Modifier
                .background(dsColorsFeedbackPositiveMedium)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LeadItemHiddenMenuLeft(
                onClickUnsoldCar = onClickUnsoldCar,
                onClickSoldCar = onClickSoldCar,
                leadRecord = leadRecord,
                isVertical = isActive,
            )
            LeadItemHiddenMenuRight(
                onClickCall = onClickCall,
                onClickSchedule = onClickSchedule,
                leadRecord = leadRecord,
                displayInHeightContent = isActive,
            )
        }
    }
}
