/*
 * Looks the title and text views up by id on every bind instead of caching them, so rebinding a
 * recycled row overwrites both texts.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.datastock.models.PlaceholderModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Holder for placeholder rows; bind shows the placeholder's title and text.
 */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(model: PlaceholderModel) {
        // The ?. leaves a text unset instead of crashing when the inflated layout lacks that view
        // id.
        itemView.findViewById<TextView>(R.id.title_placeholder)?.text = model.title
        itemView.findViewById<TextView>(R.id.text_placeholder)?.text = model.text
    }
}
