package br.com.brabeza.cockpit.core.ui.models

import kotlin.random.Random

/**
 * UI model of a vehicle.
 *
 * @param uniqueId Randomly generated identifier of this instance.
 * @param id Id vehicle.
 * @param title Title vehicle name that will be displayed on the list item.
 * @param photo The url photo that will be loaded from the URL and load the image on the list item.
 * @param year The year release of vehicle.
 * @param plate Vehicles registration plate.
 * @param price Vehicles price.
 * @param version Vehicles version.
 * @param mileage Vehicles mileage.
 * @param leadPaid Indicates whether the vehicle has a paid lead [true], or not  [false].
 */
data class VehicleContentUIModel(
    val uniqueId: Long = Random.nextLong(),
    val id: Long,
    val title: String,
    val photo: String? = null,
    val year: String,
    val plate: String?,
    val price: Float? = null,
    val version: String?,
    val mileage: Long?,
    val leadPaid: Boolean? = null
)
