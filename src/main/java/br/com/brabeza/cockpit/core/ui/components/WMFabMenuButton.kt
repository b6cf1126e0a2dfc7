/*
 * Describes one FAB menu entry: an icon value, an optional description and a click action.
 */
package br.com.brabeza.cockpit.core.ui.components

interface WMFabMenuButton {
    val icon: Int
    val description: String?
    val onClick: () -> Unit
}
