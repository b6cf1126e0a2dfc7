/*
 * Lists states for ListStateActivity and returns the tapped one as that activity's result.
 * setItemView supplies the list, and each row shows the state name. A tap puts the id, name and
 * initials in an Intent, sets RESULT_OK, finishes and plays a slide-out animation. It reuses the
 * schedule_adapter_reasons row layout and its view ids.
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
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListStateActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListStateModel
import br.com.brabeza.webmotorsrevendedor.production.R

class StateAdapter(private val listStateActivity: ListStateActivity) : RecyclerView.Adapter<StateAdapter.ViewHolder>() {
    private var listStateModels: List<ListStateModel> = listOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.cell_scheduleReasons_list)
        val listSchedule: LinearLayout = itemView.findViewById(R.id.listSchedule)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.schedule_adapter_reasons, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listStateModels.size
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must refresh it after this
     * call.
     */
    fun setItemView(listStateModels: List<ListStateModel>) {
        this.listStateModels = listStateModels
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listStateModels[position]
        holder.textView.text = model.nome
        holder.listSchedule.setOnClickListener {
            val returnIntent = Intent().apply {

                // These values come from the model captured at bind time for this row.
                val id = model.id
                val stateName = model.nome
                val initials = model.sigla

                putExtra("resultState", "resultState")
                putExtra("resultStateId", id)
                putExtra("resultStateName", stateName)
                putExtra("resultStateInitials", initials)
            }
            listStateActivity.apply {
                // setResult runs before finish so the result reaches the caller. The transition
                // call then sets the exit animation.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            }
        }
    }
}
