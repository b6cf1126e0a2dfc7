/*
 * Holds a lead's brand, model, year and version strings and passes them unchanged to LeadVehicle
 * when invoked as composable content.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

class LeadVehicleContent(
    private val brand: String,
    private val model: String,
    private val year: String,
    private val version: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LeadVehicle(
            leadBrand = brand,
            leadModel = model,
            leadYear = year,
            leadVersion = version,
        )
    }
}
