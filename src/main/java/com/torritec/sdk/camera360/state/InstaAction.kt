/*
 * Adds stream opened and closed events to the Camera360Action set.
 */
package com.torritec.sdk.camera360.state

sealed class InstaAction : Camera360Action() {
    data class StreamOpenedAction(
        val params: Any
    ) : InstaAction()

    data object StreamClosedAction : InstaAction()
}
