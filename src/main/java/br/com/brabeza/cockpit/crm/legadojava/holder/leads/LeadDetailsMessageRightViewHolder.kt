/*
 * Binds one outgoing chat message row in a lead's details, with the same text and channel bindings
 * as the incoming row plus a delivery status line and icon. Call setContext before
 * setChannelReplyVisibility or setMessageStatus, because both read the lateinit context.
 * setMessageStatus shows a status only for the WhatsApp channel. For the failed status it makes
 * the description text call the delegate stored by setWhatsAppCLickDelegate. That delegate is read
 * when the text is tapped, so it may be set before or after binding.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.WhatsappClickDelegate
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsMessageRightViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Optional; while it is null, tapping the resend text does nothing.
     */
    private var whatsAppClickDelegate: WhatsappClickDelegate? = null
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun setMessage(s: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_message_content).text = s
    }

    fun setTime(s: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_message_time).text = s
    }

    fun setName(s: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_message_name).setText(s)
    }

    fun setChannelReplyVisibility(channelId: Int, reply: String?, model: InternationalModel?) {
        var channel = ""
        // Reset to VISIBLE on every call; only the unmatched-channel branch hides it again.
        itemView.findViewById<LinearLayout>(R.id.icon_area).visibility =
            View.VISIBLE
        var resource: Drawable? = context.getDrawable(R.drawable.ic_configuracoes_off)
        // A null model makes both id comparisons false, so only 60 can match. An unmatched id
        // keeps the fallback drawable, with its area hidden.
        if (channelId == model?.internationalIds?.media?.whatsapp) {
            channel = itemView.context.getString(R.string.answer_whatsapp)
            resource = ContextCompat.getDrawable(
                context,
                R.drawable.icon_whatsapp_interaction
            )
        } else if (channelId == model?.internationalIds?.media?.mercadolivre) {
            channel = itemView.context.getString(R.string.answer_mercado_livre)
            resource = ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_mercado_livre_on
            )
        } else if (channelId == 60) {
            // Brabeza chat channel
            channel = itemView.context.getString(R.string.answer_brabeza_chat)
            resource = ContextCompat.getDrawable(context, R.drawable.ic_icon_foward_red)
        } else {
            itemView.findViewById<LinearLayout>(R.id.icon_area)
                .visibility = View.GONE
        }
        // Unlike the incoming row, a blank reply such as " " is ignored here and the channel label
        // stays.
        if (reply != null && reply.isNotBlank()) {
            channel = reply
        }
        itemView.findViewById<TextView>(R.id.cell_channel_reply).text = channel
        itemView.findViewById<ImageView>(R.id.icon_channel)
            .setImageDrawable(resource)
    }

    fun setMessageStatus(
        channelId: Int,
        messageStatus: Int,
        submitLeadId: Int,
        index: Int,
        model: InternationalModel?
    ) {
        // Status is shown only for the WhatsApp channel; any other channel hides both the
        // description and the status icon.
        if (channelId == model?.internationalIds?.media?.whatsapp) {
            itemView.findViewById<TextView>(R.id.tv_errormessage_description).visibility = View.VISIBLE
            var errorMessage = ""
            var resource = R.drawable.ic_icon_erro
            // Color and click listener are reset on every WhatsApp bind, so the blue color and
            // resend action from status 4 do not stay on a row that is bound again with another
            // status.
            context.resources?.getColor(R.color.version_color)?.let {
                itemView.findViewById<TextView>(R.id.tv_errormessage_description)
                    .setTextColor(it)
            }
            itemView.findViewById<TextView>(R.id.tv_errormessage_description)
                .setOnClickListener(null)
            itemView.findViewById<ImageView>(R.id.iv_message_icon).visibility =
                View.VISIBLE
            // For example, status 1 shows the sent icon with empty text, and 4 shows the resend
            // text in blue with the reload icon. Statuses 3 and 2 show their error text with the
            // error icon. Any other value, such as 0, shows the pending icon and no text.
            when (messageStatus) {
                // sent
                1 -> resource =
                    R.drawable.ic_icon_enviado
                // failed, tap to resend
                4 -> {
                    errorMessage =
                        itemView.context.getString(R.string.txt_click_to_resend)
                    resource = R.drawable.ic_icon_recarregar
                    context.resources?.getColor(R.color.color_warm_blue)?.let {
                        itemView.findViewById<TextView>(R.id.tv_errormessage_description)
                            .setTextColor(it)
                    }
                    // The tap passes submitLeadId and index as captured at this bind to whichever
                    // delegate is set when the tap happens.
                    itemView.findViewById<TextView>(R.id.tv_errormessage_description)
                        .setOnClickListener { v: View? ->
                            whatsAppClickDelegate?.submit(
                                submitLeadId,
                                index
                            )
                        }
                }
                // invalid number
                3 -> {
                    errorMessage =
                        itemView.context.getString(R.string.txt_invalid_number)
                    resource = R.drawable.ic_icon_erro
                }
                // blocked
                2 -> {
                    errorMessage =
                        itemView.context.getString(R.string.integration_blocked)
                    resource = R.drawable.ic_icon_erro
                }
                else -> resource =
                    R.drawable.ic_icon_pendente
            }
            // Stays empty for status 1 and unknown statuses, so the visible description shows
            // nothing.
            itemView.findViewById<TextView>(R.id.tv_errormessage_description).text =
                errorMessage
            itemView.findViewById<ImageView>(R.id.iv_message_icon).setImageResource(
                resource
            )
        } else {
            itemView.findViewById<TextView>(R.id.tv_errormessage_description).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_message_icon).visibility = View.GONE
        }
    }

    fun setWhatsAppCLickDelegate(whatsAppClickDelegate: WhatsappClickDelegate?) {
        this.whatsAppClickDelegate = whatsAppClickDelegate
    }
}
