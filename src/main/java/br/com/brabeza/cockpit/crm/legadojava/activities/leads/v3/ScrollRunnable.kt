/*
 * Sets doScroll on the fragment at page 0 of the activity's view pager, found by the tag
 * FragmentPagerAdapter gives its pages; nothing happens if none is found.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import androidx.fragment.app.FragmentManager

import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment

class ScrollRunnable(
     private val activity: LeadDetailsCRMActivity
) : Runnable {

    override fun run() {
        val fm: FragmentManager = activity.supportFragmentManager
        val fragmentLeadNegotiationCRM =
            fm.findFragmentByTag("android:switcher:" + activity.binding?.tabanimViewpager?.id + ":0") as LeadNegotiationCRMFragment?
        fragmentLeadNegotiationCRM?.doScroll = true
    }

}
