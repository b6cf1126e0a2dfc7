/*
 * Sort options for the lead list, each with a display title, a request code and a string resource.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.webmotorsrevendedor.production.R

enum class OrderStatus(val title: String, val order: String, val textId: Int) {
    DESC("Conversa mais recente primeiro", "1", R.string.text_order_desc),
    ASC("Conversa mais antiga primeiro", "2", R.string.text_order_asc),
    MESSAGE_TYPE("", "8", 0);

    companion object {
        /**
         * Any unknown code falls back to DESC, so "9" returns DESC.
         */
        fun getByOrder(order: String) = OrderStatus.entries.find { it.order == order } ?: DESC
        /**
         * Returns 0 for an unknown code, and also for "8", because MESSAGE_TYPE carries no text.
         */
        fun getByOrderId(order: String) = OrderStatus.entries.find { it.order == order }?.textId ?: 0
    }
}
