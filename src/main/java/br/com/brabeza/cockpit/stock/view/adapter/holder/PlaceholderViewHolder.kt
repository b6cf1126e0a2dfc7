package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Bare holder for placeholder rows; it binds no data and needs no fields.
 */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
