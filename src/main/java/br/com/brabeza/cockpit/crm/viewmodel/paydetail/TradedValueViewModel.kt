/*
 * Backs the traded-value screen. It parses typed money text, works out the final negotiated price
 * shown to the user, and saves the payment details through postPaymentDetails, which the other
 * payment screens also use. getFinalTextValue stores the number in finalValue, so finalValue is
 * current only after that call. requestStatus must be created by onCreate before
 * PostSaveTradedCallback writes to it.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.DecimalFormat
import java.util.regex.Pattern
import retrofit2.Call

/**
 * The post that saves a negotiation's payment details, which the trade-in, the payment form and the buyer screens
 * each send with their own callback.
 */
internal fun postPaymentDetails(context: Context, baseUrl: String, paymentDetails: PaymentDetails): Call<Any> =
    RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
        .postSaveTraded(paymentDetails, hashMapOf("idNegociacao" to (paymentDetails.idNegociacao ?: 0)))

class TradedValueViewModel: ViewModel() {

    // Holds the last price computed by getFinalTextValue. It is set even when the text shows
    // "---", so it can be negative.
    var finalValue: Double = 0.0

    lateinit var requestStatus: MutableLiveData<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        requestStatus = MutableLiveData()
    }

    /** Sends the negotiated values of the negotiation; PostSaveTradedCallback fills requestStatus. */
    fun saveTradedValue(paymentDetails: PaymentDetails, baseUrl: String, context: Context) {
        postPaymentDetails(context, baseUrl, paymentDetails).enqueue(PostSaveTradedCallback(this))
    }

    // Uses the same digits-only parse as PaymentFormViewModel: "1.500" gives 1500.0, and text
    // without digits gives 0.0.
    fun returnValue(value: String): Double? {
        var valueNormalized: String?
        var parsedValue = 0.0

        val regexVal: Pattern = Pattern.compile("[^0-9]")
        valueNormalized = regexVal.matcher(value).replaceAll("")

        if (valueNormalized.isEmpty()) {
            return parsedValue
        } else {
            val regexValNumber: Pattern = Pattern.compile("[^0-9.,]")
            valueNormalized = regexValNumber.matcher(valueNormalized).replaceAll("")

            parsedValue = valueNormalized.toDouble()
        }

        return parsedValue
    }

    // Each !! throws NullPointerException if the announced, discount or additional value is null.
    // For example, 50000 announced, 5000 discount and 1000 additional give 46000.0, formatted with
    // two decimals after the price prefix. The separators follow the default locale.
    fun getFinalTextValue(paymentDetails: PaymentDetails, context: Context): String {
        var finalTextValue: String

        finalValue = (paymentDetails.valorAnunciado!! - paymentDetails.valorDesconto!!) +
            paymentDetails.valorAdicional!!

        // A discount above the announced price shows "---" instead of a price. An equal discount
        // is still formatted, which leaves only the additional value.
        if (paymentDetails.valorDesconto!! > paymentDetails.valorAnunciado!!)
            finalTextValue = "---"
        else {
            val formatedValue = DecimalFormat("##,##0.00").format(finalValue)
            finalTextValue = context.getString(R.string.price_input_prefix).plus(" ").plus(formatedValue)
        }

        return finalTextValue
    }

}
