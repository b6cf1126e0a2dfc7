/*
 * Two press states, pressed and idle, visible only inside this module.
 */
package br.com.brabeza.design.components.button.compose

internal enum class ButtonState {
    Pressed, Idle
}
