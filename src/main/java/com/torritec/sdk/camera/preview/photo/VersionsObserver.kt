package com.torritec.sdk.camera.preview.photo

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity

/** Shows the versions of the model; null (a failed request) only stops the loading. */
class VersionsObserver(private val activity: ListVersionsActivity) : Observer<List<VersionModel>?> {
    override fun onChanged(value: List<VersionModel>?) {
        activity.stopLoading()
        value?.let { activity.versionAdapter?.update(it) }
    }
}
