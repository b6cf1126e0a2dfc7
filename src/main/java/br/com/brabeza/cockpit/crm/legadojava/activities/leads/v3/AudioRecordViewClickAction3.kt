/*
 * Handles clicks in one of two modes chosen by type. Type 0 finds the online visit from the view's
 * registers and opens the video accept-term screen for a result. Any other type passes union to a
 * selection callback held in instance.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.Serializable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class AudioRecordViewClickAction3 (val instance: Any, val union : Serializable, val type: Int) : View.OnClickListener{
  override fun onClick(v: View?) {
      when(type){
          0->{
              val _instance = instance as AudioRecordView
              val _union = union as Ref.ObjectRef<Any?>
              // The loop keeps overwriting the ref, so the last appointment with a non-blank
              // meeting id wins. If none qualifies, the ref keeps whatever it already held. A null
              // registers throws here.
              for (agendamento in _instance.registers!!.agendamentos) {
                  if (!agendamento.onlineVisit.meetingId.isBlank()) {
                      _union.element = agendamento.onlineVisit
                  }
              }
              val intent = Intent(_instance.context, VideoAcceptTermActivity::class.java)
              intent.putExtra("clientName", _instance.registers?.clienteLoja?.nome)
              intent.putExtra("vehicle", _instance.registers?.veiculoInteresse)
              // The cast accepts null, so the extra may be null when no visit was found.
              intent.putExtra("onlineSchedule", _union.element as Serializable?)
              (_instance.context as Activity).startActivityForResult(
                  intent,
                  // request code of the video accept term screen
                  63,
                  ActivityOptions.makeCustomAnimation(_instance.context, R.anim.slide_in, R.anim.slide_in_finish)
                      .toBundle()
              )
          }
          else->{
              // forwards the clicked option to the selection callback
              (instance as Function1<SelectionListModel, Any?>).invoke(union as SelectionListModel)
          }
      }
  }


}
