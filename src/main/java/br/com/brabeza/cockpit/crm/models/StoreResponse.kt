/*
 * Gson model of the stores grouped under one state.
 */
package br.com.brabeza.cockpit.crm.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing has a default, so a missing key leaves its non-null property null.
 */
data class StoreResponse(

    @SerializedName("estado")
    val state: String,

    @SerializedName("lojas")
    val stores: List<Store>

) : Serializable
