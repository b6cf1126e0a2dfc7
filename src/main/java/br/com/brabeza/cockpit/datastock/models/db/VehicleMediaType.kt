/*
 * Enumerates two media kinds, each paired with a fixed integer id.
 */
package br.com.brabeza.cockpit.datastock.models.db

enum class VehicleMediaType(val id: Int) {
    PHOTO_360(1), VIDEO_360(2)
}
