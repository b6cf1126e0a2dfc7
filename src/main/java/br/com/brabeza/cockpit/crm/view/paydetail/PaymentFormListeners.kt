package br.com.brabeza.cockpit.crm.view.paydetail

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.webmotorsrevendedor.production.R

/** Payment in cash (stateActivity 1, payment type 1): the financing fields are hidden. */
class PaymentOnCashClickListener(private val activity: PaymentFormCrmActivity) : View.OnClickListener {
    override fun onClick(v: View?) = with(activity) {
        stateActivity = 1
        paymentDetails.tipoPagamento?.idTipoPagamento = 1
        binding?.includeEdit?.haveFinancing?.root?.visibility = View.GONE
        binding?.includeEdit?.paymentOnCashButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
        binding?.includeEdit?.paymentFinancedButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
        hideButtonSave()
    }
}

/** Financed payment (stateActivity 2, payment type 2): the bank and financed value are shown. */
class PaymentFinancedClickListener(private val activity: PaymentFormCrmActivity) : View.OnClickListener {
    override fun onClick(v: View?) = with(activity) {
        stateActivity = 2
        paymentDetails.tipoPagamento?.idTipoPagamento = 2
        binding?.includeEdit?.haveFinancing?.root?.visibility = View.VISIBLE
        binding?.includeEdit?.paymentOnCashButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
        binding?.includeEdit?.paymentFinancedButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
        hideButtonSave()
    }
}

/** The trade-in switch: its state decides whether a vehicle is given in trade. */
class SwitchHaveVehicleClickListener(private val activity: PaymentFormCrmActivity) : View.OnClickListener {
    override fun onClick(v: View?) = with(activity) {
        val checked = binding?.includeEdit?.switchHaveVehicle?.isChecked == true
        paymentDetails.veiculoNaTroca = checked
        binding?.includeEdit?.haveVehicleChange?.visibility = if (checked) View.VISIBLE else View.GONE
        if (checked) model.sendCustomTracking(CustomTrackingKeys.CLICAR_PUSSUI_VEICULO_TROCA.idTipoAcao, this, paymentDetails.idNegociacao!!)
        hideButtonSave()
    }
}

/** Opens the bank list; the pick comes back in onActivityResult ("selectedBank"). */
class BancValueClickListener(private val activity: PaymentFormCrmActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, ListBankPayCrmActivity::class.java), 0,
            ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
    }
}

/** Saves the payment form with the trade-in's description typed; PaymentFormRequestObserver closes the screen on success. */
class EditPayFormClickListener(private val activity: PaymentFormCrmActivity) : View.OnClickListener {
    private val requestObserver by lazy { PaymentFormRequestObserver(activity) }

    override fun onClick(v: View?) = with(activity) {
        startLoadingSpinner()
        paymentDetails.descricaoVeiculoTroca = binding?.includeEdit?.modelCarValue?.text?.toString()
        model.savePaymentForm(paymentDetails, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, this)
        model.requestStatus.observe(this, requestObserver)
    }
}
