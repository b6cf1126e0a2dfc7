package br.com.brabeza.cockpit.vehiclemanager.view.ui

/** Tags under which the ad steps show their dialogs. */
object JLogconstants {
    const val LOG_FRAGMENTTAG_CONFIRM = "confirm"
}
