/*
 * Shows a list of installment counts as integers and sends the one the user taps back as
 * ParcelSelectActivity's result. listStateModels holds the data, and every row displays its number
 * as text. A tap puts that number in an Intent under RESULT_PARCEL, sets RESULT_OK and finishes
 * the activity with a slide animation.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.webmotorsrevendedor.production.R

class ParcelAdapter(val listStateActivity: ParcelSelectActivity) :
    RecyclerView.Adapter<ParcelAdapter.ViewHolder>() {

    /**
     * Must be set before the adapter is attached, because getItemCount and onBindViewHolder use !!
     * and throw while it is null.
     */
    var listStateModels: ArrayList<Int>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.schedule_adapter_reasons, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The lambda below captures this value at bind time, so a tap returns the number shown in
        // that row.
        val aux = listStateModels!![i]
        holder.textView.text = aux.toString()

        holder.listSchedule.setOnClickListener { v ->
            val intent = Intent()
            intent.putExtra(ParcelSelectActivity.RESULT_PARCEL, aux)
            listStateActivity.setResult(Activity.RESULT_OK, intent)
            listStateActivity.finish()
            // Uses the same slide pair as the activity's back handling, so both ways of leaving
            // look the same.
            listStateActivity.overridePendingTransition(
                R.anim.slide_out,
                R.anim.slide_out_finish
            )
        }
    }

    override fun getItemCount(): Int {
        return listStateModels!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.cell_scheduleReasons_list)
        val listSchedule: LinearLayout = itemView.findViewById(R.id.listSchedule)
    }
}
