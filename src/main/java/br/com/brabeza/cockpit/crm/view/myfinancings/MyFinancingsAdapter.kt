/*
 * Binds each financing simulation into a RecyclerView cell. onCreateViewHolder inflates the cell
 * layout and wraps its binding in a MyFinancingViewHolder. onBindViewHolder then fills the client
 * name, initial, vehicle, year and simulation date. Every branch writes a value into each field,
 * even an empty one, so a recycled cell never keeps data from an earlier row. The list and context
 * are assigned from outside, and context must be set before the first bind because the click
 * listeners read it.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.CellLeadMyFinancingBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingModel
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.Locale

import org.apache.commons.lang3.text.WordUtils
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class MyFinancingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    var financingList: List<FinancingModel>? = null

    /**
     * A null list counts as empty, so no bind happens and the !! in onBindViewHolder is never
     * reached.
     */
    override fun getItemCount(): Int = financingList?.size ?: 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val financingModel = financingList!![position]
        // The cast holds because onCreateViewHolder only ever returns a MyFinancingViewHolder.
        val holder: MyFinancingViewHolder = viewHolder as MyFinancingViewHolder
        val binding = holder.binding

        if ((!financingModel.clientName.isNullOrEmpty())) {
            // Lowercasing first means WordUtils raises only the first letter of each word, so
            // "JOAO DA SILVA" becomes "Joao Da Silva". When the context is a BaseActivity, the
            // name view is also passed to uxCamOccludeView.
            binding.cellNameFinancing.text = WordUtils.capitalize(financingModel.clientName!!.lowercase(Locale.ROOT))
                .also { (holder.itemView.context as? BaseActivity)?.uxCamOccludeView(binding.cellNameFinancing) }
        } else {
            binding.cellNameFinancing.text = holder.itemView.context.getString(R.string.error_try_again_later)
        }
        // Blanked for an empty name, so a recycled cell does not keep the letter of its previous row.
        if (!financingModel.clientName.isNullOrEmpty()) {
            // Takes the first character after uppercasing, so "maria" gives "M".
            binding.cellClientLetter.text =
                financingModel.clientName?.uppercase(Locale.getDefault())?.get(0).toString()
        } else {
            binding.cellClientLetter.text = ""
        }

        // With no vehicle the brand shows as not identified and the year is blanked, so text from a
        // recycled row does not stay visible.
        financingModel.vehicle?.let { vehicle ->
            if (vehicle.marca.isNullOrEmpty()) {
                binding.cellVehicleBrandModel.run {
                    text = holder.itemView.context.getString(R.string.vehicle_not_identified)
                }
                binding.cellVehicleYear.text = ""
            } else {
                // When there is a brand, the model is appended after a space if it is present and
                // non-empty; otherwise the brand stands alone.
                vehicle.modelo?.takeIf { it.isNotEmpty() }?.let {
                    binding.cellVehicleBrandModel.text = "${vehicle.marca} ${vehicle.modelo}"
                } ?: run { binding.cellVehicleBrandModel.text = vehicle.marca }

                vehicle.anoModelo?.takeIf { it.isNotEmpty() }?.let {
                    vehicle.anoFabricacao?.takeIf { anoFabricacao -> anoFabricacao.isNotEmpty() }?.let { anoFabricacao ->
                        if (vehicle.anoModelo != "0" && vehicle.anoFabricacao != "0")
                            binding.cellVehicleYear.text = "${vehicle.anoFabricacao}/${vehicle.anoModelo}"
                        else binding.cellVehicleYear.text = ""
                    } ?: run { binding.cellVehicleYear.text = "" }
                } ?: run { binding.cellVehicleYear.text = "" }
            }
        } ?: run {
            binding.cellVehicleBrandModel.text = holder.itemView.context.getString(R.string.vehicle_not_identified)
            binding.cellVehicleYear.text = ""
        }

        // An empty date or a date that fails to parse blanks both date fields.
        if (!financingModel.simulationDate.isNullOrEmpty()) {

            val instance = DateHelper()
            // A null result from stringToDate is handled like a parse failure and goes to the run
            // block below.
            instance.stringToDate(financingModel.simulationDate.toString())?.let { date ->
                val localDate = LocalDate.fromDateFields(date)
                // The month abbreviation comes from the pt-BR locale and is uppercased after
                // formatting.
                val fmt: DateTimeFormatter = DateTimeFormat.forPattern("dd MMM yy").withLocale(Locale("pt", "BR"))

                binding.cellSimulateDate.text = fmt.print(localDate).uppercase(Locale.getDefault())
                // The time is formatted again from the original string, not from the parsed date.
                instance.formatStringDateToTime(financingModel.simulationDate.toString(), "HH:mm").let {
                    binding.cellSimulateTime.text = it
                }
            } ?: run {
                binding.cellSimulateDate.text = ""
                binding.cellSimulateTime.text = ""
            }
        } else {
            binding.cellSimulateDate.text = ""
            binding.cellSimulateTime.text = ""
        }

        // Each area gets its own listener holding the adapter's context and this row's model.
        // Reading context here throws if it was never assigned.
        binding.viewRelativeNegociation.setOnClickListener(MyFinancingClickListener(context, financingModel))
        binding.viewRelativeDetail.setOnClickListener(MyFinancingClickListener(context, financingModel))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.cell_lead_my_financing, parent, false)
        // The layout is inflated with attachToRoot false so that the RecyclerView adds the cell
        // itself.
        val binding = CellLeadMyFinancingBinding.bind(layout)
        return MyFinancingViewHolder(binding)
    }
}
