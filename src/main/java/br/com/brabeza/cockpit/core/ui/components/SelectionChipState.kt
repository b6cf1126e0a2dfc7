/*
 * Lists the interaction states of a selection chip: Active, Hovered or Default.
 */
package br.com.brabeza.cockpit.core.ui.components

enum class SelectionChipState {
    Active,
    Hovered,
    Default,
}
