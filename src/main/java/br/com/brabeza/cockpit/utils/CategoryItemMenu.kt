/*
 * Declares the two constants of this category type, FUNCTIONALITY and UTILITY.
 */
package br.com.brabeza.cockpit.utils

enum class CategoryItemMenu {
    FUNCTIONALITY,
    UTILITY
}
