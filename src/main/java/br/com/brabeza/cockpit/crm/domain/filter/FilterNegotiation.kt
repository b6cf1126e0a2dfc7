/*
 * Converts a list of filter items into a RetornoItem, turning each item into a FilterModel and
 * each combo entry into a ComboItem whose id is the key and whose name is the value.
 */
package br.com.brabeza.cockpit.crm.domain.filter

import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.core.legado.model.FilterModel

import java.io.Serializable

data class FilterNegotiation(val data: List<FilterNegotiationItem>?, val errors: Any) : Serializable {

    /**
     * A null data list gives an empty mutable list rather than null, while a null combo stays
     * null.
     */
    fun toRetornoItem(): RetornoItem {
        return RetornoItem(
            null,
            null,
            data?.map { model ->
                FilterModel(
                    name = model.name,
                    combo = model.combo?.map { combo ->
                        ComboItem(
                            value = combo.value,
                            key = combo.key
                        )
                    },
                    key = model.parameter,
                    type = model.type
                )
            }?.let { ArrayList(it) } ?: arrayListOf()
        )
    }
}
