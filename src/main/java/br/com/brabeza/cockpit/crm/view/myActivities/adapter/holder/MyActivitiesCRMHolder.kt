/*
 * Binds one scheduled-activity card in a RecyclerView list and forwards its actions to an
 * IMyActivitiesScheduleHandler. The constructor wires the checkbox to
 * MyActivitiesCRMHolderClickListener and the overflow button to a popup handled by
 * MyActivitiesCRMHolderMenuItemClickListener. Both listeners read agendamentos and positionHolder
 * at click time, so binding must set those first. setDateAndNumber and setLateVisibility then
 * shape the date column and the late indicators, using the companion's parsing helpers.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.adapter.holder

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.ListActivityCardBinding
import br.com.brabeza.cockpit.crm.interfaces.IMyActivitiesScheduleHandler
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.view.myActivities.adapter.ListMyActivitiesCRMAdapter
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

class MyActivitiesCRMHolder(val binding: ListActivityCardBinding,
                            val context: Context,
                            val adapter: ListMyActivitiesCRMAdapter,
                            val scheduleHandler: IMyActivitiesScheduleHandler): RecyclerView.ViewHolder(binding.root){

    /**
     * Index of this card's item in adapter.agendamentos. The checkbox listener writes the item
     * back at this index and the delete action passes it on, so it must be updated on each rebind.
     */
    var positionHolder: Int = 0
    init {
        binding.idIcCheckbox.setOnClickListener(MyActivitiesCRMHolderClickListener(0, this))
        binding.moreOptions.setOnClickListener {
            // A new popup is built on every tap, anchored to the overflow button and offering the
            // edit and delete items.
            val popup = PopupMenu(context, binding.moreOptions)
            val menuInflater: MenuInflater = popup.menuInflater
            menuInflater.inflate(R.menu.menu_schedule_item, popup.menu)
            popup.setOnMenuItemClickListener(MyActivitiesCRMHolderMenuItemClickListener(this))
            popup.show()
        }
    }

    /**
     * The date column is purple when dataAgendamento, parsed as yyyy-MM-dd'T'HH:mm, falls on
     * today. Otherwise it is plain, and both labels fade to half opacity once verifyPastDate
     * reports the time reached. An unparsable date throws into the catch, which only logs, so
     * later steps such as the separator keep their previous state.
     */
    fun setDateAndNumber()
    {
        try {
            if (!agendamentos!!.isShowDate) {
                binding.dateText.visibility = View.GONE
                binding.dateNumber.visibility = View.GONE
            } else {
                binding.dateText.visibility = View.VISIBLE
                binding.dateNumber.visibility = View.VISIBLE

                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                val date = formatter.parse(agendamentos?.dataAgendamento)
                // A null parse result falls back to epoch 0, which is not today.
                val today = DateUtils.isToday(date?.time ?: 0)

                if (today) {
                    binding.dateText.setBackgroundResource(R.drawable.schedule_date_shape_purple)
                    binding.dateText.text = agendamentos!!.diaSemana
                    binding.dateText.alpha = 1f
                    binding.dateNumber.text = agendamentos!!.dia.toString()
                    binding.dateNumber.alpha = 1f
                } else {
                    binding.dateText.setBackgroundResource(R.drawable.schedule_date_shape)
                    val pastDate = verifyPastDate(agendamentos!!.dataAgendamento)
                    binding.dateText.text = agendamentos!!.diaSemana
                    if (pastDate) {
                        binding.dateText.alpha = 0.5f
                    } else {
                        binding.dateText.alpha = 1f
                    }
                    binding.dateNumber.text = agendamentos!!.dia.toString()
                    if (pastDate) {
                        binding.dateNumber.alpha = 0.5f
                    } else {
                        binding.dateNumber.alpha = 1f
                    }
                }
            }

            if (agendamentos!!.isLastItem) {
                binding.dateSeparetor.visibility = View.VISIBLE
            } else {
                binding.dateSeparetor.visibility = View.GONE
            }
        }catch (e : Exception){
            Log.e("parseDate",e.message ?:"")
        }
    }

    /** The card's negotiation link opens this schedule's negotiation. */
    fun openNegociation(idNegociacao: Int) = scheduleHandler.onOpenNegotiation(agendamentos)

    /**
     * Toggles the late label, indicatorTimeUp and relativeLayout8 together. The checkbox listener
     * hides them on check and shows them again on uncheck for past-date items.
     */
    fun setLateVisibility(shouldShow: Boolean)
    {
        if(shouldShow)
        {
            binding.lateLabel.visibility = View.VISIBLE
            binding.indicatorTimeUp.visibility = View.VISIBLE
            binding.relativeLayout8.visibility = View.VISIBLE
        }
        else{
            binding.lateLabel.visibility = View.GONE
            binding.indicatorTimeUp.visibility = View.GONE
            binding.relativeLayout8.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Prints only the hour and minute of date in the default time zone, through a Joda
         * LocalTime; for example 14:05:59.999 becomes 14:05.
         */
        fun formatDate(date: Date): String {
            // millisecond part of the time, kept non-negative
            val localTime = LocalTime(
                date.hours, date.minutes, date.seconds, ((date.time % 1000).toInt() + 1000) % 1000
            )

            val locale = Locale("pt", "BR")
            var dtf = DateTimeFormat.forPattern("HH:mm")
            dtf = dtf.withLocale(locale)
            return dtf.print(localTime)
        }

        /**
         * True when now is at or after the parsed time, so a schedule at 09:30 checked at exactly
         * 09:30 already counts as past. An unparsable string gives false.
         */
        fun verifyPastDate(date: String): Boolean {
            val isTodayPassed: Boolean
            try
            {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                val scheduleDate = sdf.parse(date)
                val today = Date()
                isTodayPassed = !today.before(scheduleDate)
            }catch (e: Exception){return false}
            return  isTodayPassed
        }
    }

    /**
     * Must be assigned before setDateAndNumber or any click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var agendamentos: Agendamentos

}
