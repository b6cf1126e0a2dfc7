/*
 * Keeps the lead-details screen in step with its tab bar: selecting a tab moves the activity's
 * view pager to that position, updates the down-arrow and changedTab state, and sends a tracking
 * event. On tabs other than the first it scrolls the pager's fragments at positions 1 and 2 back
 * to the top. Reselect and unselect events do nothing.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import com.google.android.material.tabs.TabLayout
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadDetailsCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment

class LeadDetailsCRMActivityTabListener(
    private val activity: LeadDetailsCRMActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding?.tabanimViewpager?.currentItem = tab.position

        // Positions 0, 1 and 2 map to tracking codes 37, 38 and 39; any other position falls back
        // to 37.
        val customTypeTracking = when (tab.position) {
            0 -> 37
            1 -> 38
            2 -> 39
            else -> 37
        }

        if (tab.position == 0){
            val data = activity.data
            // The arrow shows only with at least six data items and changedTab false; otherwise
            // both arrow and flag are cleared.
            if(data != null && data.size >= 6 && !activity.changedTab) {
                activity.changedTab = true
                activity.setVisibleArrowDown(true)
            } else {
                activity.changedTab = false
                activity.setVisibleArrowDown(false)
            }
        } else {
            activity.changedTab = false
            activity.setVisibleArrowDown(false)
            // Fragments are found by the pager tag "android:switcher:<pager id>:<position>"; a
            // failed cast is only printed.
            try {
                val pager = activity.supportFragmentManager.findFragmentByTag(
                    "android:switcher:" + activity.binding?.tabanimViewpager?.id + ":1"
                ) as LeadClientCRMFragment?

                pager?.binding?.activityClientRecyclerView?.scrollToPosition(0)
            } catch (e: Exception){
                e.printStackTrace()
            }

            try {
                val pager2 = activity.supportFragmentManager.findFragmentByTag(
                    "android:switcher:" + activity.binding?.tabanimViewpager?.id + ":2"
                ) as LeadDetailsCRMFragment?

                pager2?.binding?.activityRecyclerView?.scrollToPosition(0)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }

        SendCustomTracking(
            activity,
            activity.buildConstants
        ).sendCustomtracking(customTypeTracking, activity.lead.idNegociacao)

        // When the lead has leads, the position-0 negotiation fragment unloads any phone call on
        // every tab selection.
        val leads = activity.lead.leads
        if (leads.isNotEmpty()){
            leads.last().ligacao
            val pager = activity.supportFragmentManager.findFragmentByTag(
                "android:switcher:" + activity.binding?.tabanimViewpager?.id + ":0"
            ) as LeadNegotiationCRMFragment?
            pager?.leadsAdapter?.unloadPhoneCallIfAny()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
