/*
 * Observer that sends a String to CameraActivity.onTextChanged for classId 0; any other id mirrors
 * a loading flag onto the swipe refresh indicator of IncludeMarketReferenceVehicleFragment.
 */
package com.torritec.sdk.camera.cameranew.main2

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment

class CameraActivityLambda4(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onTextChanged(obj2 as CameraActivity, value as String?)
                return
            }
            else -> {
                val fragment = obj2 as IncludeMarketReferenceVehicleFragment
                // A null value fails this non-null cast and throws.
                val booleanValue = value as Boolean
                // Once loading ends, the loading observer is re-registered with the fragment's own handler
                if (!booleanValue) {
                    fragment.viewModel.loading.removeObservers(fragment.viewLifecycleOwner)
                    fragment.observeWithRedirect(fragment.viewModel.loading, fragment.viewLifecycleOwner, fragment.loading)
                }
                // isRefreshing follows the flag in both cases: true shows the indicator, and false
                // hides it after the observer swap above.
                fragment.binding?.swRefresh?.isRefreshing = booleanValue
                return
            }
        }
    }
}
