/*
 * Shows and edits a negotiation's payment details: cash or financed, the financed amount and bank,
 * and an optional trade-in vehicle. onCreate reads the PaymentDetails extra, picks the payment
 * state, fills the fields and wires listeners. After that, onTextChanged writes each edited amount
 * back into that same object, and onActivityResult copies a chosen bank into it. The binding, the
 * model and paymentDetails are shared by the activity and the listener classes it passes itself
 * to. The save button and the scroll view's bottom margin are set through hideButtonSave.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.databinding.ActivityPaymentFormCrmBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.tools.utils.input.NumberTextPriceWatcher
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.PaymentFormViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class PaymentFormCrmActivity : BaseActivity(), TextWatcher {

    lateinit var model: PaymentFormViewModel
    lateinit var paymentDetails: PaymentDetails
    var binding: ActivityPaymentFormCrmBinding? = null
    /**
     * Set in onCreate to 1 when the payment type id is 1 and to 2 otherwise.
     */
    var stateActivity: Int = 0

    override fun sendAnalyticsOnStart() {

    }

    /**
     * Inflates only while binding is null, so repeated calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null)
            binding = ActivityPaymentFormCrmBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with the trade-in and financing sections hidden and the switch off; the branches
        // below reveal them from the loaded details.
        binding?.includeEdit?.haveVehicleChange?.visibility = View.GONE
        binding?.includeEdit?.haveFinancing?.root?.visibility = View.GONE
        binding?.includeEdit?.switchHaveVehicle?.isChecked = false
        model = ViewModelProvider(this@PaymentFormCrmActivity).get(PaymentFormViewModel::class.java)
        model.onCreate()

        // The intent must carry a serializable "paymentDetails" extra; if it is missing, the cast
        // throws and onCreate fails.
        paymentDetails = intent!!.getSerializableExtra("paymentDetails") as PaymentDetails

        setSupportActionBar(binding?.toolbarPayment)
        // home-as-up icon drawable
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        title = getString(R.string.title_payment_way)

        hideButtonSave()
        binding?.includeEdit?.paymentOnCashButton?.setOnClickListener(PaymentOnCashClickListener(this))
        binding?.includeEdit?.paymentFinancedButton?.setOnClickListener(PaymentFinancedClickListener(this))

        // Closing from the toolbar plays the same slide-out animation as onBackPressed before
        // finishing.
        binding?.toolbarPayment?.setNavigationOnClickListener {
            super.onBackPressed()
            this.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            finish()
        }


        // Each amount field first gets a price-formatting watcher and then the activity itself, so
        // onTextChanged copies typed values into paymentDetails.
        binding?.includeEdit?.haveFinancing?.financingValue?.addTextChangedListener(NumberTextPriceWatcher(
            binding?.includeEdit?.haveFinancing?.financingValue!!, this))
        binding?.includeEdit?.veicValue?.addTextChangedListener(NumberTextPriceWatcher(
            binding?.includeEdit?.veicValue!!, this))
        binding?.includeEdit?.veicValue?.addTextChangedListener(this)
        binding?.includeEdit?.haveFinancing?.financingValue?.addTextChangedListener(this)

        //set data paymemntDetails
        if (paymentDetails.tipoPagamento!!.idTipoPagamento == null || paymentDetails.tipoPagamento?.idTipoPagamento != 1) {
            // Any payment type id other than 1, including a null id, counts as financed: state 2,
            // the financing section is shown and the financed button is highlighted.
            stateActivity = 2
            binding?.includeEdit?.haveFinancing?.root?.visibility = View.VISIBLE
            binding?.includeEdit?.paymentOnCashButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
            binding?.includeEdit?.paymentFinancedButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
            // paymentDetails.instituicao must be non-null here, or this line throws.
            binding?.includeEdit?.haveFinancing?.bancValue?.setText(paymentDetails.instituicao!!.descricao)
            binding?.includeEdit?.haveFinancing?.financingValue?.addTextChangedListener(
                NumberTextPriceWatcher(
                    binding?.includeEdit?.haveFinancing?.financingValue!!, this
                )
            )
            // toInt drops any fractional part before display, so a stored 15000.75 is shown as
            // 15000 and then passed through the formatting watchers.
            binding?.includeEdit?.haveFinancing?.financingValue?.setText(paymentDetails.valorFinanciamento!!.toInt().toString())
            binding?.includeEdit?.haveFinancing?.financingValue?.addTextChangedListener(this)
        } else {
            // Type id 1 is cash: state 1, the financing section stays hidden and the cash button
            // is highlighted.
            stateActivity = 1
            binding?.includeEdit?.haveFinancing?.root?.visibility = View.GONE
            binding?.includeEdit?.paymentOnCashButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
            binding?.includeEdit?.paymentFinancedButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
        }

        // veiculoNaTroca must be non-null. When it is true, the switch is checked, the trade-in
        // section is shown and its value and description are filled.
        if (paymentDetails.veiculoNaTroca!!) {
            binding?.includeEdit?.switchHaveVehicle?.isChecked = true
            binding?.includeEdit?.haveVehicleChange?.visibility = View.VISIBLE
            binding?.includeEdit?.veicValue?.addTextChangedListener(NumberTextPriceWatcher(
                binding?.includeEdit?.veicValue!!, this))
            binding?.includeEdit?.veicValue?.setText(paymentDetails.valorVeiculoTroca!!.toInt().toString())
            binding?.includeEdit?.veicValue?.addTextChangedListener(this)
            binding?.includeEdit?.modelCarValue?.setText(paymentDetails.descricaoVeiculoTroca)
        }

        // Each tap on the vehicle row toggles the switch together with the section's visibility.
        // Tracking is sent only when the option is turned on, and that needs idNegociacao to be
        // non-null.
        binding?.includeEdit?.constraintVehicle?.setOnClickListener {
            hideButtonSave()

            if(binding?.includeEdit?.switchHaveVehicle?.isChecked == true) {
                binding?.includeEdit?.haveVehicleChange?.visibility = View.GONE
                binding?.includeEdit?.switchHaveVehicle?.isChecked = false
            } else {
                binding?.includeEdit?.haveVehicleChange?.visibility = View.VISIBLE
                binding?.includeEdit?.switchHaveVehicle?.isChecked = true
                model.sendCustomTracking(CustomTrackingKeys.CLICAR_PUSSUI_VEICULO_TROCA.idTipoAcao, this, paymentDetails.idNegociacao!!)
            }
        }

        binding?.includeEdit?.switchHaveVehicle?.setOnClickListener(SwitchHaveVehicleClickListener(this))
        binding?.includeEdit?.haveFinancing?.bancValue?.setOnClickListener(BancValueClickListener(this))

        binding?.editPayForm?.setOnClickListener(EditPayFormClickListener(this))
        binding?.editPayForm?.text = getString(R.string.txt_save)

    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Every keystroke parses the whole field text through model.returnValue and overwrites the
     * matching amount in paymentDetails.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The field is matched by the identity of its own text object with the changed text, so
        // fields holding equal text are still told apart.
        if (binding?.includeEdit?.veicValue?.text === s) {
            paymentDetails.valorVeiculoTroca = model.returnValue(s.toString())
        } else if (binding?.includeEdit?.haveFinancing?.financingValue?.text === s) {
            paymentDetails.valorFinanciamento = model.returnValue(s.toString())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * Only the bottom margin changes; passing null keeps the current bottom margin and just
     * reassigns the same params.
     */
    private fun setMargin(view: ScrollView, margin: Int? = null) {
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, margin ?: p.bottomMargin)
        view.layoutParams = p
    }

    fun hideButtonSave() {
        // Despite its name, this makes the save button visible. It then sets the scroll view's
        // bottom margin to 75dp in pixels, for example 225 px at density 3, so the button does not
        // cover the content.
        binding?.editPayForm?.visibility = View.VISIBLE
        binding?.scrollViewPaymentForm?.let { setMargin(it, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75F, resources.displayMetrics).toInt()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 0 with data is handled, as a bank selection. The "selectedBank" extra
        // must be an InstitutionsModel, and paymentDetails.instituicao must already exist.
        if (resultCode == 0 && data != null) {
            val selectedBank = (data.getSerializableExtra("selectedBank") as InstitutionsModel).descricao
            val idBank = (data.getSerializableExtra("selectedBank") as InstitutionsModel).idInstituicao
            paymentDetails.instituicao!!.descricao = selectedBank
            paymentDetails.instituicao!!.idInstituicao = idBank

            binding?.includeEdit?.haveFinancing?.bancValue?.setText(selectedBank)
            model.sendCustomTracking(CustomTrackingKeys.SELECIONAR_BANCO_FINANCIAMENTO.idTipoAcao, this, paymentDetails.idNegociacao!!)
            hideButtonSave()
        }
    }


}
