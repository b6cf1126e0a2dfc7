package br.com.brabeza.cockpit.crm.view.financing

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment

/**
 * classId chooses what target is: 0 means SimulateFinancingActivity, any other value means
 * IncludeImageEditorFragment, and a mismatch throws on the cast.
 */
class SimulateFinancingObserver(private val classId: Int,private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(classId){
            0 ->{
                val activity = target as SimulateFinancingActivity
                // Loading stops on every change, even when no records arrived.
                activity.stopLoading()
                // The observed value is ignored here; the data is read from registrosModel.
                if (activity.model.registrosModel.value != null) {
                    activity.modelData =
                        activity.model.registrosModel.value as Registros?
                    activity.modelData?.let { activity.populateDataVehicle(it) }
                    activity.modelData?.let { activity.populateDataPerson(it) }
                }
            }
            else ->{
                val fragment = target as IncludeImageEditorFragment
                // Open the camera only on a true signal while it is not already open, so repeated
                // emissions do not open it twice.
                if(value == true && fragment.viewModel.cameraIsOpen.value == false) fragment.openCamera()
            }
        }

    }

}
