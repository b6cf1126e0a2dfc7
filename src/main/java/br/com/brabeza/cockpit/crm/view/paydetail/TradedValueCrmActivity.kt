/*
 * Edits the advertised, discount and additional amounts of a PaymentDetails passed in the
 * launching intent, and recomputes a final value text after each edit. Each amount field gets a
 * price-formatting watcher and also this activity as a watcher. onTextChanged writes the parsed
 * amount back into the shared paymentDetails object, then asks the view model for the final text
 * and shows or hides the save button. A save click sets a flag and asks the view model to save,
 * and the requestStatus observer acts only while that flag is set.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityTradedValueCrmBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.tools.utils.input.NumberTextPriceWatcher
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.TradedValueViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class TradedValueCrmActivity : BaseActivity(), TextWatcher {
    override fun sendAnalyticsOnStart() {}

    var binding: ActivityTradedValueCrmBinding? = null

    /**
     * Inflates the binding only on the first call and returns the same root on later calls.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityTradedValueCrmBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    lateinit var paymentDetails : PaymentDetails
    lateinit var model : TradedValueViewModel
    /**
     * True from a save click until the next requestStatus emission, so a status value delivered
     * when observing starts cannot close the screen.
     */
    private var saving = false
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(this).get(TradedValueViewModel::class.java)
        model.onCreate()


        setSupportActionBar(binding?.toolbarPayment)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        title = getString(R.string.title_negociation_value)

        // Calls the superclass back handling directly, so the overridden onBackPressed is skipped,
        // then applies the same exit animation and finishes.
        binding?.toolbarPayment?.setNavigationOnClickListener {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            finish()
        }

        // The extra must hold a PaymentDetails, and its three amounts must be non-null for the
        // setText calls below, or these lines throw.
        paymentDetails = intent!!.getSerializableExtra("paymentDetails") as PaymentDetails

        binding?.includeEditable?.run {
            payValue.addTextChangedListener(NumberTextPriceWatcher(payValue, this@TradedValueCrmActivity))
            discountValue.addTextChangedListener(NumberTextPriceWatcher(discountValue, this@TradedValueCrmActivity))
            additionalValue.addTextChangedListener(NumberTextPriceWatcher(additionalValue, this@TradedValueCrmActivity))


            // Each amount is converted to an integer before it is placed in its field.
            payValue.setText((paymentDetails.valorAnunciado!!.toInt()).toString())
            discountValue.setText((paymentDetails.valorDesconto!!.toInt()).toString())
            additionalValue.setText((paymentDetails.valorAdicional!!.toInt()).toString())

            // This activity is registered after the initial setText calls, so filling the fields
            // does not run onTextChanged, and paymentDetails keeps its incoming amounts until the
            // user edits.
            payValue.addTextChangedListener(this@TradedValueCrmActivity)
            discountValue.addTextChangedListener(this@TradedValueCrmActivity)
            additionalValue.addTextChangedListener(this@TradedValueCrmActivity)

            val finalTextValue = model.getFinalTextValue(paymentDetails, this@TradedValueCrmActivity)

            finalValue.text = finalTextValue

            rootView.visibility = View.VISIBLE
        }



        binding?.editTraded?.text = getString(R.string.txt_save)
        // The save button starts hidden. It appears only after an edit produces a final text other
        // than "---".
        hideButtonSave(true)

        // One observer is registered; it reacts only to the status of a save started by a click.
        model.requestStatus.observe(this) {
            if (!saving) return@observe
            saving = false
            if (model.requestStatus.value == true) {
                // Result code 1 tells the caller that the save succeeded.
                setResult(1)
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            } else {
                toast(getString(R.string.error_save_user_data))
            }
        }

        binding?.editTraded?.setOnClickListener {
            saving = true
            model.saveTradedValue(paymentDetails, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, this)
        }

    }

    /**
     * Passing true hides the button and resets the scroll view's bottom margin to 0. Passing false
     * shows it and sets a 75 dp margin, which is 150 px at density 2.0.
     */
    fun hideButtonSave(show: Boolean) =

        if (show) {
            binding?.editTraded?.visibility = View.GONE
            binding?.scrollViewTradedValue?.let {
                setMargin(it, 0)
            }
        }
        else {
            binding?.editTraded?.visibility = View.VISIBLE
            binding?.scrollViewTradedValue?.let {
                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, resources.displayMetrics).toInt()
                setMargin(it, size)
            }
            }

    /**
     * Keeps the left, top and right margins, and a null margin keeps the current bottom margin.
     * The view's layoutParams must be MarginLayoutParams, or the cast throws.
     */
    fun setMargin(view: ScrollView, margin: Int? = null) {
        val params: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams

        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            margin ?: params.bottomMargin
        )

        // Reassigning layoutParams is what makes the view apply the changed margin.
        view.layoutParams = params
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // The edited field is found by comparing the identity of each field's text with the
        // changed text, so fields holding equal text are still told apart.
        if (binding?.includeEditable?.payValue?.text === s) {
                    paymentDetails.valorAnunciado = model.returnValue(s.toString())
        }
        else if (binding?.includeEditable?.discountValue?.text === s) {
                paymentDetails.valorDesconto = model.returnValue(s.toString())

                // Equal amounts are allowed, and only a larger discount shows the error. The check
                // runs only when the discount field changes.
                if ((paymentDetails.valorDesconto!! ) > (paymentDetails.valorAnunciado!!)){
                    binding?.includeEditable?.inputTextDiscount?.isErrorEnabled = true
                    binding?.includeEditable?.inputTextDiscount?.error = getString(R.string.error_discount_value)
                }
                else
                    binding?.includeEditable?.inputTextDiscount?.isErrorEnabled = false

        }
        else if (binding?.includeEditable?.additionalValue?.text === s) {
                    paymentDetails.valorAdicional = model.returnValue(s.toString())

        }
        binding?.includeEditable?.finalValue?.text = model.getFinalTextValue(paymentDetails, this)
        // A final text of exactly "---" hides the save button. Any other text shows it.
        val finalText = model.getFinalTextValue(paymentDetails, this)!!

        if (finalText == "---")
            hideButtonSave(true)
        else
            hideButtonSave(false)
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
