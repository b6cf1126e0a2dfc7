/*
 * Shows a fixed list of strings in a RecyclerView, one text cell per string. onCreateViewHolder
 * inflates the cell layout and wraps its binding in a holder, and onBindViewHolder then writes the
 * string at the given position into that cell's text view.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.vehiclemanager.databinding.CellSummarySimpleLayoutBinding
import br.com.brabeza.cockpit.vehiclemanager.view.adapter.holder.SummarySimpleViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class SummarySimpleAdapter(val list: List<String>) :
    RecyclerView.Adapter<SummarySimpleViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SummarySimpleViewHolder, position: Int) {
        val item = list[position]

        with(holder.view) {
            tvSimpleText.setText(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummarySimpleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot uses the parent only for layout params, because
        // RecyclerView adds the row view itself.
        val layout = layoutInflater.inflate(
            R.layout.cell_summary_simple_layout,
            parent,
            false
        )

        val binding =
            CellSummarySimpleLayoutBinding.bind(layout)

        return SummarySimpleViewHolder(binding)
    }
}
