/*
 * Holds one page of an activities response as Gson maps it from JSON keys: proposal and search
 * counts, sync times as raw strings, and paging numbers. Every field is nullable and stays null
 * when its key is missing.
 */
package br.com.brabeza.cockpit.crm.domain.myactivities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyActivitiesModel : Serializable{

    @SerializedName("PropostasLoja")
    var propostasLoja: Int? = null

    @SerializedName("PropostasOutrasLojas")
    var propostasOutrasLojas: Int? = null

    @SerializedName("Buscas")
    var buscas: Int? = null

    /**
     * Kept as unparsed text; any date handling happens elsewhere.
     */
    @SerializedName("DataSincronizacaoCRM")
    var dataSincronizacaoCRM: String? = null

    @SerializedName("DataSincronizacaoDados")
    var dataSincronizacaoDados: String? = null

    @SerializedName("Registros")
    var registers: List<ListaAgendamentos>? = null

    @SerializedName("NumeroPagina")
    var pageNumber: Int? = null

    @SerializedName("RegistrosPorPagina")
    var registersPerPage: Int? = null

    @SerializedName("TotalPaginas")
    var totalPages: Int? = null

    @SerializedName("TotalRegistros")
    var totalRegisters: Int? = null
}
