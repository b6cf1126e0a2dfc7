package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

/**
 * Defaults only apply when Kotlin constructs it; Gson can still leave fields null, hence the
 * nullable types.
 */
data class LegacyChannelError(

    @SerializedName("ID_Anuncio")
    val iD_Anuncio: Int? = 0,

    @SerializedName("Midia")
    val midia: Int? = 0,

    @SerializedName("Status")
    val status: Int? = 0,

    @SerializedName("TimeStamp")
    val timeStamp: String? = "",

    @SerializedName("DescricaoErro")
    val descricaoErro: String? = "",

    @SerializedName("Erros")
    val erros: List<String>? = emptyList()
) {
    companion object {
        // Compared by value: a legacy channel error that carries none of its fields.
        val LIMITED_LEAD_BUG = LegacyChannelError()
    }
}
