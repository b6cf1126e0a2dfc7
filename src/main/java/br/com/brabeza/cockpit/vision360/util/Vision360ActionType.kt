/*
 * Lists the kinds of action or state the Vision360 flow distinguishes, from activation to
 * updating.
 */
package br.com.brabeza.cockpit.vision360.util

enum class Vision360ActionType {
    ACTIVATE,
    REACTIVATE_NOT_EXPIRED,
    REACTIVATE_EXPIRED,
    RECAPTURE,
    PROCESSING,
    UPDATING;

    companion object
}
