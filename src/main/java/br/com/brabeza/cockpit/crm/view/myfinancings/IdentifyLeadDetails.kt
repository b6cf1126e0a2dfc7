/*
 * Carries one row's position and selection key for the selection library; bind fills it and
 * IdentifyLeadDetailsLookup returns it.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

class IdentifyLeadDetails : ItemDetailsLookup.ItemDetails<Long>() {

    var adapterPosition: Int = -1
    var register: Registros? = null

    override fun getPosition(): Int = adapterPosition

    override fun getSelectionKey(): Long = register!!.idNegociacao.toLong()

    /**
     * Every touch on the row counts as in the hotspot, so a single tap selects it.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean = true
}
