/*
 * Shows city names in a RecyclerView and, when a row is tapped, closes the hosting city-picker
 * activity with an OK result that carries the tapped city's name. The caller hands the list in
 * through setItemView, and each bind attaches a click handler that captures that row's model.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListCityActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListCityModel
import br.com.brabeza.webmotorsrevendedor.production.R

class CityAdapter(private var listCityActivity: ListCityActivity) : RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    private var listCityModels: List<ListCityModel> = emptyList()

    /**
     * Only swaps the backing reference and sends no change notification, so rows update once the
     * caller refreshes the adapter.
     */
    fun setItemView(listCityModels: List<ListCityModel>) {
        this.listCityModels = listCityModels
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The row uses the schedule-reasons cell layout: the TextView shows the city name and the
         * LinearLayout is the tap target.
         */
        var textView: TextView = view.findViewById<View>(R.id.cell_scheduleReasons_list) as TextView
        val listSchedule: LinearLayout = view.findViewById<View>(R.id.listSchedule) as LinearLayout

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.schedule_adapter_reasons, parent, false))
    }

    override fun getItemCount() = listCityModels.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listCityModels[position]

        holder.textView.text = model.nome

        // Both extras go back to the caller: "resultCity" as a marker and "resultCityName" with
        // the chosen name.
        holder.listSchedule.setOnClickListener {
            val activity = listCityActivity as Activity

            val returnIntent = Intent()
            returnIntent.putExtra("resultCity","resultCity")
            returnIntent.putExtra("resultCityName", model.nome)
            // The result is set before finish so that it is delivered to the activity that started
            // the picker.
            activity.setResult(Activity.RESULT_OK,returnIntent)
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }
    }

}
