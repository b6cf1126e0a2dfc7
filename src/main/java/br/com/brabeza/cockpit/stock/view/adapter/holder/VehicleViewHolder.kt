/*
 * A bare RecyclerView holder that only keeps its item view, with no binding or bind logic.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VehicleViewHolder(view: View) : RecyclerView.ViewHolder(view)
