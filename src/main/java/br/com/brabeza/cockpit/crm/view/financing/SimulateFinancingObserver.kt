/*
 * An observer that branches on classId. Branch 0 stops the loading indicator and fills the vehicle
 * and person sections from activity.model.registrosModel. Branch 2 stops loading, then either
 * opens the result screen or shows a toast, depending on financingModel. Every other classId only
 * opens the fragment's camera. The value given to onChanged is read only in that last branch,
 * while the activity branches read the model directly.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * classId chooses what target is: 0 means SimulateFinancingActivity (its lead data), 2 means
 * SimulateFinancingActivity (its simulation result), any other value means
 * IncludeImageEditorFragment, and a mismatch throws on the cast.
 */
class SimulateFinancingObserver<T>(private val classId: Int,private val target: Any) : Observer<T> {

    /**
     * Shorthand for the simulation-result observer, equal to passing classId 2.
     */
    constructor(activity: SimulateFinancingActivity) : this(2, activity)

    override fun onChanged(value: T) {
        when(classId){
            0 ->{
                val activity = target as SimulateFinancingActivity
                activity.stopLoading()
                // stopLoading runs even when registrosModel is still null; in that case modelData
                // and the screen stay as they were.
                if (activity.model.registrosModel.value != null) {
                    activity.modelData =
                        activity.model.registrosModel.value
                    activity.modelData?.let { activity.populateDataVehicle(it) }
                    activity.modelData?.let { activity.populateDataPerson(it) }
                }
            }
            2 -> {
                val activity = target as SimulateFinancingActivity
                activity.stopLoading()
                // A non-null retorno is the only path to the result screen. A null financingModel
                // value also falls into the toast branch.
                if (activity.model.financingModel.value?.retorno != null) {
                    SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(179, activity.modelData?.idNegociacao)
                    val intent = Intent(activity, ResultSimulateFinancingActivity::class.java)
                    intent.putExtra("ResultFinancingModel", activity.model.financingModel.value)
                    intent.putExtra("RegistrosFinancing", activity.modelData)
                    activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
                } else {
                    SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(180, activity.modelData?.idNegociacao)
                    // mensagem is true when the first message is missing or blank. For mensagens =
                    // [" "] or an empty list the fixed fallback text is shown, while for ["Invalid
                    // CPF"] that text itself is shown.
                    val mensagem = activity.model.financingModel.value?.mensagens?.getOrNull(0).isNullOrBlank()
                    Toast.makeText(activity, if (mensagem) "Ocorreu um erro na simulação de financinamento, tente novamente mais tarde." else activity.model.financingModel.value?.mensagens?.getOrNull(0), Toast.LENGTH_SHORT).show()
                }
            }
            else ->{
                val fragment = target as IncludeImageEditorFragment
                // value == true matches only a Boolean true, and a null cameraIsOpen does not
                // count as false. So the camera opens only when cameraIsOpen is explicitly false.
                if(value == true && fragment.viewModel.cameraIsOpen.value == false) fragment.openCamera()
            }
        }

    }

}
