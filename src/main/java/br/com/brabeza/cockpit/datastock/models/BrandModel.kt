/*
 * Adapts a brand to a selection list: the id is passed as text, e.g. 7 becomes "7", and
 * imageResource is passed as wmImageResource.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class BrandModel(
    val id: Long,
    var description: String,
    var type: Long,
    val imageResource: Int? = null

) : SelectionListModel(id.toString(), description, wmImageResource = imageResource)
