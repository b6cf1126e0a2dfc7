/*
 * Holds the binding for one filter category row; the context argument is accepted but not stored.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterBinding

class FilterCRMHolder(val binding: FilterHolderAdapterBinding, context: Context) :
        RecyclerView.ViewHolder(binding.root)
