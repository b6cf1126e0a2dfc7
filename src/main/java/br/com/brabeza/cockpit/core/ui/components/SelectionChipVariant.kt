/*
 * Lists the visual variants of a selection chip. Filled is the only one defined.
 */
package br.com.brabeza.cockpit.core.ui.components

enum class SelectionChipVariant {
    Filled,
}
