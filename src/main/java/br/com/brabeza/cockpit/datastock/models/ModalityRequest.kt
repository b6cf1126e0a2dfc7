/*
 * Request body naming the vehicle, channel and modality to apply, plus an optional version and
 * regionalization. Only idVehicle is fixed; the other fields are var and can be changed after
 * construction.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import com.google.gson.annotations.SerializedName

class ModalityRequest(
        @SerializedName ("idVehicle")
        val idVehicle: Long,
        @SerializedName ("idChannel")
        var idChannel: Long,
        @SerializedName ("modalityId")
        var modalityId: String,
        @SerializedName ("version")
        var version: VersionModelRequest? = null,
        @SerializedName ("regionalization")
        var regionalization: PublishRegionalization? = null
)
