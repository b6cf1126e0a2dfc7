/*
 * Pairs the configuration menu entries with the click handler that receives the tapped entry.
 */
package br.com.brabeza.cockpit.crm.params

import br.com.brabeza.cockpit.crm.viewmodel.configuration.ItemMenuConfig

data class ParamsItemsMenuConfig(
    val itemsMenuConfig: List<ItemMenuConfig>,
    val onItemConfigMenuClick: (ItemMenuConfig) -> Unit,
)
