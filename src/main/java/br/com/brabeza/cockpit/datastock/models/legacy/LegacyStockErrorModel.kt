/*
 * Legacy stock error body; Gson fills message from "Message", and throwable goes to
 * NetworkErrorModel's constructor.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import br.com.brabeza.network.model.NetworkErrorModel
import com.google.gson.annotations.SerializedName

class LegacyStockErrorModel(
    @SerializedName("Message") val message: String? = null,
    throwable: Throwable? = null

) : NetworkErrorModel(throwable)
