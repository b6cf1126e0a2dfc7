/*
 * Builds tracking-property builders lazily, each filled on first access by
 * AdobeTrackingUtils.getDefaultProperties from a section, a channel and a page path. The two
 * builders differ only in that path. Every later access returns the same builder object.
 */
package br.com.brabeza.cockpit.core.legado.utils

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

object PropertiesManager {

    private val defaultVehicleProperties: BrabeZaCustomProperties.Builder by lazy {
        val properties = AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/brabeza/cockpit/estoque/detalhe-do-anuncio"
        )
        val brabezaCustomPropertiesBuilder = BrabeZaCustomProperties.Builder()

        // The call's result is not used, so the lazy value is the builder that was passed in.
        AdobeTrackingUtils.getDefaultProperties(properties, brabezaCustomPropertiesBuilder)

        brabezaCustomPropertiesBuilder
    }

    val defaultStockProperties: BrabeZaCustomProperties.Builder by lazy {
        val properties = AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/brabeza/cockpit/estoque/consultar-estoque"
        )
        val brabezaCustomPropertiesBuilder = BrabeZaCustomProperties.Builder()

        AdobeTrackingUtils.getDefaultProperties(properties, brabezaCustomPropertiesBuilder)

        brabezaCustomPropertiesBuilder
    }
}
