/*
 * Lists shortcut interaction states; ShortcutState colors only DISABLED differently.
 */
package br.com.brabeza.design.components.shortcut

enum class ShortcutStateType {
    DEFAULT,
    HOVER,
    PRESSED,
    DISABLED;
}
