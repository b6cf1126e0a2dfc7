/*
 * Fills a dialog's list with contact phone numbers. Each number is shown through MaskEditUtil with
 * the "(99)99999-9999" mask. Tapping a row hands that TelefonesContato and the dialog to
 * AudioRecordView.instance's setPhoneAsWhatsApp. When no instance exists, the tap does nothing.
 * The list and dialog are fixed at construction.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AudioRecordView
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.webmotorsrevendedor.production.R

class PhoneNumberListAdapterDialog(private val listData: List<TelefonesContato>, private val dialog: Dialog) : RecyclerView.Adapter<PhoneNumberListAdapterDialog.ViewHolder>() {

    /**
     * The ids equal row positions, so they name slots rather than particular phone entries.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.phone_row, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textPhone.text = MaskEditUtil.replace(listData[position].numeroTelefone, "(99)99999-9999")

        // listeners
        viewHolder.selectPhoneRow.setOnClickListener {
            // The instance is read again inside run, and the safe call there skips the call if it
            // has become null.
            AudioRecordView.instance
                .takeIf { it != null }
                ?.run { AudioRecordView.instance?.setPhoneAsWhatsApp(listData[position], dialog) }
        }
    }
    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textPhone: TextView = view.findViewById(R.id.text_phone)

        var selectPhoneRow: ConstraintLayout = view.findViewById(R.id.select_phone_row)
    }
}
