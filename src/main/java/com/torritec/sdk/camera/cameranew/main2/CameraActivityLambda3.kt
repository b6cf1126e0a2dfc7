/*
 * Observer that sends a String to CameraActivity.onMessageChanged when classId is 0, and otherwise
 * starts or stops the loading spinner of IncludeMarketReferenceVehicleFragment.
 */
package com.torritec.sdk.camera.cameranew.main2

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment

class CameraActivityLambda3(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onMessageChanged(obj2 as CameraActivity, value as String?)
                return
            }
            else -> {
                val fragment = obj2 as IncludeMarketReferenceVehicleFragment
                // The cast is to a non-null Boolean, so a null emission throws instead of leaving
                // the spinner as it is.
                val booleanValue = value as Boolean
                if (booleanValue) {
                    fragment.startLoadingSpinner()
                } else {
                    fragment.stopLoadingSpinner()
                }
                return
            }
        }
    }
}
