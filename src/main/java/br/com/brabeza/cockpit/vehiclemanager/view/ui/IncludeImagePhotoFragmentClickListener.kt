/*
 * Sends a click to a back action chosen by classId. With 0 the target is an
 * IncludeImagePhotoFragment whose activity gets a back press, with 1 a ListBrandsActivity gets it,
 * and any other value invokes the target as a no-argument function.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity

class IncludeImagePhotoFragmentClickListener(private val target: Any, private val classId : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> (target as IncludeImagePhotoFragment).activity?.onBackPressed()
            1-> (target as ListBrandsActivity).onBackPressed()
            else -> (target as () -> Unit).invoke()
        }
    }
}
