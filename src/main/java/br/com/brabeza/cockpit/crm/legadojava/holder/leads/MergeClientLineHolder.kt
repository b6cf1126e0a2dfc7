package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.LineHolderMergeClientBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientMergeDataModel

class MergeClientLineHolder(
    private val binding: LineHolderMergeClientBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rows with a null or blank value are hidden, so a recycled row does not show the previous
     * item's key and value.
     */
    fun setContent(content: EditClientMergeDataModel) {
        if (!content.value.isNullOrBlank()) {
            binding.keyText.text = content.title
            binding.keyText.visibility = View.VISIBLE
            binding.valueText.text = content.value
            binding.valueText.visibility = View.VISIBLE
        } else {
            binding.keyText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
        }
    }


}
