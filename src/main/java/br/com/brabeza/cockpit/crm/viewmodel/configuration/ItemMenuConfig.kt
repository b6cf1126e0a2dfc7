/*
 * A menu entry with an Int title, optional subtitle and icon, a mutable checked flag and a Boolean
 * callback.
 */
package br.com.brabeza.cockpit.crm.viewmodel.configuration

data class ItemMenuConfig(
    val title: Int,
    val subtitle: Int?,
    val icon: Int,
    var isChecked: Boolean = true,
    val onCheckedItemMenu: (value: Boolean) -> Unit
)
