/*
 * Stock error model that carries a success flag and an optional message payload on top of the
 * network error's throwable. It can be built directly or converted from the legacy error model.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.model.NetworkErrorModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Erro genérico retornado nas chamadas do estoque
 */
class StockErrorModel(var success: Boolean = false, var data: Data? = null, throwable: Throwable? = null) : NetworkErrorModel(throwable) {

    /**
     * Starts from the default values, then copies the legacy message, stringified, and its
     * throwable.
     */
    constructor(legacy: LegacyStockErrorModel) : this() {
        success = false
        data = Data(legacy.message.toString())
        throwable = legacy.throwable
    }

    /**
     * When parsing, the message is read from either the "Message" or the "message" key.
     */
    inner class Data(@SerializedName("Message", alternate = ["message"]) val message: String) : Serializable
}
