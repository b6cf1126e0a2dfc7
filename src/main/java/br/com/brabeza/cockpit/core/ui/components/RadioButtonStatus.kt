/*
 * Says whether a radio button is Selected or Unselected, separately from its state.
 */
package br.com.brabeza.cockpit.core.ui.components

enum class RadioButtonStatus {
    Selected,
    Unselected,
}
