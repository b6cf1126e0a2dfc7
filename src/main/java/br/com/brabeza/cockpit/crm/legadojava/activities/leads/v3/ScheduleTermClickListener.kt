/*
 * Handles a click by copying the online visit of the lead's schedules into a caller-supplied Ref
 * holder and opening the video acceptance term screen for a result with a slide animation. The
 * caller keeps the same Ref, so it can read the chosen visit afterwards. Because the holder is
 * only written when a meeting id is found, an earlier value survives a click where no schedule has
 * one.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ScheduleTermClickListener(
    private val recordView: AudioRecordView,
    private val onlineSchedule: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The last schedule with a meeting id wins
        recordView.registers!!.agendamentos.forEach {
            if (!it.onlineVisit.meetingId.isBlank()) {
                onlineSchedule.element = it.onlineVisit
            }
        }

        // registers must be set before a click since it is force-unwrapped above; client name and
        // vehicle use safe calls and go in as null extras when absent.
        val videoAcceptTermIntent =
            Intent(recordView.context, VideoAcceptTermActivity::class.java).also {
                it.putExtra("clientName", recordView.registers?.clienteLoja?.nome)
                it.putExtra("vehicle", recordView.registers?.veiculoInteresse)
                it.putExtra("onlineSchedule", (onlineSchedule.element as Serializable?))
            }

        (recordView.context as Activity).startActivityForResult(
            videoAcceptTermIntent, 63,
            ActivityOptions.makeCustomAnimation(
                recordView.context, R.anim.slide_in, R.anim.slide_in_finish
            ).toBundle()
        )
    }

}
