/*
 * Maps each hub alert state to the integer id that WMAlertHubMessage compares.
 */
package br.com.brabeza.cockpit.core.ui.components

enum class WMAlertHubMessageStatus(val id: Int) {
    SUCCESS(1), LOADING(2), ERROR(0);
}
