/*
 * Holds two composable lambdas with fixed sample data. The first builds a VehicleContentUIModel
 * from literal values and passes it to WhatsappVehicleCell with a time and a caption. The second
 * places that first lambda inside a Material 3 Surface.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.cell_compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel

/**
 * The arguments are positional, so each value's meaning follows VehicleContentUIModel's parameter
 * order.
 */
internal val whatsappVehicleCellLambda1: @Composable () -> Unit = {
  WhatsappVehicleCell(
    VehicleContentUIModel(
      1,
      "Chevrolet Tracker",
      null,
      "2020/2021",
      "AAA-000",
      124790.0f,
      "1.2 Turbo Flex Premier Automático",
      55710,
      null,
      521
    ),
    "11:59",
    "<strong>Fulano</strong> também registrou um <strong>interesse no veículo:</strong>"
  )
}

/**
 * It reads the lambda above, which must be declared first.
 */
internal val whatsappVehicleCellLambda2: @Composable () -> Unit = {
  Surface(
    content = whatsappVehicleCellLambda1
  )
}
