/*
 * Provides a one-dp placeholder for a Box slot that needs some content.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a BoxScope extension, it fits only Box content lambdas.
 */
val cellScrollButtonSpacer: @Composable BoxScope.() -> Unit = { Spacer(modifier = Modifier.size(1.dp)) }
