package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import retrofit2.Call
import retrofit2.Response

/**
 * A CRM (legacy v3) answer counts as done when it is a 2xx and its body does not say
 * "Sucesso": false.
 */
fun isOnResponseSuccessfulCRM(call: Call<*>, response: Response<*>): Boolean {
    if (!response.isSuccessful) return false
    val success = (response.body() as? Map<*, *>)?.get("Sucesso")
    return success != false
}
