/*
 * Handles clicks for two kinds of target chosen by classId. With 0 the target is a
 * MyActivitiesCRMHolder, whose checkbox marks the schedule done or undone. With any other value it
 * is a SendMessageInfoBipActivity, whose message field gets focus and the soft keyboard. A target
 * of the wrong type for the id fails the cast with ClassCastException.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.adapter.holder

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageInfoBipActivity

class MyActivitiesCRMHolderClickListener(private val classId : Int, private val target : Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                target as MyActivitiesCRMHolder
                // The strike-through and late indicators change at once, and the handler is told
                // 300 ms later. The delayed runnable reads positionHolder and agendamentos when it
                // runs, not at click time.
                if (target.binding.idIcCheckbox.isChecked) {
                    target.binding.tvReason.paintFlags = target.binding.tvReason.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    if(target.agendamentos.isPastDate) target.setLateVisibility(false)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            // Only the checked path clears isPendente and refreshes the whole
                            // adapter before reporting true.
                            target.agendamentos.isPendente = false
                            val pos = target.positionHolder
                            target.adapter.agendamentos[pos] = target.agendamentos
                            target.adapter.notifyDataSetChanged()
                            target.scheduleHandler.onCheckSchedule(true, target.agendamentos)
                        },
                        300
                    )
                } else {
                    target.binding.tvReason.paintFlags = (target.binding.tvReason.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())

                    if(target.agendamentos.isPastDate) target.setLateVisibility(true)

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            target.scheduleHandler.onCheckSchedule(false, target.agendamentos)
                        },
                        300
                    )
                }            }
            else -> {
                target as SendMessageInfoBipActivity
                target.binding?.textToSend?.requestFocus()
                val imm = target.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target.binding?.textToSend, InputMethodManager.SHOW_IMPLICIT)

            }
        }
    }
}
