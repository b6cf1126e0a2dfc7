/*
 * Names three repeat choices, each paired with a lowercase label.
 */
package br.com.brabeza.cockpit.vision360.view.components

enum class RepeatMode(value: String) {
    NONE("none"),
    ONE("one"),
    ALL("all")
}
