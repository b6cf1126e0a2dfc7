/*
 * Holds a negotiation status reply parsed by Gson, which fills the three private fields from the
 * JSON keys named in @SerializedName. Only the status id can be read from outside, while equality,
 * hashing and the text form use all three fields.
 */
package br.com.brabeza.cockpit.crm.domain.leadDetail

import com.google.gson.annotations.SerializedName

class NegotiationStatusResponseModel {
    @SerializedName("IdStatusNegociacao")
    private val status: Int? = null
    @SerializedName("BaixouEstoque")
    private val closedStock: Boolean? = null
    @SerializedName("Mensagem")
    private val message: String? = null

    fun getStatus(): Int? {
        return status
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false

        other as NegotiationStatusResponseModel

        if (status != other.status) return false
        if (closedStock != other.closedStock) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance with all fields null hashes to 0.
        var result = status ?: 0
        result = 31 * result + (closedStock?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NegotiationStatusResponseModel(status=$status, closedStock=$closedStock, message=$message)"
    }
}
