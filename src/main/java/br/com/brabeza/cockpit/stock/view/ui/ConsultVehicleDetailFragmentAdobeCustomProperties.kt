/*
 * Builds the analytics property builder for the vehicle detail screen. It is a zero-argument
 * function object whose invoke creates a fresh builder and has AdobeTrackingUtils fill it with
 * default properties made from three fixed strings.
 */
package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

import kotlin.jvm.internal.Lambda

internal object ConsultVehicleDetailFragmentAdobeCustomProperties :
    Lambda<BrabeZaCustomProperties.Builder>(0), () -> BrabeZaCustomProperties.Builder {

    override fun invoke(): BrabeZaCustomProperties.Builder {
        // The three arguments are fixed, so every call yields a builder with the same default
        // values; to change the tracked screen, change these literals.
        val defaultProperties = AdobeTrackingUtils.DefaultProperties("estoque", "cockpit-estoque", "/brabeza/cockpit/estoque/detalhe-do-anuncio")
        val builder = BrabeZaCustomProperties.Builder()
        AdobeTrackingUtils.getDefaultProperties(defaultProperties, builder)
        return builder
    }
}
