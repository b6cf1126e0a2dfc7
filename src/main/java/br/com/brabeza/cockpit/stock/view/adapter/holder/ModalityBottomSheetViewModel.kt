/*
 * A RecyclerView holder around a CellModalityBottomSheetBinding, whose root becomes the item view
 * and whose binding stays public.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.stock.databinding.CellModalityBottomSheetBinding

class ModalityBottomSheetViewModel(val view: CellModalityBottomSheetBinding) : RecyclerView.ViewHolder(view.root)
