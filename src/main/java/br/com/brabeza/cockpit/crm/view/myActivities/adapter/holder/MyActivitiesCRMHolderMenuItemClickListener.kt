/*
 * Routes the card's popup menu choice to the schedule handler. Edit passes the bound schedule, and
 * exclude also passes the card's position. Returning true marks the click consumed, while any
 * other item returns false.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.adapter.holder

import android.view.MenuItem
import android.widget.PopupMenu
import br.com.brabeza.webmotorsrevendedor.production.R

class MyActivitiesCRMHolderMenuItemClickListener(val holder: MyActivitiesCRMHolder): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {

        val handler = holder.scheduleHandler
        return when (menuItem.itemId) {
            R.id.edit -> {
                handler.onEditSchedule(holder.agendamentos)
                true
            }
            R.id.exclude -> {
                handler.onDeleteSchedule(holder.positionHolder, holder.agendamentos)
                true
            }
            else -> false
        }
    }

}
