/*
 * RecyclerView adapter for a notification list. Each row is a NotificationViewHolder built from
 * CellNotificationBinding and bound to the notification at its position. Row button actions are
 * forwarded to onButtonAction. Because notifications is a public mutable list, any change to it
 * must be followed by a notify call before the list redraws.
 */
package br.com.brabeza.cockpit.notification.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.notification.databinding.CellNotificationBinding
import br.com.brabeza.cockpit.notification.domain.Action
import br.com.brabeza.cockpit.notification.domain.Notification
import br.com.brabeza.cockpit.notification.view.adapter.holder.NotificationViewHolder

class GalleryListAdapter(
    private val context: Context,
    val notifications: MutableList<Notification>,
    private val onButtonAction: (Action) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored, so every row uses one layout; attachToParent is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            context,
            CellNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NotificationViewHolder.
        val notificationViewHolder = (holder as NotificationViewHolder)
        val notification = notifications[position]

        // Every row forwards its Action to the single adapter-level callback.
        notificationViewHolder.bind(
            notification = notification,
            onButtonAction = {
                onButtonAction(it)
            }
        )

    }
}
