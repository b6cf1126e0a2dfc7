/*
 * Shows a fixed list of suggested hour slots. The list is given once to the constructor, and each
 * row inflates CellSuggestedHourBinding without attaching it to the parent.
 * ScheduleCRMViewHolder.bind then formats the slot at each position.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.CellSuggestedHourBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SuggestedHoursModel

internal class ScheduleCRMAdapter(
    private val hoursList: List<SuggestedHoursModel>
): RecyclerView.Adapter<ScheduleCRMViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleCRMViewHolder {
        val binding = CellSuggestedHourBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScheduleCRMViewHolder(binding)
    }

    /**
     * There is no setter for the list, so changing the hours needs a new adapter instance.
     */
    override fun getItemCount(): Int = hoursList.size

    override fun onBindViewHolder(holder: ScheduleCRMViewHolder, position: Int) {
        holder.bind(hoursList[position])
    }

}
