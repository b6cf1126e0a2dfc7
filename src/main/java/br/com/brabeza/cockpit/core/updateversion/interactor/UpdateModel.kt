/*
 * Pairs current and next version strings with one of four update types.
 */
package br.com.brabeza.cockpit.core.updateversion.interactor

data class UpdateModel(
    val currentVersion: String,
    val nextVersion: String,
    val type: UpdateTypes
) {
    enum class UpdateTypes {
        MANDATORY, RECOMMENDED, FORCE, NONE
    }
}
