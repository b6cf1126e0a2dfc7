/*
 * Shows the details of one financing lead: the financed amount, the installments, the vehicle of
 * interest and a payment breakdown. At creation the activity reads a FinancingModel from the
 * launching intent and asks DetailsFinancingViewModel for the lead's Registros. When the observed
 * Registros arrive, one callback fills every view, sets up the toolbar and wires the buttons. A
 * separate error observer shows a toast and closes the screen. A global layout listener hides the
 * bottom buttons while the soft keyboard covers the window.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityDetailsFinancingBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingModel
import br.com.brabeza.cockpit.crm.viewmodel.financing.DetailsFinancingViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DetailsFinancingActivity : BaseActivity(), TextWatcher {
    /**
     * Nullable and created lazily by getContentViewFromBinding, so every later access goes through
     * safe calls.
     */
    private var binding: ActivityDetailsFinancingBinding? = null
    /**
     * Assigned only inside the registros observer, so the click listeners that read it are
     * registered only after it is set.
     */
    lateinit var registros: Registros
    private lateinit var viewModel: DetailsFinancingViewModel
    private lateinit var financingModel: FinancingModel

    /**
     * Inflates the binding only on the first call, so repeated calls return the same root view and
     * not a fresh layout.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityDetailsFinancingBinding.inflate(layoutInflater)
        }

        return binding?.rootView
    }

    /**
     * Called from onCreate. It registers the keyboard listener, loads the data and installs both
     * LiveData observers.
     */
    private fun init(){
        val activityRootView = findViewById<ViewGroup>(android.R.id.content)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            activityRootView.getWindowVisibleDisplayFrame(r)
            // The height of the root view minus the visible window frame is the part covered by
            // the keyboard or system bars.
            val heightDiff: Int = activityRootView.rootView.height - (r.bottom - r.top)
            // This is a quarter-of-screen threshold. For example, with a root height of 2000 and a
            // visible frame of 1200, the difference is 800, which is more than 500, so the buttons
            // are hidden. Small gaps such as the navigation bar stay under the threshold.
            if (heightDiff > activityRootView.rootView.height / 4) {
                // keyboard visible
                binding?.gotoLeadDetails?.visibility = View.GONE
                binding?.makeContract?.visibility = View.GONE
            } else {
                binding?.gotoLeadDetails?.visibility = View.VISIBLE
                binding?.makeContract?.visibility = View.VISIBLE
            }
        }
        viewModel = ViewModelProvider(this).get(DetailsFinancingViewModel::class.java)
        // The intent must carry a FinancingModel under this key. The cast fails if the extra is
        // missing or of another type.
        financingModel = intent.getSerializableExtra("LEAD_MODEL_PUSH") as FinancingModel
        // The request, the registros observer and the spinner are set up only when negotiationId
        // is non-null.
        if (financingModel.negotiationId != null) startLoadingSpinner()
        this.financingModel.negotiationId?.toInt()?.also { negotiationId ->
            viewModel.getRegistros(negotiationId, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, this)
            this.observeWithRedirect(viewModel.registrosMLD, this) {
                if (it != null) {
                    registros = it

                    // The amounts come from the FinancingModel passed in the intent, not from the
                    // fetched Registros.
                    binding?.tvReleasedValueValue?.text = DetailsFinancingViewModel.formatStringAddRS(financingModel.financedValue?.toInt(), this)
                    // The count is joined to a string suffix, so a total of 48 is followed
                    // directly by the x_of_financing text.
                    binding?.tvInstallmentsQuantityValue?.text  = financingModel.totalInstallments.toString() + getString(R.string.x_of_financing)
                    binding?.tvInstallmentValueValue?.text = DetailsFinancingViewModel.formatStringAddRS(financingModel.installmentValue?.toInt(), this)


                    val vehicle = registros.veiculoInteresse
                    val itemPrice = vehicle.precoClassificado

                    val vehicleTitle = "${vehicle.marca} ${vehicle.modelo}"
                    binding?.cellOfferName?.text = vehicleTitle
                    binding?.cellOfferName?.visibility = View.VISIBLE

                    if (vehicle.versao.isEmpty()) {
                        binding?.cellOfferDescription?.visibility = View.GONE
                    } else {
                        binding?.cellOfferDescription?.text = vehicle.versao
                        binding?.cellOfferDescription?.visibility = View.VISIBLE
                    }

                    // A year that is empty or not numeric counts as zero. For example, "2019" and
                    // "2020" give "2019/2020".
                    val itemTitleDate = String.format(
                        "%d/%d",
                        vehicle.anoFabricacao?.toIntOrNull() ?: 0,
                        vehicle.anoModelo?.toIntOrNull() ?: 0
                    )
                    // The year label is hidden when both years parse to zero.
                    if (itemTitleDate.isEmpty() || itemTitleDate == "0/0") {
                        binding?.cellOfferYears?.visibility = View.GONE
                    } else {
                        binding?.cellOfferYears?.text = itemTitleDate
                        binding?.cellOfferYears?.visibility = View.VISIBLE
                    }

                    // The !! asserts that the formatter returns non-null for this plate. The label
                    // is hidden when the formatted plate is empty.
                    val licensePlate = LicensePlateFormatter.perform(vehicle.placa)!!
                    if (licensePlate.isEmpty()) {
                        binding?.cellOfferLicensePlate?.visibility = View.GONE
                    } else {
                        binding?.cellOfferLicensePlate?.text = licensePlate
                        binding?.cellOfferLicensePlate?.visibility = View.VISIBLE
                    }

                    // When a final value exists, the price cell shows the advertised value from
                    // the payment details. Otherwise it falls back to the classified price. That
                    // price is hidden when it is empty or "0", and it must be numeric to parse.
                    if(registros.detalhePagamento.valorFinal != null) {
                        binding?.cellOfferPrice?.text =  DetailsFinancingViewModel.formatStringAddRS(registros.detalhePagamento.valorAnunciado, this)
                    } else if (itemPrice.isEmpty() || itemPrice == "0") binding?.cellOfferPrice?.visibility = View.GONE
                    else {
                        binding?.cellOfferPrice?.visibility = View.VISIBLE
                        binding?.cellOfferPrice?.text = DetailsFinancingViewModel.formatStringAddRS(Integer.parseInt(itemPrice), this)
                    }

                    if (vehicle.foto.isNotEmpty()) {
                        // A photo path that already holds a full image-host URL is used as is.
                        // Backslashes become slashes, http is upgraded to https, and a query
                        // asking for a 480x360 fill is appended.
                        if (vehicle.foto.contains("http://image.cdn.example") || vehicle.foto.contains("https://image.cdn.example")) {
                            binding?.cellOfferImage?.also { itemImage ->
                                Glide.with(this).load(
                                    vehicle.foto.replace("\\", "/")
                                        .replace("http://", "https://") + "?s=fill&w=480&h=360"
                                )
                                    .centerCrop().placeholder(R.drawable.ic_sem_foto_carro)
                                    .error(R.drawable.ic_sem_foto_carro)
                                    .transform(RoundedCornersTransformation(15, 5))
                                    .into(itemImage)
                            }

                        } else {
                            // A relative photo path is first prefixed with the vehicle-images base
                            // URL, then gets the same slash, https and size rewriting.
                            binding?.cellOfferImage?.let { itemImage ->
                                Glide.with(this).load(
                                    ("http://img.cdn.example/vehicle-images" + vehicle.foto).replace(
                                        "\\",
                                        "/"
                                    ).replace("http://", "https://") + "?s=fill&w=480&h=360"
                                )
                                    .centerCrop().placeholder(R.drawable.ic_sem_foto_carro)
                                    .error(R.drawable.ic_sem_foto_carro)
                                    .transform(RoundedCornersTransformation(15, 5))
                                    .into(itemImage)
                            }
                        }
                    } else {
                        // With no photo, the placeholder drawable is loaded through Glide so it
                        // gets the same crop and rounded corners as a real photo.
                        binding?.cellOfferImage?.let { itemImage ->
                            Glide.with(this).load(R.drawable.ic_sem_foto_carro).centerCrop()
                                .transform(RoundedCornersTransformation(15, 5))
                                .placeholder(R.drawable.ic_sem_foto_carro)
                                .error(R.drawable.ic_sem_foto_carro)
                                .into(itemImage)
                        }
                    }
                   // The final value prefers valorFinal from the payment details. It falls back to
                   // the financed value from the intent's model.
                   if(registros.detalhePagamento.valorFinal != null) {
                       binding?.finalValueCarText?.text =  DetailsFinancingViewModel.formatStringAddRS(registros.detalhePagamento.valorFinal, this)
                   } else {
                       binding?.finalValueCarText?.text =  DetailsFinancingViewModel.formatStringAddRS(financingModel.financedValue?.toInt(), this)
                   }

                    binding?.apply {
                        // Comparing with true treats a null veiculoNaTroca as false. These
                        // optional sections are only ever made visible here, never hidden.
                        if(registros.detalhePagamento.veiculoNaTroca == true) {
                            constraintVehicleOnChange.visibility = View.VISIBLE
                            textSample.visibility = View.VISIBLE
                            nameVeicleOnChange.text = registros.detalhePagamento.descricaoVeiculoTroca
                            priceVehicleOnChange.text = DetailsFinancingViewModel.formatStringAddRS(registros.detalhePagamento.valorVeiculoTroca, this@DetailsFinancingActivity)
                        }
                        if(registros.detalhePagamento.valorAdicional != null) {
                            adicionais.visibility = View.VISIBLE
                            adicionaisText.visibility = View.VISIBLE
                            adicionaisText.text =  DetailsFinancingViewModel.formatStringAddRS(registros.detalhePagamento.valorAdicional, this@DetailsFinancingActivity)
                        }
                        if(registros.detalhePagamento.valorDesconto != null) {
                            descontos.visibility = View.VISIBLE
                            descontosText.visibility = View.VISIBLE
                            descontosText.text =  DetailsFinancingViewModel.formatStringAddRS(registros.detalhePagamento.valorDesconto, this@DetailsFinancingActivity)
                        }
                    }

                    // The toolbar is configured inside the data callback, so the back navigation
                    // and title appear only after Registros load.
                    setSupportActionBar(binding?.ToolbarResultFinancing)
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeButtonEnabled(true)
                    title = getString(R.string.financing_detail)
                    binding?.ToolbarResultFinancing?.setNavigationOnClickListener {
                        // Sends a back-click tracking event tagged with the negotiation id before
                        // leaving.
                        SendCustomTracking(this, buildConstants).sendCustomtracking(
                            CustomTrackingKeys.CLICAR_VOLTAR_DADOS_CLIENTE.idTipoAcao,
                            registros.idNegociacao,
                            null,
                            null
                        )
                        onBackPressed()
                    }

                    binding?.tvReviewTerms?.setOnClickListener {
                        val intent = Intent(this, FinancingTermActivity::class.java)
                        // Opens the terms screen in read-only mode.
                        intent.putExtra("isReadOnly", true)
                        val options =
                            ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish)
                        startActivity(intent, options.toBundle())
                    }

                    binding?.makeContract?.setOnClickListener {
                        val intent = Intent(this, FinancingContractActivity::class.java)
                        val options =
                            ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish)
                        startActivity(intent, options.toBundle())
                    }

                    binding?.gotoLeadDetails?.setOnClickListener {

                    }

                    stopLoading()
                }
            }
        }

        // Registered whether or not a negotiation id exists. On a true error it stops the spinner
        // started earlier and closes the screen.
        this.observeWithRedirect(viewModel.isError, this) {
            if(it) {
                Toast.makeText(this, getString(R.string.error_loading_data_verify_connection), Toast.LENGTH_LONG).show()
                stopLoading()
                onBackPressed()
            }
        }

    }

    /**
     * The TextWatcher callbacks here are empty, so implementing the interface has no effect on
     * input.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Intentionally empty, so this screen sends no analytics on start.
     */
    override fun sendAnalyticsOnStart() {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs after super.onCreate, so the base activity's setup comes before the views and
        // observers are wired.
        init()
    }

    /**
     * Every exit path (the system back button, the toolbar arrow and the error observer) goes
     * through here, so each one plays the slide-out animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }
}
