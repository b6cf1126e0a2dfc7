/*
 * Two presentation kinds for a filter: chip or checkbox.
 */
package br.com.brabeza.cockpit.datastock.models

enum class FilterType {
    CHIP,
    CHECKBOX
}
