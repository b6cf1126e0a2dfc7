/*
 * Bundles a percentage, a list of criterion ids, and flags for optional items and market limit
 * price.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Quality(
    val percent: Long,
    val criteria: List<Long>,
    val hasOptional: Boolean,
    val hasMarketLimitPrice: Boolean
)
