package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing
import br.com.brabeza.webmotorsrevendedor.production.R

class SimulateFinancingObserver(private val activity: SimulateFinancingActivity) : Observer<RetornoFinancing?> {

    override fun onChanged(data: RetornoFinancing?) {
        activity.stopLoading()
        // The branch is chosen from the view model's current value, not from the emitted data, so
        // a null emission still opens the result screen when a result is already stored.
        if (activity.model.financingModel.value?.retorno != null) {
            SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(179, activity.modelData?.idNegociacao)
            val intent = Intent(activity, ResultSimulateFinancingActivity::class.java)
            intent.putExtra("ResultFinancingModel", activity.model.financingModel.value)
            intent.putExtra("RegistrosFinancing", activity.modelData)
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
        } else {
            SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(180, activity.modelData?.idNegociacao)
            // True when there is no first message or it is blank; then a fixed text is shown
            // instead of the server message.
            val mensagem = activity.model.financingModel.value?.mensagens?.getOrNull(0).isNullOrBlank()
            Toast.makeText(activity, if (mensagem) "Ocorreu um erro na simulação de financinamento, tente novamente mais tarde." else activity.model.financingModel.value?.mensagens?.getOrNull(0), Toast.LENGTH_SHORT).show()
        }
    }
}
