/*
 * Holds the financing simulation result and formats amounts as reais text. financingModel is
 * lateinit and onCreate leaves it unset, so it must be assigned before the callback writes to it.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing

import java.text.DecimalFormat

class ResultSimulateFinancingViewModel : ViewModel(), LifecycleObserver {

    lateinit var financingModel: MutableLiveData<RetornoFinancing>

    fun formatFinancingValue(integer: Int?):String {
        // For example, 1500 gives R$ 1.500,00 under Portuguese (Brazil).
        return "R$ " + DecimalFormat("##,##0.00").format(integer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
