/*
 * Top-level body for session creation, nesting the vehicle, session and options objects.
 */
package io.dalmedor.networking.inspection.pave.data

internal data class SessionRequest(
    val vehicle: Vehicle,
    val session: Session,
    val options: Options
)
