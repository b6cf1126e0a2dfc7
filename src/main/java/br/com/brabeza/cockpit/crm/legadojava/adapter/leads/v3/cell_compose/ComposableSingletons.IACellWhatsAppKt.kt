/*
 * Holds two composable lambdas: the first shows IACellWhatsApp with fixed message text and time,
 * the second places it inside a Material 3 Surface.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.cell_compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val iaCellWhatsAppSample: @Composable () -> Unit = {
  IACellWhatsApp(
    "Com certeza!\n",
    "11:59"
  )
}

/**
 * The lambda above must stay declared first, because top-level values start up in file order.
 */
internal val iaCellWhatsAppSampleOnSurface: @Composable () -> Unit = {
  Surface(
    content = iaCellWhatsAppSample
  )
}
