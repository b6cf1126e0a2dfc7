/*
 * Shows a list of WhatsApp message templates in a RecyclerView, one row per model. Each row shows
 * the description as its title and the content as its body. A tap on a row hands that row's model
 * to onItemClick, which is read at tap time, so callers may set it after the adapter is built.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.ItemWhatsappTemplateBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

class WhatsappTemplatesAdapter(
    val dataSet: List<WhatsappTemplateModel>
) : RecyclerView.Adapter<WhatsappTemplatesAdapter.ViewHolder>() {

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onItemClick: (WhatsappTemplateModel) -> Unit = {}

    inner class ViewHolder(val binding: ItemWhatsappTemplateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(template: WhatsappTemplateModel) {
            binding.tvTemplateTitle.text = template.description
            binding.tvTemplateDescription.text = template.content

            // Set again on every bind because holders are reused for other positions, so the
            // listener must capture the current template.
            binding.root.setOnClickListener { onItemClick(template) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        val binding = ItemWhatsappTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size
}
