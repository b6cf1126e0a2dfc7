/*
 * Shows each VersionModel as a row of the basic offer cell, with its nome in the title text. The
 * BaseAdapter parent builds rows through getCellResourceId and getViewHolder, then calls onBind
 * and onItemSelected with each item, and a tapped item goes on to the listener.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.holder.estoque.NewOfferBasicViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class VersionsAdapter(context: Context?, recyclerView: RecyclerView?) :
    BaseAdapter<NewOfferBasicViewHolder>(context, recyclerView) {

    /**
     * Must be assigned before any row is tapped, because onItemSelected reads this lateinit field
     * and throws if it was never set.
     */
    lateinit var listener: VersionsAdapterClickListener

    override fun getCellResourceId(viewType: Int): Int =
        R.layout.cell_new_offer_basic

    override fun getViewHolder(view: View?, viewType: Int): NewOfferBasicViewHolder =
        NewOfferBasicViewHolder(view)

    override fun onBind(holder: RecyclerView.ViewHolder?, `object`: Any?) {
        (holder as NewOfferBasicViewHolder).titleTextView.text = (`object` as VersionModel).nome
    }

    override fun onItemSelected(`object`: Any?) {
        listener.onVersionSelected(`object` as VersionModel)
    }

    interface VersionsAdapterClickListener {
        fun onVersionSelected(version: VersionModel)
    }
}
