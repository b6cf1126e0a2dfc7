/*
 * Filter identifiers; each constant carries a fixed string key, for example PRICE_TYPE holds
 * priceType.
 */
package br.com.brabeza.cockpit.datastock.models

enum class FilterKey(val key: String) {
    CONDITION("condition"),
    STATUS_INTEGRATION("statusIntegration"),
    LIMITED_LEAD("limitedLead"),
    CHANNEL("channel"),
    PRICE_TYPE("priceType"),
    ORDER("order"),
    REGIONALIZATION("regionalization")
}
