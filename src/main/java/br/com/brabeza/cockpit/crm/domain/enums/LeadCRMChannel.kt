/*
 * Ties each lead channel constant to a fixed integer id.
 */
package br.com.brabeza.cockpit.crm.domain.enums

enum class LeadCRMChannel(val id: Int) {
    BRABEZA(2),
    OLX(5)
}
