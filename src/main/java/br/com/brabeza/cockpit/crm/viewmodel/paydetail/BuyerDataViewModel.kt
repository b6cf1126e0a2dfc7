/*
 * Turns a PaymentDetails into display strings for the buyer form, showing absent values as an
 * empty string. It sends the form through postPaymentDetails, and PostSaveTradedCallback reports
 * the outcome in requestStatus. Every getter dereferences clienteLoja or dadosDoTerceiro with !!,
 * so callers must pass details that contain that section.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity

class BuyerDataViewModel: ViewModel() {
        // An unformattable date is shown as received; the placeholder date is hidden
        fun getTextBirthDate(payment: PaymentDetails) : String{
            return when {
                // formatDate can run up to three times on the same value. For example, if it
                // returns "01/01/0001", the first two branches fail and the result is "".
                Utils.formatDate(payment.clienteLoja!!.dataNascimento) == "" -> {
                    payment.clienteLoja!!.dataNascimento.orEmpty()
                }
                Utils.formatDate(payment.clienteLoja!!.dataNascimento) != "01/01/0001" -> {
                    Utils.formatDate(payment.clienteLoja!!.dataNascimento)
                }
                else -> ""
            }
        }

        fun getTextCpfThirdPerson(payment: PaymentDetails) : String{
            // Works like cPF ?: "", and a null dadosDoTerceiro throws before the check.
            return when(payment.dadosDoTerceiro!!.cPF != null){
                true -> {
                    payment.dadosDoTerceiro!!.cPF!!
                }else -> ""
            }
        }

        fun getTextNameThirdPerson(payment: PaymentDetails) : String{
            // Follows the same pattern as the CPF getter, so a null nome becomes "".
            return when(payment.dadosDoTerceiro!!.nome != null){
                true -> {
                    payment.dadosDoTerceiro!!.nome!!
                }else -> ""
            }
        }

        // An unformattable date is shown as received; the placeholder date is hidden
        fun getTextBirthDateThirdPerson(payment: PaymentDetails) : String{
            return when {
                // Mirrors getTextBirthDate but reads dadosDoTerceiro, which must be non-null.
                Utils.formatDate(payment.dadosDoTerceiro!!.dataNascimento) == "" -> {
                    payment.dadosDoTerceiro!!.dataNascimento.orEmpty()
                }
                Utils.formatDate(payment.dadosDoTerceiro!!.dataNascimento) != "01/01/0001" -> {
                    Utils.formatDate(payment.dadosDoTerceiro!!.dataNascimento)
                }
                else -> ""
            }
        }

        fun getTextEmailThirdPerson(payment: PaymentDetails) : String{
            return when(payment.dadosDoTerceiro!!.email != null){
                true -> {
                    payment.dadosDoTerceiro!!.email!!
                }else -> ""
            }
        }

    /**
     * Created in onCreate. The PostSaveTradedCallback constructor reads it, so calling
     * postSaveTraded before ON_CREATE throws UninitializedPropertyAccessException.
     */
    lateinit var requestStatus: MutableLiveData<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        requestStatus = MutableLiveData()

    }

    /** Sends the buyer and the third party of the negotiation; PostSaveTradedCallback fills requestStatus. */
    fun postSaveTraded(paymentDetails: PaymentDetails, baseUrl: String, activity: BuyerDataCrmActivity) {
        // The activity is passed on so that a 409 reply can show the merge-clients message in it.
        postPaymentDetails(activity, baseUrl, paymentDetails).enqueue(PostSaveTradedCallback(this, activity))
    }

    fun sendCustomTracking(key: Int, context: Context, repVendaId: Int) {
        // The context must be a BaseActivity, because its buildConstants are read through a cast
        // that throws for any other type.
        SendCustomTracking(context, (context as BaseActivity).buildConstants).sendCustomtracking(key, repVendaId)
    }

}
