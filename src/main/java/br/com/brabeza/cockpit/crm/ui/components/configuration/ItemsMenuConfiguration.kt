/*
 * Builds a fixed list of three configuration menu entries, each pairing title, subtitle and icon
 * resource ids with a click handler that does nothing.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import br.com.brabeza.cockpit.crm.viewmodel.configuration.ItemMenuConfig
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Every entry sets a subtitle, so each row drawn from these entries shows both text lines.
 */
val items = listOf(
    ItemMenuConfig(
        title = R.string.title_biometric,
        subtitle = R.string.subtitle_biometric,
        icon = R.drawable.ic_lock,
        onCheckedItemMenu = {}
    ),
    ItemMenuConfig(
        title = R.string.title_internet,
        subtitle = R.string.subtitle_description_wifi,
        icon = R.drawable.ic_local1,
        onCheckedItemMenu = {}
    ),
    ItemMenuConfig(
        title = R.string.title_default_configuration,
        subtitle = R.string.subtitle_notification,
        icon = R.drawable.ic_visualization2,
        onCheckedItemMenu = {}
    )
)
