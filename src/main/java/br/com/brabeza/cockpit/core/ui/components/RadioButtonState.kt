/*
 * Lists the two states a radio button can be in: Default or Disable.
 */
package br.com.brabeza.cockpit.core.ui.components

enum class RadioButtonState {
    Default,
    Disable,
}
