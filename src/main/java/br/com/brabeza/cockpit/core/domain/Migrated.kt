/*
 * Pairs an optional id with a migration flag that has no default, so every caller must supply it.
 */
package br.com.brabeza.cockpit.core.domain

data class Migrated(
    val id:Long? = null,
    val isMigratedStore: Boolean
)
