/*
 * An engine option handed to SelectionListModel, with its Int id converted to text.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class EngineModel(
    val id: Int,
    val description: String,
    var type: Long
) : SelectionListModel(id.toString(), description)
