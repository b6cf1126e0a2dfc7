/*
 * Shows leads as rows in a RecyclerView and lets the user pick one through the AndroidX selection
 * library. setLeadst refills leadsList, and the key provider reads that same list instance. bind
 * draws each row, then stores the row's lead and position in the holder's IdentifyLeadDetails for
 * IdentifyLeadDetailsLookup. initSelectionTracker has to run before any row binds.
 * IdentifyLeadSelectionObserver sets isSelected and rebinds all rows so unselected ones dim, and
 * hands the chosen lead to onClick.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.CellLeadIdentifyFinancingBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.Locale

import org.apache.commons.lang3.text.WordUtils

class IdentifyLeadAdapter(
    val recyclerViewLead: RecyclerView,
    val onClick: (Boolean, Registros?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True while the tracker holds a selection; the observer sets and clears it and rebinds every
     * row, and bind dims unselected rows to 0.2 alpha only while it is true.
     */
    var isSelected = false

    val leadsList: ArrayList<Registros>? = arrayListOf()

    /**
     * bind reads this, so rows must not bind before initSelectionTracker runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectionTracker: SelectionTracker<Long>

    /** One lead is picked by a tap; IdentifyLeadSelectionObserver reports it through onClick. */
    fun initSelectionTracker() {
        // Long storage matches the Long keys that the key provider builds from idNegociacao.
        selectionTracker = SelectionTracker.Builder("identifyLead", recyclerViewLead, IdentifyLeadKeyProvider(leadsList!!),
            IdentifyLeadDetailsLookup(recyclerViewLead), StorageStrategy.createLongStorage())
            .withSelectionPredicate(IdentifyLeadPredicate()).build()
        selectionTracker.addObserver(IdentifyLeadSelectionObserver(this))
    }

    /** Shows the given leads in place of the current ones. */
    fun setLeadst(leads: List<Registros>) {
        leadsList?.clear()
        leadsList?.addAll(leads)
        notifyDataSetChanged()
    }

    override fun getItemCount() = leadsList?.size ?: 0

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the row at that
     * same position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * The cast holds because onCreateViewHolder builds only IdentifyViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as IdentifyViewHolder).bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): IdentifyViewHolder = IdentifyViewHolder(
        CellLeadIdentifyFinancingBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_lead_identify_financing, parent, false
            )
        )
    )

    private fun IdentifyViewHolder.bind(position: Int) {
        val register = leadsList!![position]
        register.run {
            clienteLoja.nome?.let {
                // A blank name shows the "not informed" text with "C" as the letter; a null name
                // shows the same text and letter.
                if (clienteLoja.nome == "") {
                    binding.cellNameIdentify.text =
                        itemView.context.getString(R.string.text_client_not_informed)
                    binding.cellClientLetter.text = "C"
                } else {
                    // The letter is the first character of the upper-cased name, and the label is
                    // the lower-cased name with each word capitalised, so "ABC def" gives "A" and
                    // "Abc Def".
                    binding.cellClientLetter.text = clienteLoja.nome!!.uppercase(Locale.getDefault())[0].toString()
                    binding.cellNameIdentify.text = WordUtils.capitalize(clienteLoja.nome!!.lowercase(Locale.getDefault()))
                }
            } ?: run {
                binding.cellNameIdentify.text =
                    itemView.context.getString(R.string.text_client_not_informed)
                binding.cellClientLetter.text = "C"
            }
            // When veiculoInteresse is null, the year and vehicle views keep whatever this holder
            // showed before.
            veiculoInteresse?.also {
                // The year is hidden when either year is null, empty or "0"; otherwise it reads
                // anoFabricacao, a slash, then anoModelo.
                if (it.anoModelo.isNullOrEmpty() || it.anoFabricacao.isNullOrEmpty() || it.anoModelo == "0" || it.anoFabricacao == "0") {
                    binding.vehycleYearIdentify.visibility = View.GONE
                } else {
                    binding.vehycleYearIdentify.text = "${it.anoFabricacao}/${it.anoModelo}"
                    binding.vehycleYearIdentify.visibility = View.VISIBLE
                }

                if (it.marca.isNullOrEmpty()) {
                    // With neither brand nor model, the row shows the vehicle_not_identified text.
                    if (it.modelo.isNullOrEmpty()) {
                        binding.cellLeadVehicleName.text =
                            itemView.context.getString(R.string.vehicle_not_identified)
                    } else {
                        binding.cellLeadVehicleName.visibility = View.VISIBLE
                        // With no brand but a model, the text shows the model alone.
                        binding.cellLeadVehicleName.text = it.modelo
                    }
                } else {
                    binding.cellLeadVehicleName.visibility = View.VISIBLE
                    binding.cellLeadVehicleName.text = "${it.marca} ${it.modelo}"
                }
            }
        }
        register.let {
            // The lead and position go into the holder's details before the tracker is asked,
            // because selectionKey reads register; the lookup later hands these same details to
            // the tracker on touch.
            val tracker = selectionTracker
            ilDetails.register = it
            ilDetails.adapterPosition = position
            val isSelect = tracker.isSelected(ilDetails.selectionKey)
            // Esmaece os itens não selecionados enquanto há uma seleção ativa
            if (isSelect) {
                itemView.alpha = 1F
                itemView.isActivated = true
            } else itemView.alpha = if (isSelected) 0.2F else 1F
        }

    }
}
