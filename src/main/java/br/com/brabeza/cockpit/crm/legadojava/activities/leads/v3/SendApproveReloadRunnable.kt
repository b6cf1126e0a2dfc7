/*
 * Reloads the lead details after an approval, then ends the swipe-refresh indicator.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

class SendApproveReloadRunnable(val activity:LeadDetailsCRMActivity) : Runnable{
    override fun run() {
        activity.reloadDetails()
        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
    }
}
