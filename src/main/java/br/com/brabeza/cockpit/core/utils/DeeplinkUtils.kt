/*
 * Builds deep links to the CRM leads kanban, with optional inbox filters as encoded query
 * parameters.
 */
package br.com.brabeza.cockpit.core.utils

import android.net.Uri

object DeeplinkUtils {

    val DEEPLINK_CRM_WAITING_RESPONSE = "webmotorspj://crm/manage-leads/kanban?status=${CRMResponseStatus.WAITING_RESPONSE.status}"

    fun getLeadsDeeplink(
        inboxCode: Int? = null,
        inboxName: String? = null
    ): String {
        // Only non-null arguments are added. The HashMap decides parameter order, so inboxCode=5
        // with inboxName="a b" may give inboxName=a%20b&inboxCode=5.
        val args = hashMapOf<String, Any>().apply {
            inboxCode?.let { put("inboxCode", it) }
            inboxName?.let { put("inboxName", it) }
        }

        val queryString = args.entries
            .joinToString("&") { (key, value) -> "$key=${Uri.encode(value.toString())}" }

        // With no arguments the bare kanban link is returned, without a trailing "?".
        return if (queryString.isEmpty()) {
            "webmotorspj://crm/manage-leads/kanban"
        } else {
            "webmotorspj://crm/manage-leads/kanban?$queryString"
        }
    }

    enum class CRMResponseStatus(val status: Int) {
        WAITING_RESPONSE(0)
    }
}
