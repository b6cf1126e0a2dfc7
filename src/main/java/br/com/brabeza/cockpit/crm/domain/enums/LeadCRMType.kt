/*
 * Ties the single lead type constant to its fixed integer id.
 */
package br.com.brabeza.cockpit.crm.domain.enums

enum class LeadCRMType(val id: Int) {
    WHATSAPP(11)
}
