/*
 * Shows a list of DamageDataViewItem names in a RecyclerView and reports taps through the
 * OnItemClickListener given at construction. updateItems replaces the whole list and calls
 * notifyDataSetChanged, so every visible row is rebound. There is one row type: its ViewHolder
 * inflates item_damage_search and, on bind, sets the name, the enabled state and a click handler
 * for that row.
 */
package com.torritec.sdk.camera.preview.damage.redesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem

internal class DamageSearchAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(item: DamageDataViewItem)
    }

    /**
     * Starts empty, so getItemCount returns 0 until updateItems is first called.
     */
    private var damageItems = listOf<DamageDataViewItem>()

    class ViewHolder(
        private val rootView: View,
        val clickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(rootView) {
        private val nameTextView: TextView = rootView.findViewById(R.id.tv_damage_name)

        companion object {
            fun from(parent: ViewGroup, listener: OnItemClickListener): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val root = inflater.inflate(R.layout.item_damage_search, parent, false)
                return ViewHolder(root, listener)
            }
        }

        fun bind(item: DamageDataViewItem) {
            nameTextView.text = item.name
            // The name view's enabled state follows the item's isSelected flag rather than
            // controlling whether the row can be clicked.
            nameTextView.isEnabled = item.isSelected
            // The handler is set again on every bind, so a recycled row always reports the item it
            // currently shows.
            rootView.setOnClickListener {
                clickListener.onItemClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return damageItems.size
    }

    /**
     * Equal names give equal ids, since the id comes only from the name's hashCode.
     */
    override fun getItemId(position: Int): Long {
        // Derive the item id from the hash of the damage name
        return damageItems[position].name.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates this adapter's
        // ViewHolder.
        val item = damageItems[position]

        (holder as ViewHolder).bind(item)
    }

    fun updateItems(values: Collection<DamageDataViewItem>) {
        // toList builds a new list, so later changes to the caller's collection do not change the
        // rows until updateItems is called again.
        this.damageItems = values.toList()
        notifyDataSetChanged()
    }
}
