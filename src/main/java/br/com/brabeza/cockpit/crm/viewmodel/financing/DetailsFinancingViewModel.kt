package br.com.brabeza.cockpit.crm.viewmodel.financing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.DecimalFormat

class DetailsFinancingViewModel : ViewModel() {

    val registrosMLD = MutableLiveData<Registros>()
    /**
     * Emits true whenever registrosMLD is set to null, which the callback does on failure, an
     * error status or a missing "Retorno" key.
     */
    val isError = Transformations.map(registrosMLD) { it == null }

    companion object {
        @JvmStatic
        fun formatStringAddRS(integer: Int?, activity: DetailsFinancingActivity): String{
            // The pattern always gives two decimals and groups thousands using the default
            // locale's separators, so 1234 becomes "1,234.00" with a prefix from text_real_suffix.
            return activity.getString(R.string.text_real_suffix) + " " +
                    DecimalFormat("##,##0.00").format(integer)
        }
    }

}
