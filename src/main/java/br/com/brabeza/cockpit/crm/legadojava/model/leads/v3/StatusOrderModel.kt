/*
 * Wraps one non-null OrderStatus, with no Gson key annotations and no Serializable.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

data class StatusOrderModel(val status: OrderStatus)
