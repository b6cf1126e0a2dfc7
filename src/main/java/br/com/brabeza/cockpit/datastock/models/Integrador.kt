/*
 * Holds one channel integration record that Gson reads from JSON, matching each field to the
 * capitalized key in its SerializedName. Serializable lets instances be written as Java serialized
 * objects. The status property combines the raw statusModalidade code with anuncioCanal to give a
 * StatusIntegration value.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.domain.StatusIntegration
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Integrador(
        @SerializedName("Id")
        val id: Long,
        @SerializedName("IdIntegrador")
        val idIntegrador: Long,
        @SerializedName("IdClienteMidia")
        val idClienteMidia: Long,
        @SerializedName("NomeModalidade")
        val nomeModalidade: String,
        @SerializedName("ModalidadeQuantidadeTotal")
        val modalidadeQuantidadeTotal: Long,
        @SerializedName("ModalidadeQuantidadeDisponivel")
        val modalidadeQuantidadeDisponivel: Long,
        @SerializedName("TipoModalidade")
        val tipoModalidade: Long,
        @SerializedName("StatusModalidade")
        val statusModalidade: Long,
        @SerializedName("AnuncioCanal")
        val anuncioCanal: String,
        @SerializedName("Data")
        val data: String,
        @SerializedName("IdStatusIntegracao")
        val idStatusIntegracao: Long,
        @SerializedName("Erros")
        val erros: List<String>
) : Serializable {

    /**
     * Has no backing field, so it is recomputed on every read and never stored with the fields.
     * Any code that matches none of the branches counts as NOT_PUBLISHED.
     */
    val status: StatusIntegration
        get() = when (statusModalidade) {
            StatusIntegration.NOT_PUBLISHED.id -> StatusIntegration.NOT_PUBLISHED
            StatusIntegration.UPDATING.id -> StatusIntegration.UPDATING
            // A published code still reads as NOT_PUBLISHED when anuncioCanal is empty or "0". For
            // example, "0" gives NOT_PUBLISHED, while a channel ad id such as "123" gives
            // PUBLISHED.
            StatusIntegration.PUBLISHED.id -> {
                if (anuncioCanal.isEmpty() || anuncioCanal == "0") {
                    StatusIntegration.NOT_PUBLISHED
                } else if (anuncioCanal.isEmpty() || anuncioCanal == "0") {
                    StatusIntegration.ERROR
                } else {
                    StatusIntegration.PUBLISHED
                }
            }
            // An error code with an ad id on the channel becomes PENALIZED. With no ad id, empty
            // or "0", it stays ERROR.
            StatusIntegration.ERROR.id -> {
                if (anuncioCanal.isEmpty() || anuncioCanal == "0") {
                    StatusIntegration.ERROR
                } else {
                    StatusIntegration.PENALIZED
                }
            }
            else -> StatusIntegration.NOT_PUBLISHED
        }
}
