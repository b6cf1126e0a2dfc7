/*
 * Binds one lead row in a list: a call area that forwards clicks to the ILeadContactManager passed
 * in, a colored status indicator, phone and video-call icons, a schedule area, and a
 * days-without-interaction counter. Each method looks up its views by id on every call and writes
 * only what it touches. Nothing is reset between binds, so any part the caller skips keeps
 * whatever an earlier call set on this view. Several methods share views: callPhoneActive and
 * inactivePhone both write the call icon and call listener, and the changStatusListTo methods and
 * setLateDays both write the status indicator, so whichever runs last decides what shows.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.interfaces.ILeadContactManager
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * phoneCallManager receives all of the row's clicks: onCallLead from the call area and
 * onScheduleLead from the schedule area.
 */
class LeadCRMViewHolder(val phoneCallManager: ILeadContactManager, view: View) : BaseViewHolder(view) {

    /**
     * Taken once from the view and used for drawables and ContextCompat colors.
     */
    private var context = view.context
    /**
     * These four hold the arguments of the last callPhoneActive call.
     */
    private var leads: Registros? = null
    private var phone = ""
    private var name = ""
    private var email = ""

    /**
     * Makes the call area active by showing the active call icon and setting a listener that
     * passes the arguments given here, not the fields, to onCallLead. The ?. lookups skip a view
     * that is missing from the layout instead of throwing. inactivePhone undoes both changes, so
     * exactly one of the two should run per bind.
     */
    fun callPhoneActive(lead: Registros, finalPhone: String, userName: String, userEmail: String) {
        leads = lead
        phone = finalPhone
        name = userName
        email = userEmail

        itemView.findViewById<ImageView>(R.id.iconLicagao)?.background =
            context?.resources?.getDrawable(R.drawable.ic_ligacao_listagem)

        itemView.findViewById<ConstraintLayout>(R.id.viewRelativeCallPhone)?.setOnClickListener {
            phoneCallManager.onCallLead(lead, finalPhone, userName, userEmail)
        }
    }

    /**
     * Each changStatusListTo method swaps the indicator drawable and forces the indicator VISIBLE.
     * A later setLateDays call with three or more days overwrites that drawable again.
     */
    fun changStatusListToOrange() {

        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
            .setBackgroundResource(R.drawable.status_list_lead_orange)

        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
    }

    fun changStatusListToPurple() {
        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
            .setBackgroundResource(R.drawable.status_list_lead_purple)

        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
    }

    fun changStatusListToRed() {
        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
            .setBackgroundResource(R.drawable.status_list_lead_red)

        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
    }

    fun changStatusListToWhite() {
        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
            .setBackgroundResource(R.drawable.status_list_lead_white)

        itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
    }

    /**
     * isVisible takes precedence: when it is false the icon is GONE and isPhoneActive is ignored.
     * When it is true, isPhoneActive true picks the black phone icon and false picks the red
     * missed-call icon; for example, (true, false) shows the missed-call icon.
     */
    fun changeBackgroundAndVisibilityPhone(isPhoneActive: Boolean, isVisible: Boolean) {
        if (isVisible){
            itemView.findViewById<ImageView>(R.id.icon_phone).visibility = View.VISIBLE
            if (isPhoneActive){
                itemView.findViewById<ImageView>(R.id.icon_phone)
                    .setBackgroundResource(R.drawable.ic_icon_phone_black)
            }else{
                itemView.findViewById<ImageView>(R.id.icon_phone)
                    .setBackgroundResource(R.drawable.ic_icon_missed_call_red)
            }
        }else{
            itemView.findViewById<ImageView>(R.id.icon_phone).visibility = View.GONE
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space in the layout.
     */
    fun changeVideoCallIconVisibility(visible: Boolean) {
        itemView.findViewById<ImageView>(R.id.ivVideoCallIcon).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the inactive call icon. A view keeps only one click listener, so the empty listener
     * below replaces any listener callPhoneActive set earlier on this view.
     */
    fun inactivePhone() {
        itemView.findViewById<ImageView>(R.id.iconLicagao).background =
            context.resources.getDrawable(R.drawable.ic_ligacao_listagem_inativo)

        // Clicks are ignored while the phone is inactive
        itemView.findViewById<ConstraintLayout>(R.id.viewRelativeCallPhone).setOnClickListener { }
    }

    /**
     * The position is captured when this is called, so onScheduleLead gets that value even if the
     * row later shows another item; call this again on every bind.
     */
    fun scheduleActive(position: Int) {
        itemView.findViewById<ConstraintLayout>(R.id.viewRelativeSchedule).setOnClickListener {
            phoneCallManager.onScheduleLead(position)
        }
    }

    /**
     * Chooses the text, text color, day icon and indicator from the day count: 3 gives yellow, 4
     * orange, 5 to 7 red with a matching day icon, and more than 7 a fixed text with the 7-day
     * icon. Below 3, including zero and negative counts, only the day icon is hidden; the text,
     * its color and the indicator keep their earlier values.
     */
    fun setLateDays(lateDays: Int) {

        // Built for every count even though the branch for more than 7 uses its own string. For
        // example, 5 gives "5 " followed by the days_no_interation text.
        val lateValue = "$lateDays ${itemView.context.getString(R.string.days_no_interation)}"

        when (lateDays) {
            3 -> {
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).text = lateValue
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_cell_yellow
                    )
                )
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                    .setBackgroundResource(R.drawable.ic_icon_3dias)
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
                    .setBackgroundResource(R.drawable.status_list_lead_yellow)
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility = View.VISIBLE

                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
            }
            4 -> {
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).text = lateValue
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_cell_status_indicator_orange
                    )
                )
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                    .setBackgroundResource(R.drawable.ic_icon_4dias)
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
                    .setBackgroundResource(R.drawable.status_list_lead_orange)
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
            }
            5 -> {
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).text = lateValue
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_red_time
                    )
                )
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                    .setBackgroundResource(R.drawable.ic_icon_5dias)
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
                    .setBackgroundResource(R.drawable.status_list_lead_red)
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility = View.VISIBLE
            }
            // 6 and 7 share the text color and the indicator; only the day icon differs, and the
            // inner when picks it.
            6, 7 -> {
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).text = lateValue
                itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_red_time
                    )
                )
                when (lateDays) {
                    6 -> {
                        itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                            .setBackgroundResource(R.drawable.ic_icon_6dias)
                    }
                    7 -> {
                        itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                            .setBackgroundResource(R.drawable.ic_icon_7dias)
                    }
                }
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
                    .setBackgroundResource(R.drawable.status_list_lead_red)
                itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility =
                    View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility =
                    View.VISIBLE
            }
            else -> {
                // Counts above 7 do not show the number. For example, 12 shows the
                // seven_days_no_interation text and the same icon as 7.
                if (lateDays > 7) {
                    itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setText(itemView.context.getString(
                        R.string.seven_days_no_interation))
                    itemView.findViewById<CustomTextView>(R.id.cell_lead_status).setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_red_time
                        )
                    )
                    itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao)
                        .setBackgroundResource(R.drawable.ic_icon_7dias)
                    itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator)
                        .setBackgroundResource(R.drawable.status_list_lead_red)
                    itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility =
                        View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.cell_lead_status_indicator).visibility =
                        View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.ic_dias_sem_interacao).visibility =
                        View.GONE
                }
            }
        }
    }

}
