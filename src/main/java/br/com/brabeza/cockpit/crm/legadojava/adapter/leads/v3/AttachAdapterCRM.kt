/*
 * Shows the files picked for a message as removable previews and keeps the message screen in step
 * when one is removed. Each row is an AttachHolderCRM, and its exclude listener is wired with its
 * bound position and file. Removal edits this adapter's list and updates the static file list on
 * SendMessageActivityCRM. It also switches that screen's icons, hint and send type according to
 * which files and vehicles remain, and reports an empty map through errorAttaching once nothing is
 * left.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.AttachLayoutHolderCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.AttachHolderCRM
import br.com.brabeza.webmotorsrevendedor.production.R

import java.io.File

class AttachAdapterCRM(  var context: Context, var isInfoBip: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var filesList: MutableList<File> = ArrayList()

    override fun getItemCount() = filesList.size

    /**
     * Handed to each holder when it is created, so a callback assigned later reaches only holders
     * made afterwards.
     */
    var errorAttaching: ((Map<String, Boolean?>) -> Unit) = {}
    override fun  onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filesList[position]
        holder as AttachHolderCRM
        holder.setPreviews(item)
        // This position is what refreshItems matches against, which is why a removal rebinds the
        // rows after it.
        holder.listenerExclude(position, this, item)
    }

    override fun  onCreateViewHolder (parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView=
            LayoutInflater.from(parent.context).inflate(R.layout.attach_layout_holder_crm, parent,  false)
        return  AttachHolderCRM(
            AttachLayoutHolderCrmBinding.bind(parentView),
            context,
            errorAttaching,
            isInfoBip
        )
    }

    /**
     * Adopts the caller's list by reference, so removals in refreshItems also change that list.
     */
    fun setItemView(filesList: MutableList<File>){
        this.filesList = filesList
        notifyDataSetChanged()
    }

    /**
     * On [a.jpg, b.jpg], refreshItems(1, "b.jpg") removes b.jpg, while refreshItems(0, "b.jpg")
     * removes nothing.
     */
    fun refreshItems(index: Int, name: String){
        // Only the file at the given position is removed, and only if its name matches
        for((position, file) in filesList.withIndex()) {
            if(file.name == name && index == position) {
                filesList.removeAt(position)
                // The context must be a SendMessageActivityCRM, or this cast throws
                // ClassCastException.
                val mainActivity = context as SendMessageActivityCRM

                when {
                    // Files remain and vehicles are listed, so the screen switches to vehicle
                    // indication: the message list is hidden, the vehicle list is shown, the
                    // vehicle icon is on and the message, note and attach icons are off.
                    filesList.isNotEmpty() && SendMessageActivityCRM.listVehicles.isNotEmpty() -> {
                        mainActivity.binding?.recyclerSendMessage?.visibility = View.GONE
                        mainActivity.binding?.recyclerIndicateVehicles?.visibility = View.VISIBLE

                        mainActivity.binding?.sendMessageIcon?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_mensagem_off
                            )
                        )
                        mainActivity.binding?.sendMessage?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.shape_button_send_message
                            )
                        )
                        mainActivity.binding?.addNote?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_notas_off
                            )
                        )
                        mainActivity.binding?.addAttach?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_anexo_off
                            )
                        )
                        mainActivity.binding?.indicateVehicle?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_carro_on
                            )
                        )
                        mainActivity.setSendTypeWhatsApp()
                        // Fills the nomeVendedor and nomeLoja placeholders; a null or blank seller
                        // or store name becomes an empty string.
                        mainActivity.binding?.textToSend?.hint =
                            mainActivity.resources.getString(R.string.indique_veiculos)
                                .replace(
                                    "nomeVendedor",
                                    mainActivity.lead?.nomeVendedorResponsavel.takeIf { it?.isNotBlank() == true }
                                        ?: ""
                                )
                                .replace(
                                    "nomeLoja",
                                    mainActivity.lead?.revenda?.nomeFantasia.takeIf { it?.isNotBlank() == true }
                                        ?: ""
                                )
                    }
                    // Files remain but no vehicles, so only the shared static list is pointed at
                    // this adapter's list and the icons stay as they are.
                    filesList.isNotEmpty() -> {
                        SendMessageActivityCRM.filesList = filesList
                    }
                    else -> {
                        // No files are left, so the shared list is emptied, vehicle indication
                        // becomes clickable again, the attach icon goes off and the message icon
                        // goes on.
                        SendMessageActivityCRM.filesList.clear()
                        mainActivity.binding?.indicateVehicle?.isClickable = true
                        mainActivity.binding?.addAttach?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_anexo_off
                            )
                        )
                        mainActivity.binding?.sendMessageIcon?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mainActivity,
                                R.drawable.ic_icon_mensagem_on
                            )
                        )
                    }
                }
                notifyItemRemoved(index)
                // Rebinds rows from index onward so each exclude listener gets its shifted
                // position; removing index 1 of three files gives a range starting at 1 with a
                // count of 2.
                notifyItemRangeChanged(index, filesList.size)
                if (filesList.isEmpty()) {
                    errorAttaching.invoke(HashMap())
                }
                // Stops after the one removal, because continuing withIndex over the modified
                // ArrayList would throw ConcurrentModificationException.
                break;
            }
        }

    }

}
