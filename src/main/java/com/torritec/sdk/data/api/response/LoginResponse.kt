/*
 * Gson model of a login reply holding the token, a shootWalkaround flag and a raw customer string,
 * which getLotServiceCustomers parses into pairs.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

class LoginResponse {
    @SerializedName("lot_service_customers")
    private var _lotServiceCustomers: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("shoot_walkaround")
    var shootWalkaround: Boolean? = null


    /**
     * Splits the raw string on commas, then splits each entry on colons, and keeps only entries
     * with two parts as Pair(first, second). For example, "a:1,b,c:2:3" yields [(a, 1)]. A null
     * field gives an empty list.
     */
    fun getLotServiceCustomers() : List<Pair<String, String>>  {
        val customerList = arrayListOf<Pair<String, String>>()
        _lotServiceCustomers?.let{
            customerString ->
            customerString.split(CUSTOMER_SEPARATOR).forEach {
                customer ->
                // only entries with exactly two colon-separated parts are kept
                customer.split(CUSTOMER_ID_SEPARATOR).apply {
                    if (this.size == 2) {
                        customerList.add(
                            Pair(this[0], this[1])
                        )
                    }
                }
            }
        }

        return customerList
    }

    companion object {
        private const val CUSTOMER_SEPARATOR = ","
        private const val CUSTOMER_ID_SEPARATOR = ":"
    }
}
