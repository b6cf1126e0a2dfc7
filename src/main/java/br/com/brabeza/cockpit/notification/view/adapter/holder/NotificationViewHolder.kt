package br.com.brabeza.cockpit.notification.view.adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.notification.databinding.CellNotificationBinding
import br.com.brabeza.cockpit.notification.domain.Action
import br.com.brabeza.cockpit.notification.domain.Notification

/**
 * One row of the notification list: title, description and time, a red dot while unread, and a
 * tap that hands the notification's first action on.
 */
class NotificationViewHolder(
    private val context: Context,
    private val binding: CellNotificationBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notification: Notification, onButtonAction: (Action) -> Unit) {
        binding.tvTitle.text = notification.title
        binding.tvDescription.text = notification.description
        binding.tvTime.text = notification.createdAt
        binding.icRedDot.visibility = if (notification.readAt == null) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            notification.notificationActions?.firstOrNull()?.let(onButtonAction)
        }
    }
}
