package br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands

import android.view.View

/** The toolbar's back arrow of the brand list. */
class NavigationClickListener(private val activity: ListBrandsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
