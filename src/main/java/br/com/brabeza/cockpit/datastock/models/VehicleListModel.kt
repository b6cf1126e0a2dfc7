/*
 * Gson-mapped paged list of legacy vehicles, taking its fields from Portuguese JSON keys.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.domain.vehicle.VehicleModelLegacy

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VehicleListModel : Serializable {

    /**
     * This stays null when the "itens" key is missing, and each counter stays 0 in the same case.
     */
    @SerializedName("itens")
    var itens : ArrayList<VehicleModelLegacy>? = null

    @SerializedName("itens_por_pagina")
    var itensPerPage: Int = 0

    @SerializedName("pagina")
    var pages: Int = 0

    @SerializedName("total_itens")
    var totalItens: Int = 0

}
