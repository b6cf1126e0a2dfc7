/*
 * Immutable flag record: the id defaults to 0, alongside a new-feature marker and a creation
 * timestamp.
 */
package br.com.brabeza.cockpit.core.domain

data class FeatureFlagData(
    val id: Long = 0,
    val isNewFeature: Boolean,
    val creationTimestamp: Long
)
