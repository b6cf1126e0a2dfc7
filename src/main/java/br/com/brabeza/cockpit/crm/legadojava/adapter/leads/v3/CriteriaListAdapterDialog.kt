/*
 * Renders engagement criteria as rows with a status label and a title, and colours the label by
 * the criterion's status id. The list and context are fixed at construction, and the list is the
 * caller's ArrayList, read again on every bind. Edits the caller makes to it appear only after the
 * adapter is notified.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.Criteria
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.ArrayList

class CriteriaListAdapterDialog(private val listData: ArrayList<Criteria>, private val context: Context) : RecyclerView.Adapter<CriteriaListAdapterDialog.ViewHolder>() {

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var status: TextView = view.findViewById(R.id.label_category)
        var category: TextView = view.findViewById(R.id.text_category)
    }

    override fun getItemCount() = listData.size

    /**
     * Item ids are plain positions, so an id belongs to the slot and not to the criterion in it.
     */
    override fun getItemId(position: Int) = position.toLong()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.category_row, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.status.text = listData[position].status
        viewHolder.category.text = listData[position].title
        // Status ids 3 and 4 get green, 2 gets yellow, and every other value, such as 0, 1, 5 or a
        // negative, falls to red. For example, statusId 5 draws the red background and red text.
        if (listData[position].statusId == 3 || listData[position].statusId == 4) {
            viewHolder.status.setBackgroundResource(R.drawable.background_critery_green)
            // Text colours are resolved through the constructor context with ContextCompat.
            viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.end_color_green))
        } else if (listData[position].statusId == 2){
            viewHolder.status.setBackgroundResource(R.drawable.background_critery_yellow)
            viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.end_color_yellow))
        } else {
            viewHolder.status.setBackgroundResource(R.drawable.background_critery_red)
            viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.end_color_red))
        }
    }
}
