/*
 * Holds a CellActiveIntegrationBinding for a RecyclerView row. It offers helpers that style views
 * from a VehicleMediaStatus, which supplies resource ids and a visibility flag.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.stock.databinding.CellActiveIntegrationBinding
import br.com.brabeza.cockpit.vehiclemanager.models.VehicleMediaStatus

class IntegrationListViewHolder(
    val view: CellActiveIntegrationBinding
) : RecyclerView.ViewHolder(view.rootView) {
    /**
     * Shows or hides the icon according to showIconInfo and tints it with the status color. Here
     * the view parameter shadows the holder's binding property.
     */
    fun setupIvIconStatus(
        view: ImageView,
        status: VehicleMediaStatus
    ) {
        view.visibility(status.showIconInfo)
        view.setColorFilter(
            ContextCompat.getColor(
                this.itemView.context,
                status.color
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Sets the text from the status description and gives the text and icon the same status color.
     * The drawable is replaced before the tint is applied, so the new icon is tinted.
     */
    fun setupTextIconLeft(iconView: ImageView, textView: TextView, status: VehicleMediaStatus) {
        textView.text = this.itemView.context.getString(status.description)
        textView.setTextColor(ContextCompat.getColor(this.itemView.context, status.color))
        iconView.setImageDrawable(ContextCompat.getDrawable(this.itemView.context, status.iconLeft))
        iconView.setColorFilter(
            ContextCompat.getColor(this.itemView.context, status.color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }


}
