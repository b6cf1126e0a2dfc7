/*
 * Handles a tap on a version row by returning that version to whatever opened
 * ListVersionsActivity, then closing the list with a slide animation.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions

import android.content.Intent

import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.adapter.VersionsAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class VersionsClickListener(private val activity: ListVersionsActivity) : VersionsAdapter.VersionsAdapterClickListener {
    /** Returns the picked version under "VersionVehicle" with result code 2 and closes the list. */
    override fun onVersionSelected(version: VersionModel) {
        activity.setResult(2, Intent().putExtra("VersionVehicle", version))
        activity.finish()
        // Called right after finish, so these slide animations replace the default exit
        // transition.
        activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }
}
