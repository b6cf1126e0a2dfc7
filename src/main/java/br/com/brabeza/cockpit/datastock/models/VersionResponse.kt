/*
 * Version as received, turned into VersionModel by adding a caller-supplied modelId.
 */
package br.com.brabeza.cockpit.datastock.models

class VersionResponse(
    val year: Int,
    val id: Long,
    val description: String
    ) {
    fun convertModel(modelId: Long): VersionModel {
        return VersionModel(
            year, id, description, modelId
        )
    }
}
