/*
 * Binds a selectable row of a search list: its text comes from the SelectionListModel, an optional
 * image is loaded with Glide, and a click listener forwards the model and group to onSelect.
 */
package br.com.brabeza.design.components.list.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemSelectionSearchListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.util.SelectionListModelAdapter
import com.bumptech.glide.Glide

internal class SelectionSearchListViewHolder(val binding: ItemSelectionSearchListBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    fun bind(modelAdapter: SelectionListModelAdapter, onSelect: (SelectionListModel, String?) -> Unit) {
        val model = modelAdapter.selectionModel ?: return
        binding.wmIsslTvItem.text = model.wmText
        // A URL wins over a resource; with neither, the image view is hidden and Glide is not
        // called.
        val image: Any? = model.wmImageUrl ?: model.wmImageResource
        binding.wmIsslIvItem.visibility = if (image != null) View.VISIBLE else View.GONE
        if (image != null) Glide.with(binding.wmIsslIvItem).load(image).into(binding.wmIsslIvItem)
        binding.wmRootSelect.setOnClickListener(SelectionSearchListClickListener(onSelect, model, modelAdapter))
    }
}
