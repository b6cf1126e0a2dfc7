package br.com.brabeza.cockpit.vision360.domain

import java.util.Date

/**
 * VIN Object
 *
 * @param hash VIN hash
 * @param vehicleId Vehicle id
 * @param date Date
 */
data class Vin(
    val hash: String,
    val vehicleId: Long,
    val date: Date
)
