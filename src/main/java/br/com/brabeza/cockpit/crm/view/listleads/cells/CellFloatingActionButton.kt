/*
 * Shows the create-lead floating action button by wrapping WMFloatingActionButton with a test tag
 * and passing the enabled flag and click handler straight through.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import br.com.brabeza.cockpit.core.ui.components.WMFloatingActionButton

@Composable
internal fun CellFloatingActionButton(
    enabled:Boolean,
    onClickFloatingAction: () -> Unit) {
    WMFloatingActionButton(
        enabled = enabled,
        modifier = Modifier.testTag("btnCrmCreateLead"),
        onClickFloatingAction = onClickFloatingAction::invoke
    )
}
