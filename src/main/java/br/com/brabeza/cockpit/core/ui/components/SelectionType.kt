/*
 * Says whether a selection allows one choice (Single) or several choices (Multiple).
 */
package br.com.brabeza.cockpit.core.ui.components

enum class SelectionType {
    Single,
    Multiple,
}
