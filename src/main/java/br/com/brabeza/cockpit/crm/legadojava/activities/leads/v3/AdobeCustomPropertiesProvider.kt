/*
 * Builds the tracking custom properties for the edit-appointment screen of my activities by
 * passing fixed section, page and path names with a new builder to
 * AdobeTrackingUtils.getDefaultProperties.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

internal object AdobeCustomPropertiesProvider : Function0<BrabeZaCustomProperties.Builder> {
    override fun invoke(): BrabeZaCustomProperties.Builder {
        val properties = AdobeTrackingUtils.DefaultProperties(
            "minhas-atividades",
            "cockpit-minhas-atividades-editar-compromisso",
            "brabeza/cockpit/minhas-atividades/editar-compromisso"
        )
        val builder = BrabeZaCustomProperties.Builder()
        // The same builder instance is returned, so it carries whatever this call sets on it.
        AdobeTrackingUtils.getDefaultProperties(properties, builder)
        return builder
    }
}
