/*
 * Shows a list of vehicles, each card with its model and plate, its image path and a delete
 * control. Rows come from a list that setItemView supplies. The holder gets the row position and
 * this adapter along with the item. removeItems drops a vehicle and then updates the screen of the
 * hosting SendMessageActivityCRM. What it updates depends on whether vehicles remain and whether
 * the activity's shared files list holds entries. The context must be that activity, or the cast
 * in removeItems fails.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.IndicateVehicleCardCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.IndicateVehicleHolderCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R

class IndicateVehiclesAdapterCRM (var context: Context)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference: setItemView stores the caller's list, and removeItems may publish this
     * same list to SendMessageActivityCRM.listVehicles.
     */
    var filesList:MutableList<AssociateVehicleModel> = mutableListOf()

    override fun getItemCount(): Int {
        return filesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast below holds because onCreateViewHolder only creates
        // IndicateVehicleHolderCRM.
        val item = filesList[position]
        (holder as IndicateVehicleHolderCRM).let {
            it.setItemName(item.modelo + " " + item.placa)
            it.setPreviews(item.caminhoImagem)
            // The position is captured at bind time, which is why removeItems refreshes the rows
            // that follow a removal.
            it.listenerExclude(position, this, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = IndicateVehicleCardCrmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IndicateVehicleHolderCRM(view, context)
    }

    /**
     * Removes the first element equal to the vehicle; if none matches, the list is unchanged but
     * the notifications still fire.
     */
    fun removeItems(position: Int, vehicle: AssociateVehicleModel) {
        filesList.remove(vehicle)
        notifyItemRemoved(position)
        // Rebinds the shifted rows so their stored positions match the list again; removing row 1
        // of 4 rebinds rows from 1 onward.
        notifyItemRangeChanged(position, filesList.size)
        val activity = context as SendMessageActivityCRM
        // Same reference as filesList, not a copy.
        val list = filesList
        // Last vehicle gone while files are attached: the file list is shown instead and the hint
        // is reset for the current send type.
        if(list.isNullOrEmpty() && !SendMessageActivityCRM.filesList.isNullOrEmpty()){
            activity.binding?.recyclerIndicateVehicles?.visibility = View.GONE
            activity.binding?.recyclerSendMessage?.visibility = View.VISIBLE
            val sendType = activity.sendType
            var formatText = ""
            // The WhatsApp hint is chosen only when the ids object exists; the Mercado Livre check
            // below has no such guard.
            if (activity.internationalModel?.internationalIds != null){
                if (sendType == activity.internationalModel?.internationalIds?.media?.whatsapp){
                    // Uses the title unless it is null or blank, so a title of two spaces becomes
                    // the default buyer text.
                    val buyerName =
                        (if (activity.title.isNullOrBlank()) activity.getString(R.string.txt_buyer) else activity.title)
                            ?: activity.getString(R.string.txt_buyer)
                    formatText = String.format(activity.getString(R.string.answer_with_whatsapp), buyerName)
                    activity.binding?.textToSend?.hint = formatText
                    return
                }
            }
            if (sendType == activity.internationalModel?.internationalIds?.media?.mercadolivre){
                val buyerName =
                    (if (activity.title.isNullOrBlank()) activity.getString(R.string.txt_buyer) else activity.title)
                        ?: activity.getString(R.string.txt_buyer)
                formatText = String.format(activity.getString(R.string.answer_with_mercado_livre), buyerName)
                activity.binding?.textToSend?.hint = formatText
                return
            }
            // Any other send type falls back to the email hint.
            val buyerName =
                (if (activity.title.isNullOrBlank()) activity.getString(R.string.txt_buyer) else activity.title)
                    ?: activity.getString(R.string.txt_buyer)
            formatText = String.format(activity.getString(R.string.answer_with_email), buyerName)
            activity.binding?.textToSend?.hint = formatText
        }else if(!list.isNullOrEmpty()){
            // Publishes the remaining vehicles to the activity by reference, so later removals
            // also show there.
            SendMessageActivityCRM.listVehicles = list
        }else if(list.isNullOrEmpty()){
            // With no vehicles and no files, clears the shared list, allows attaching again and
            // resets the hint and the icons.
            val listVehicles = SendMessageActivityCRM.listVehicles
            listVehicles.clear()
            activity.binding?.addAttach?.isClickable = true
            // Unlike the branch above, this checks only for empty, so a blank title such as two
            // spaces is kept as the buyer name.
            val buyerName =
                (if (activity.title.isNullOrEmpty()) activity.getString(R.string.txt_buyer) else activity.title)
                    ?: activity.getString(R.string.txt_buyer)
            val sendType = activity.sendType
            val hintRes = when {
                activity.internationalModel?.internationalIds != null &&
                    sendType == activity.internationalModel?.internationalIds?.media?.whatsapp -> R.string.answer_with_whatsapp
                sendType == activity.internationalModel?.internationalIds?.media?.mercadolivre -> R.string.answer_with_mercado_livre
                else -> R.string.answer_with_email
            }
            activity.binding?.textToSend?.hint = String.format(activity.getString(hintRes), buyerName)
            activity.binding?.sendMessageIcon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_mensagem_on))
            activity.binding?.indicateVehicle?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_icon_carro_off))
        }
    }

    fun setItemView(filesList: MutableList<AssociateVehicleModel>) {
        // Replaces the list reference without copying and redraws every row.
        this.filesList = filesList
        notifyDataSetChanged()
    }

}
