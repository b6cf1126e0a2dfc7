/*
 * Holds one vehicle recommendation as three non-null strings declared as constructor properties
 * and mapped to snake_case JSON keys.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VehicleRecommendationModel(
    @SerializedName("nome_arquivo")
    var title: String,
    @SerializedName("mensagem_indicacao")
    var message: String,
    @SerializedName("imagem_url")
    var url: String
) : Serializable
