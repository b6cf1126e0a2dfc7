/*
 * Selection list item whose Int id reaches SelectionListModel as text, plus a mutable type.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class ColorModel(

        val id: Int,
        val description: String,
        var type: Long

) : SelectionListModel(id.toString(), description)
