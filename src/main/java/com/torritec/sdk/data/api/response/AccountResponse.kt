/*
 * Gson maps the snake_case JSON keys config_id and customer_id onto two string properties.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName(value = "config_id")
    val configId: String,
    @SerializedName(value = "customer_id")
    val customerId: String
)
