/*
 * Runs one of two jobs chosen by classId. 0 clears Glide's disk cache, so it must run off the main
 * thread. Any other value sets doScroll on a LeadNegotiationCRMFragment found in a
 * LeadDetailsCRMActivity.
 */
package br.com.brabeza.cockpit.core.base

import android.content.Context

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment

import com.bumptech.glide.Glide

class BaseActivityExternalSyntheticLambda0(val context: Context, val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> Glide.get(context).clearDiskCache()
            else -> {
                val activity = context as LeadDetailsCRMActivity
                // The fragment is looked up by a tag built from the view pager id and 0; if none
                // is found, nothing is set.
                val viewPagerId = activity.binding?.tabanimViewpager?.id
                val leadNegotiationCRMFragment = activity.supportFragmentManager
                        .findFragmentByTag("android:switcher:$viewPagerId:0") as LeadNegotiationCRMFragment?
                if (leadNegotiationCRMFragment != null) {
                    leadNegotiationCRMFragment.doScroll = true
                }
            }
        }
    }
}
