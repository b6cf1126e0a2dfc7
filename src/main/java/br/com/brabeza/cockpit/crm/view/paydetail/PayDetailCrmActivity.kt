/*
 * Shows the payment details of one negotiation. onCreate sets up the view model, then requestData
 * posts the negotiation id to the CRM payments endpoint; PaymentDetailsRequestCallback hands the
 * response to the model, and the observer on model.paymentDetails fills the texts and attaches the
 * three click listeners. Those listeners open edit screens with request codes 0, 1 and 2, and
 * onActivityResult calls requestData again so the screen shows the edited values. model must be
 * assigned before requestData or any listener runs, since all of them read it.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityPayDetailCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.PayDetailCrmViewModel
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.PaymentDetailsRequestCallback
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.hilt.android.EntryPointAccessors
import retrofit2.Call
import retrofit2.Retrofit

class PayDetailCrmActivity : BaseActivity() {
    lateinit var model: PayDetailCrmViewModel
    private var binding: ActivityPayDetailCrmBinding? = null

    override fun getContentViewFromBinding(): View? {
        // Inflates only on the first call; later calls return the same root, so onCreate and
        // requestData work with this one binding.
        binding = binding ?: ActivityPayDetailCrmBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun sendAnalyticsOnStart() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen that returns RESULT_FIRST_USER triggers a reload; otherwise only the
        // buyer-data screen (request code 2) does, and only when it sends back an Intent.
        if (resultCode == Activity.RESULT_FIRST_USER)
            requestData()
        else {
            if (requestCode == 2 && data != null) {
                requestData()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is set after super.onBackPressed and before finish; the toolbar's
        // navigation click repeats these same three steps.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(PayDetailCrmViewModel::class.java)
        model.onCreate()
        requestData()
        //setting the toolbar
        val toolbarPayDetails: Toolbar? = binding?.toolbarPayDetails
        setSupportActionBar(toolbarPayDetails)
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        title = getString(R.string.title_payment_data)
        binding?.toolbarPayDetails?.setNavigationOnClickListener {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            finish()
        }
    }

    private fun requestData() {
        startLoadingSpinner()
        // Precondition: the launching Intent carries an Int extra under idNegociation; it is used
        // for both the request body and the tracking events.
        val idNegociation = this.intent!!.getSerializableExtra("idNegociation") as Int
        val baseUrlCrm: String = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
        val request = HashMap<String, Any>()
        request["idNegociacao"] = idNegociation
        val retrofit: Retrofit = BrabezaNetworkProvider(this).getRetrofit(baseUrlCrm)
        val component = EntryPointAccessors.fromApplication(this, CoreComponent::class.java)
        // An expired token only logs a disconnect event; the payment request below is still sent.
        if (component.brabezaLogin().hasExpiredJWT()) {
            SendCustomTracking(this, component.buildConstants())
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        }
        val detailsPayment: Call<Any>? =
            retrofit.create(LeadsCRMProvider::class.java)?.getDetailsPayment(request)
        detailsPayment?.enqueue(PaymentDetailsRequestCallback(model))
        model.sendCustomTracking(CustomTrackingKeys.CLICAR_DETALHE_PAGAMENTO.idTipoAcao, this, idNegociation)
       model.paymentDetails.observeWithRedirect(this) {
            payDetails ->
                binding?.tradedValue?.text = "R$ ${payDetails?.valueTraded}"
                binding?.valuePay?.text = "R$ ${payDetails?.valuePay}"
                binding?.formPayValue?.text = payDetails?.paymentPay
                binding?.inputTextPay?.setOnClickListener(TradedValueClickListener(payDetails, this))

                binding?.constraintLayout8?.setOnClickListener(PaymentFormClickListener(payDetails, this))

                binding?.constraintLayout9?.setOnClickListener(BuyerDataClickListener(payDetails, this))
        }
    }
}
