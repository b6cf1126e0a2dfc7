/*
 * Gson-mapped city entry, read from the Id and Nome keys.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

class ListCityModel {
    @SerializedName("Id")
    var id: Int = 0
    @SerializedName("Nome")
    var nome: String = ""

    /**
     * Quotes both fields, so id 3 and nome "Sul" give ListCityModel{id = '3',nome = 'Sul'}.
     */
    override fun toString(): String {
        return "ListCityModel{" +
                "id = '" + id + '\''.toString() +
                ",nome = '" + nome + '\''.toString() +
                "}"
    }
}
