/*
 * Counts of a customer's open negotiations, total negotiations and total sales, nested inside
 * ClienteLoja; each count stays 0 when missing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClienteLojaHistorico : Serializable {
    @SerializedName("negociacoes_abertas")
    var negociacoes_abertas = 0

    @SerializedName("total_negociacoes")
    var total_negociacoes = 0

    @SerializedName("total_vendas")
    var total_vendas = 0
}
