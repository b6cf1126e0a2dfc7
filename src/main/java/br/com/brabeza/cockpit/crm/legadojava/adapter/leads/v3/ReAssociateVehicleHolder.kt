/*
 * Fills one re-associate-vehicle row. The adapter calls the setters for link text, HTML title,
 * time, icon and connector lines, then calls setTextClickListener. A link click sends the
 * negotiation id, taken from the interaction's mensagem, as Gson-serialized Registros to a new
 * LeadDetailsCRMActivity opened for a result. Each setter looks its view up on every call and does
 * nothing when that view is absent.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.app.ActivityOptions
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson

class ReAssociateVehicleHolder(view: View) : BaseViewHolder(view) {
    /**
     * Read by the click listener at the moment of the click, so it reflects the latest
     * setTextClickListener call on this holder.
     */
    private var interaction = 0
    fun setLinkText(linkText: String) {
        val textView = itemView.findViewById<TextView>(R.id.cell_link_reassociate)
        textView?.text = linkText
    }

    fun setTitleText(titleText: String) {
        val textView = itemView.findViewById<TextView>(R.id.cell_reassociate_text)
        // Markup in titleText is rendered as styled text instead of being shown literally.
        textView?.text = Html.fromHtml(titleText)
    }

    fun setTime(titleText: String) {
        val textView = itemView.findViewById<CustomTextView>(R.id.cell_message_time)
        textView?.text = titleText
    }

    fun setIconReAssociate() {
        val imageView = itemView.findViewById<ImageView>(R.id.icon_to_be_set_reassociate)
        imageView?.setBackgroundResource(R.drawable.ic_icon_double_arrows_red)
    }

    fun setVisibilityLine(isVisibility: Boolean) {
        // INVISIBLE rather than GONE keeps the space of both line views, so the row height does
        // not change when the connector is hidden.
        if (isVisibility) {
            val line = itemView.findViewById<RelativeLayout>(R.id.line)
            line?.visibility = View.VISIBLE
            val secondLineTop = itemView.findViewById<RelativeLayout>(R.id.second_line)
            secondLineTop?.visibility = View.VISIBLE
        } else {
            val line = itemView.findViewById<RelativeLayout>(R.id.line)
            line?.visibility = View.INVISIBLE
            val secondLineTop = itemView.findViewById<RelativeLayout>(R.id.second_line)
            secondLineTop?.visibility = View.INVISIBLE
        }
    }

    fun setTextClickListener(interactionModel: Interacoes) {
        interaction = interactionModel.mensagem.toInt()
        // Unlike the setters, this lookup has no null guard, so the layout must contain
        // cell_link_reassociate.
        itemView.findViewById<TextView>(R.id.cell_link_reassociate)
            .setOnClickListener {
                val intent = Intent(itemView.context, LeadDetailsCRMActivity::class.java)
                val registros = Registros().apply { idNegociacao = interaction }
                intent.putExtra("acao", 73)
                // The nullable cast tolerates only a null context, which skips the launch. The
                // result comes back to that activity with request code 2.
                intent.putExtra("LEAD_MODEL_PUSH", Gson().toJson(registros))
                (itemView.context as LeadDetailsCRMActivity?)?.startActivityForResult(
                    intent,
                    2,
                    ActivityOptions
                        .makeCustomAnimation(
                            itemView.context,
                            R.anim.slide_in,
                            R.anim.slide_in_finish
                        )
                        .toBundle()
                )
            }
    }
}
