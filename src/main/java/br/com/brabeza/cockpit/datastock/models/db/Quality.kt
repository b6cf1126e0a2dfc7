/*
 * Immutable quality record holding a percent, a list of Long criteria and two Boolean flags.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Quality(
    val percent: Long,
    val criteria: List<Long>,
    val hasOptional: Boolean,
    val hasMarketLimitPrice: Boolean
)
