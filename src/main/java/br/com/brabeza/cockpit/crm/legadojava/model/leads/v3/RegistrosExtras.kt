/*
 * Holds a subset of a lead's fields, filled from a Registros by fillWithRecords, which returns a
 * new instance and leaves the receiver unchanged. equals and hashCode are written by hand so the
 * integradores array is compared by content rather than by reference. Both use the same fields, so
 * equal instances get equal hashes.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegistrosExtras(

    @SerializedName("IdClienteLoja")
    var idClienteLoja: Int = 0,

    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0,

    @SerializedName("ClienteLoja")
    var clienteLoja: ClienteLoja = ClienteLoja(),

    @SerializedName("NomeVendedorResponsavel")
    var nomeVendedorResponsavel: String = "",

    @SerializedName("VeiculoInteresse")
    var veiculoInteresse: VeiculoInteresse = VeiculoInteresse(),

    @SerializedName("Revenda")
    var revenda: Revenda? = null,

    @SerializedName("Integradores")
    var integradores: Array<Integradores> = arrayOf(),

    @SerializedName("NegociacaoAnonima")
    var anonymousTrading: Boolean? = null,

    @SerializedName("IdKanbanColuna")
    var idKanbanColuna: Int = 0,

    @SerializedName("TipoMensagem")
    var tipoMensagem: Int? = null
) : Serializable {

    /**
     * Copies nine fields from registros, while tipoMensagem keeps the receiver's value; for
     * example, an instance with tipoMensagem 2 still has 2 after filling. Object and array fields
     * are shared with registros, not duplicated.
     */
    fun fillWithRecords(registros: Registros): RegistrosExtras {
        return this.copy(
            idClienteLoja = registros.idClienteLoja,
            idNegociacao = registros.idNegociacao,
            clienteLoja = registros.clienteLoja,
            nomeVendedorResponsavel = registros.nomeVendedorResponsavel,
            veiculoInteresse = registros.veiculoInteresse,
            revenda = registros.revenda,
            anonymousTrading = registros.anonymousTrading,
            idKanbanColuna = registros.idKanbanColuna,
            integradores = registros.integradores
        )
    }

    // Equality and hash ignore idClienteLoja and idKanbanColuna; integradores is compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Data classes cannot be subclassed, so this check only rejects null and objects of other
        // types.
        if (javaClass != other?.javaClass) return false

        other as RegistrosExtras

        if (idNegociacao != other.idNegociacao) return false
        if (clienteLoja != other.clienteLoja) return false
        if (nomeVendedorResponsavel != other.nomeVendedorResponsavel) return false
        if (veiculoInteresse != other.veiculoInteresse) return false
        // Revenda defines no equals, so this compares references: two separately parsed Revenda
        // objects with identical fields make the instances unequal.
        if (revenda != other.revenda) return false
        if (!integradores.contentEquals(other.integradores)) return false
        if (anonymousTrading != other.anonymousTrading) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same seven fields as equals, so tipoMensagem is also left out. A null revenda
        // or anonymousTrading adds 0 to the hash.
        var result = idNegociacao
        result = 31 * result + clienteLoja.hashCode()
        result = 31 * result + nomeVendedorResponsavel.hashCode()
        result = 31 * result + veiculoInteresse.hashCode()
        result = 31 * result + (revenda?.hashCode() ?: 0)
        result = 31 * result + integradores.contentHashCode()
        result = 31 * result + (anonymousTrading?.hashCode() ?: 0)
        return result
    }
}
