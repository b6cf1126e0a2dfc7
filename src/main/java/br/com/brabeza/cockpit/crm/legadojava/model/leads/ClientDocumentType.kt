/*
 * Client document kinds, each mapped to a numeric id, with 0 meaning not registered.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

enum class ClientDocumentType(val id: Int) {
    INDIVIDUAL_DOCUMENT(1),
    LEGAL_ENTITY_DOCUMENT(2),
    NOT_REGISTERED(0)
}
