/*
 * Vehicle manager error that reads its optional message from the "Message" key, alongside the
 * network throwable.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.network.model.NetworkErrorModel

import com.google.gson.annotations.SerializedName

class VehicleManagerErrorModel(
    @SerializedName("Message") val message: String? = null,
    throwable: Throwable? = null
) : NetworkErrorModel(throwable)
