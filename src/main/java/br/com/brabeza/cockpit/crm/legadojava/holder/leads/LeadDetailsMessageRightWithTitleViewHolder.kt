/*
 * Binds one outgoing chat message row that carries a title. Message, title and channel label are
 * rendered as HTML through Html.fromHtml, while the time is set as plain text.
 * setChannelReplyVisibility chooses the label and icon from the channel id in the same way as the
 * other message rows. It needs setContext to have been called first, because it reads the lateinit
 * context.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsMessageRightWithTitleViewHolder(view: View) : BaseViewHolder(view) {
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun setMessage(s: String?) {
        // Markup in s is rendered, so a message such as "<b>Hi</b>" appears as bold text rather
        // than as tags.
        itemView.findViewById<CustomTextView>(R.id.cell_message_content).text = Html.fromHtml(s)
    }

    fun setTitle(s: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_title).text = Html.fromHtml(s)
    }


    fun setTime(s: String?) {
        itemView.findViewById<CustomTextView>(R.id.cell_message_time).text = s
    }

    fun setChannelReplyVisibility(channelId: Int, reply: String?, model: InternationalModel?) {
        var channel = ""
        itemView.findViewById<LinearLayout>(R.id.icon_area).visibility =
            View.VISIBLE
        // Fallback drawable that is still applied when no channel matches, even though icon_area
        // is hidden then.
        var resource: Drawable? = context.getDrawable(R.drawable.ic_configuracoes_off)
        // With a null model both id comparisons fail, so only 60 can match; the WhatsApp branch
        // wins if ids overlap.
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
            itemView.findViewById<LinearLayout>(R.id.icon_area).setVisibility(View.GONE)
        }
        // A non-blank reply overrides the label, and like the label it is parsed as HTML below.
        if (reply != null && reply.isNotBlank()) {
            channel = reply
        }
        itemView.findViewById<TextView>(R.id.cell_channel_reply).setText(Html.fromHtml(channel))
        itemView.findViewById<ImageView>(R.id.icon_channel)
            .setImageDrawable(resource)
    }
}
