/*
 * Contract for channel entries shown per vehicle; every member is nullable, and only logoUrl and
 * iconUrl are mutable.
 */
package br.com.brabeza.cockpit.datastock.models

interface ChannelsVehicleInterface {
    var logoUrl: String?
    var iconUrl: String?
    val description: String?
    val iconRes: Int?
    val status: ChannelsVehicleModel.Status?
    val modality: ChannelsVehicleModel.Modality?
    val infractions: List<ChannelsVehicleModel.Infractions>?
    val id: Int?
    val url: String?
    val publishId: String?
}
