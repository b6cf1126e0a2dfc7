package br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.adapter.VersionsAdapter

/**
 * Receives version clicks from VersionsAdapter on behalf of the given ListVersionsActivity.
 */
class VersionsClickListener(private val activity: ListVersionsActivity) : VersionsAdapter.VersionsAdapterClickListener
