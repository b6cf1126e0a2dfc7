/*
 * Maps row positions to selection keys taken from each lead's idNegociacao, and maps keys back to
 * positions.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import androidx.recyclerview.selection.ItemKeyProvider

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

class IdentifyLeadKeyProvider(
    private val registerList: List<Registros>
) : ItemKeyProvider<Long>(SCOPE_MAPPED) {

    override fun getKey(position: Int): Long = registerList[position].idNegociacao.toLong()

    /**
     * single throws unless exactly one lead carries the key, so ids in the list must be unique.
     */
    override fun getPosition(key: Long): Int = registerList
        .single { it.idNegociacao.toLong() == key }
        .let { registerList.indexOf(it) }

}
