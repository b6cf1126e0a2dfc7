/*
 * Builds the tracking properties for the panel screen. Each call creates a new
 * BrabeZaCustomProperties.Builder, passes it with a fixed screen name, channel and URL to
 * AdobeTrackingUtils.getDefaultProperties, and returns that same builder.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

internal object PainelCRMFragmentAdobeCustomProperties : () -> BrabeZaCustomProperties.Builder {
    override operator fun invoke(): BrabeZaCustomProperties.Builder {
        val builder = BrabeZaCustomProperties.Builder()
        AdobeTrackingUtils.getDefaultProperties(
            AdobeTrackingUtils.DefaultProperties(
                screenName = "painel",
                spaCanal = "cockpit-painel",
                spaURL = "brabeza/cockpit/painel"
            ),
            builder
        )
        return builder
    }
}
