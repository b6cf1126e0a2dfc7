/*
 * Vehicle part of a session response, holding only a VIN that may be absent.
 */
package io.dalmedor.networking.inspection.pave.data

internal data class ResponseVehicle(
    val vin: String?
)
