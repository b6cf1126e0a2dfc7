package br.com.brabeza.cockpit.vision360.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * VIN Object
 *
 * @param hash VIN hash
 * @param vehicleId Vehicle id
 * @param date Date
 */
@Entity
data class Vin(
    @JvmField val hash: String,
    @PrimaryKey @JvmField val vehicleId: Long,
    @JvmField val date: Date
)
