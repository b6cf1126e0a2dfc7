/*
 * Version id and description that a selection list can show; convertModel returns a fresh, equal
 * copy.
 */
package br.com.brabeza.cockpit.core.domain.vehicle

import br.com.brabeza.design.components.models.SelectionListModel

data class VersionModelDetailResponse(
    val id: String,
    val description: String
) : SelectionListModel(id,description) {
    fun convertModel():VersionModelDetailResponse{
        return VersionModelDetailResponse(id, description)
    }
}
