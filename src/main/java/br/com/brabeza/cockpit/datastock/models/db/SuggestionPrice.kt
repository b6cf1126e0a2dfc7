/*
 * Holds two optional price strings; Gson reads and writes spPrice under the JSON key "price".
 */
package br.com.brabeza.cockpit.datastock.models.db

import com.google.gson.annotations.SerializedName

data class SuggestionPrice(
    var purchasePrice: String? = null,
    @field:SerializedName("price")
    var spPrice: String? = null
)
