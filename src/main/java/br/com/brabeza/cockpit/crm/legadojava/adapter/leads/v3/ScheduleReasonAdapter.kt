/*
 * Lists schedule reasons for ReasonScheduleActivity and turns a tap into that activity's result.
 * The activity supplies the list through setItemView. On a tap, an EDIT or DELETE
 * justificationType first sends an analytics event named after the reason. Then the reason id, its
 * description and the activity's isJustification flag are returned with RESULT_OK, and the
 * activity closes with a slide-out animation.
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
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.DefaultProperties
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.getDefaultProperties
import br.com.brabeza.cockpit.core.utils.extensions.removeAccents
import br.com.brabeza.cockpit.core.utils.extensions.toCamelCase
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ReasonScheduleActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

class ScheduleReasonAdapter(private val reasonScheduleActivity: ReasonScheduleActivity) : RecyclerView.Adapter<ScheduleReasonAdapter.ViewHolder>() {
    /**
     * This list is public and is replaced wholesale by setItemView. Neither path notifies the
     * adapter, so the caller must refresh it after changing the list.
     */
    var reasonsList: List<MotivosModel> = listOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.cell_scheduleReasons_list)
        val listSchedule: LinearLayout = itemView.findViewById(R.id.listSchedule)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.schedule_adapter_reasons, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return reasonsList.size
    }

    fun setItemView(reasonsList: List<MotivosModel>) {
        this.reasonsList = reasonsList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = reasonsList[position]
        holder.textView.text = model.descricaoMotivo
        holder.listSchedule.setOnClickListener {

            // A null justificationType skips tracking entirely but still returns the result below.
            reasonScheduleActivity.justificationType?.let {  isJustification ->

                val defaultProperties : DefaultProperties? = when (isJustification) {
                    "EDIT" -> {
                        DefaultProperties("minhas-atividades", "cockpit-minhas-atividades-editar-compromisso", "brabeza/cockpit/minhas-atividades/editar-compromisso")
                    }
                    "DELETE" -> {
                        DefaultProperties("minhas-atividades", "cockpit-minhas-atividades-excluir-compromisso", "brabeza/cockpit/minhas-atividades/excluir-compromisso")
                    }
                    else -> {
                        null
                    }
                }

                defaultProperties?.let {
                    // The event name is the reason description with accents stripped and then
                    // camel-cased by the project extensions.
                    val event = model.descricaoMotivo.removeAccents().toCamelCase()
                    val brabeZaCustomProperties = BrabeZaCustomProperties.Builder()
                    getDefaultProperties(it, brabeZaCustomProperties)
                    reasonScheduleActivity.sendTrackEvent(event, brabeZaCustomProperties, null)
                }
            }

            val returnIntent = Intent().apply {
                // Id and description are read from reasonsList at click time by the bound
                // position, not from the model captured above.
                val id = reasonsList[position].idMotivo
                val motive = reasonsList[position].descricaoMotivo
                putExtra("resultIntentSchedule", id)
                putExtra("resultIntentScheduleName", motive)
                putExtra("isJustification", reasonScheduleActivity.isJustification)
            }
            reasonScheduleActivity.apply {
                setResult(Activity.RESULT_OK, returnIntent)
                // Calling overridePendingTransition right after finish sets the exit animation for
                // this close.
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            }
        }
    }
}
