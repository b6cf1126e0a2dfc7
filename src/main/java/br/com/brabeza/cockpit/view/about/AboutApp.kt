/*
 * Defines the fixed, ordered list of product features shown on the about screen, each pairing a
 * drawable icon with a string resource title.
 */
package br.com.brabeza.cockpit.view.about

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * List order is display order, and AboutAppScreenModel takes this list as its default features
 * value. The financial icon is used twice, for the panel and accelerator entries, so an icon does
 * not identify a single feature.
 */
val featuresApp = listOf(
    Feature(
        icon = R.drawable.ic_crm,
        title = R.string.about_crm
    ),
    Feature(
        icon = R.drawable.ic_stock,
        title = R.string.about_stock_manager
    ),
    Feature(
        icon = R.drawable.ic_financial,
        title = R.string.about_panel
    ),
    Feature(
        icon = R.drawable.ic_financing,
        title = R.string.about_financing
    ),
    Feature(
        icon = R.drawable.ic_university,
        title = R.string.about_university
    ),
    Feature(
        icon = R.drawable.ic_faq,
        title = R.string.about_FAQ
    ),
    Feature(
        icon = R.drawable.ic_megaphone,
        title = R.string.about_publish_vehicle
    ),
    Feature(
        icon = R.drawable.ic_financial,
        title = R.string.about_accelerator
    ),
    Feature(
        icon = R.drawable.ic_integration,
        title = R.string.about_integrator
    ),
    Feature(
        icon = R.drawable.ic_360,
        title = R.string.about_vision_360
    ),
    Feature(
        icon = R.drawable.ic_credits,
        title = R.string.about_dealer_support
    )
)
