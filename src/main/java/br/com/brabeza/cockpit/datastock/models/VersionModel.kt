/*
 * Version data for selection lists; the superclass receives id as a string plus description.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class VersionModel(
    val year: Int,
    val id: Long,
    var description: String,
    val modelId: Long
    ) : SelectionListModel(id.toString(), description)
