package br.com.brabeza.cockpit.crm.view.financing

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityResultSimulateFinancingBinding
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.FinancingSimulate
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.input.NumberTextPriceWatcher
import br.com.brabeza.cockpit.crm.viewmodel.financing.ResultSimulateFinancingViewModel
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import dagger.hilt.android.EntryPointAccessors
import java.text.DecimalFormat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity that shows a financing simulation result and lets the user change the down payment and
 * the number of installments. It also acts as its own TextWatcher, so onTextChanged can check the
 * typed down payment against the minimum.
 */
class ResultSimulateFinancingActivity : BaseActivity() , TextWatcher {

    /**
     * Created in init. Its financingModel LiveData is replaced on each recalculation, and its
     * formatFinancingValue formats every currency field on the screen.
     */
    lateinit var model: ResultSimulateFinancingViewModel
    /**
     * Read from the intent in onCreate. It supplies the vehicle card, the payment details and the
     * idNegociacao used in the tracking call and the request path.
     */
    lateinit var registros: Registros
    /**
     * Read from the intent in onCreate. Its retorno is changed in place (installments, down
     * payment) and sent as the request body, and the whole object is passed on to the installments
     * screen.
     */
    private lateinit var financingModel: RetornoFinancing
    /**
     * Last installment count returned by the installments screen. It stays 0 until a result
     * arrives.
     */
    private var parcel : Int? = 0
    /**
     * Set by onTextChanged: true while the typed down payment is below the minimum. It is
     * forwarded to the installments screen as ButtonClick.
     */
    private var isButton: Boolean = false
    /**
     * Nullable and created lazily in getContentViewFromBinding, so every view access below goes
     * through a safe call.
     */
    private var binding: ActivityResultSimulateFinancingBinding? = null

    override fun getContentViewFromBinding(): View? {
        // Inflates only once, so repeated calls return the same root view.
        if (binding == null) {
            binding = ActivityResultSimulateFinancingBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun sendAnalyticsOnStart() = Unit

    /**
     * Sets up listeners, the toolbar and the text watchers. It must run before the populate
     * methods, because they read model.
     */
    fun init() {
        model = ViewModelProvider(this).get(ResultSimulateFinancingViewModel::class.java)
        binding?.entradaText?.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                requestData()
            }
            return@setOnEditorActionListener false
        }
        binding?.parcelasText?.setOnClickListener(){
            openParcels()
        }
        binding?.tvReviewTerms?.setOnClickListener(){
            openTerms()
        }
        // The contract button only navigates back, using the exit animation set in onBackPressed.
        binding?.makeContract?.setOnClickListener(){
            onBackPressed()
        }
        binding?.returnToNegociation?.setOnClickListener(){
            finishNegotiation()
        }
        val activityRootView: ViewGroup = findViewById(android.R.id.content)
        // Hides the bottom buttons while the soft keyboard is open
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The height difference is the root view height minus the visible window frame.
                // For example, a root of 2000 px with a visible frame of 1200 px gives 800. That
                // is more than 2000 / 4 = 500, so the two buttons are hidden.
                val heightDiff = activityRootView.rootView.height - (activityRootView.run {
                    val rect = Rect()
                    getWindowVisibleDisplayFrame(rect)
                    rect.bottom - rect.top
                })
                if (heightDiff > activityRootView.rootView.height / 4) {
                    binding?.returnToNegociation?.visibility = View.GONE
                    binding?.makeContract?.visibility = View.GONE
                } else {
                    binding?.returnToNegociation?.visibility = View.VISIBLE
                    binding?.makeContract?.visibility = View.VISIBLE
                }
            }
        })

        setSupportActionBar(binding?.ToolbarResultFinancing)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.title_simulation_result)

        binding?.ToolbarResultFinancing?.setNavigationOnClickListener { onBackPressed() }

        // Two watchers share this field: the price formatter, and this activity, whose
        // onTextChanged enforces the minimum down payment.
        binding?.entradaText?.let { it.addTextChangedListener(NumberTextPriceWatcher(it, this)) }
        binding?.entradaText?.addTextChangedListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must come first so model exists when the populate methods format values.
        init()
        // The casts throw if either extra is missing or has another type.
        financingModel = intent.getSerializableExtra("ResultFinancingModel") as RetornoFinancing
        registros = intent.getSerializableExtra("RegistrosFinancing") as Registros
        // Uses the retorno received from the previous screen. requestData later calls both methods
        // again with the recalculated retorno.
        populateFinancingLayout(financingModel.retorno)
        populateCardOfVehicle(registros, financingModel.retorno)
    }

    /**
     * Fills the vehicle card and the totals from the negotiation record, falling back to the
     * simulation when the record has no final value. The optional text rows are hidden when their
     * value is empty.
     */
    fun populateCardOfVehicle(registros: Registros, retorno: FinancingSimulate?) {
        val car = registros.veiculoInteresse
        val priceCar = car.precoClassificado

        val carName = "${car.marca} ${car.modelo}"
        binding?.cellOfferName?.text = carName
        binding?.cellOfferName?.visibility = View.VISIBLE

        if (car.versao == "") {
            binding?.cellOfferDescription?.visibility = View.GONE
        } else {
            binding?.cellOfferDescription?.text = car.versao
            binding?.cellOfferDescription?.visibility = View.VISIBLE
        }

        val yearsFormat = String.format("%d/%d", car.anoFabricacao.toIntOrNull() ?: 0, car.anoModelo.toIntOrNull() ?: 0)
        // Hidden only when both years are 0. For example, 2019 and 2020 are shown as 2019/2020.
        if (yearsFormat == "" || yearsFormat == "0/0") {
            binding?.cellOfferYears?.visibility = View.GONE
        } else {
            binding?.cellOfferYears?.text = yearsFormat
            binding?.cellOfferYears?.visibility = View.VISIBLE
        }

        val licensePlateFormat = LicensePlateFormatter.perform(car.placa)
        if (licensePlateFormat == "") {
            binding?.cellOfferLicensePlate?.visibility = View.GONE
        } else {
            // The plate view is passed to uxCamOccludeView before its text is set.
            uxCamOccludeView(binding?.cellOfferLicensePlate)
            binding?.cellOfferLicensePlate?.text = licensePlateFormat
            binding?.cellOfferLicensePlate?.visibility = View.VISIBLE
        }

        // When a final value exists, the advertised value from the payment details is shown
        // instead of the classified price.
        if (registros.detalhePagamento.valorFinal != null) {
            binding?.cellOfferPrice?.text = model.formatFinancingValue(registros.detalhePagamento.valorAnunciado)
        } else {
            if (priceCar == "" || priceCar == "0") {
                binding?.cellOfferPrice?.visibility = View.GONE
            } else {
                binding?.cellOfferPrice?.visibility = View.VISIBLE
                // Here priceCar must be an integer string: a value such as 45000.50 would make
                // toInt throw.
                binding?.cellOfferPrice?.text = model.formatFinancingValue(priceCar.toInt())
            }
        }

        // With no photo, the no-photo drawable is shown. Otherwise a full image address is used as
        // given, while any other value is treated as a relative path and prefixed with the image
        // base. Both get backslashes turned into slashes, http upgraded to https, and a fill
        // 480x360 query.
        if (car.foto == "") {
            binding?.cellOfferImage?.run {
                Glide.with(this@ResultSimulateFinancingActivity)
                    .load(R.drawable.ic_sem_foto_carro)
                    .centerCrop()
                    .transform(RoundedCornersTransformation(15, 5))
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .into(this)
            }
        } else {
            if (car.foto.contains("http://image.example") || car.foto.contains("https://image.example")) {
                binding?.cellOfferImage?.run {
                    Glide.with(this@ResultSimulateFinancingActivity)
                        .load("${car.foto.replace("\\", "/")
                            .replace("http://", "https://")}?s=fill&w=480&h=360")
                        .centerCrop()
                        .placeholder(R.drawable.ic_sem_foto_carro)
                        .error(R.drawable.ic_sem_foto_carro)
                        .transform(RoundedCornersTransformation(15, 5))
                        .into(this)
                }
            } else {
                binding?.cellOfferImage?.run {
                    Glide.with(this@ResultSimulateFinancingActivity)
                        .load("${"http://img.example/images${car.foto}"
                            .replace("\\","/")
                            .replace("http://", "https://")}?s=fill&w=480&h=360")
                        .centerCrop()
                        .placeholder(R.drawable.ic_sem_foto_carro)
                        .error(R.drawable.ic_sem_foto_carro)
                        .transform(RoundedCornersTransformation(15, 5))
                        .into(this)
                }
            }
        }

        // The final value prefers valorFinal from the record over the valorTotal of the
        // simulation.
        if (registros.detalhePagamento.valorFinal != null) {
            binding?.finalValueCarText?.text = model.formatFinancingValue(registros.detalhePagamento.valorFinal)
        } else {
            binding?.finalValueCarText?.text = model.formatFinancingValue(retorno?.valorTotal)
        }

        // Compared with true because the flag is nullable. These sections are only ever made
        // visible here, so a later call without the flag leaves them as they were.
        if (registros.detalhePagamento.veiculoNaTroca == true) {
            binding?.constraintVehicleOnChange?.visibility = View.VISIBLE
            binding?.textSample?.visibility = View.VISIBLE
            binding?.nameVeicleOnChange?.text = registros.detalhePagamento.descricaoVeiculoTroca
            binding?.priceVehicleOnChange?.text = model.formatFinancingValue(registros.detalhePagamento.valorVeiculoTroca)
        }

        // The additions and discounts rows appear only when their value is non-null. As with the
        // trade-in, nothing here hides them again.
        if (registros.detalhePagamento.valorAdicional != null) {
            binding?.adicionais?.visibility = View.VISIBLE
            binding?.adicionaisText?.visibility = View.VISIBLE
            binding?.adicionaisText?.text = model.formatFinancingValue(registros.detalhePagamento.valorAdicional)
        }

        if (registros.detalhePagamento.valorDesconto != null) {
            binding?.descontos?.visibility = View.VISIBLE
            binding?.descontosText?.visibility = View.VISIBLE
            binding?.descontosText?.text = model.formatFinancingValue(registros.detalhePagamento.valorDesconto)
        }
    }

    /**
     * Fills the editable fields and the installment summary from a simulation result. It is called
     * on first load and after each successful recalculation.
     */
    fun populateFinancingLayout(retorno: FinancingSimulate?) {
        // toInt drops the cents, so an entry of 12000.75 is shown as 12000 before the price
        // watcher formats it.
        binding?.entradaText?.setText("${retorno?.valorEntrada?.toInt()}")
        binding?.parcelasText?.setText("${retorno?.quantidadeParcelas}x")
        binding?.financingValue?.text = model.formatFinancingValue(retorno?.valorFinanciado?.toInt())
        binding?.tvInstallmentsQuantityValue?.text = "${retorno?.quantidadeParcelas}x de "
        // The cents are kept. For example, 1234.56 prints as R$ 1.234,56 under a Brazilian
        // default locale, because the separators come from the default locale.
        binding?.tvInstallmentValueValue?.text = (("R$ " + DecimalFormat("##,##0.00").format(retorno?.valorParcela)))
    }

    private fun finishNegotiation() {

    }

    private fun openParcels() {
        // Passes the current simulation, the record and the below-minimum flag. The chosen count
        // comes back through onActivityResult.
        val intent = Intent(this, ParcelSelectActivity::class.java)
        intent.putExtra("ParcelList", ArrayList(financingModel.retorno?.opcoesParcela.orEmpty()))
        intent.putExtra("ParcelsModel", financingModel)
        intent.putExtra("RegistrosFinancing", registros)
        intent.putExtra("ButtonClick", isButton)
        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.slide_in, R.anim.stay)
    }

    /**
     * Neither requestCode nor resultCode is checked: any returned intent carrying resultParcel
     * triggers a recalculation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (data.hasExtra("resultParcel")) {
                parcel = data.getIntExtra("resultParcel", 0)
                binding?.parcelasText?.setText("${parcel}x")
                // Writing into retorno is what makes requestData send the new installment count.
                financingModel.retorno?.quantidadeParcelas = parcel
                requestData()
            }
        }
    }

    private fun openTerms() {
        // The terms screen, read-only, as from the financing details.
        val intent = Intent(this, FinancingTermActivity::class.java)
        intent.putExtra("isReadOnly", true)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // The custom exit animation is applied after super so it replaces the default transition.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * Recalculates the simulation. It shows the spinner, sends a tracking event, writes the typed
     * down payment into retorno, posts it asynchronously and observes the result to repaint both
     * sections.
     */
    fun requestData() {
        // An empty entry can't be sent, so nothing is asked and the screen keeps its values.
        val formatFinancingValue = MaskEditUtil.unmask(binding?.entradaText?.text?.toString()).toDoubleOrNull() ?: return
        startLoadingSpinner()
        SendCustomTracking(this, buildConstants).sendCustomtracking(183, registros.idNegociacao)
        val retorno = financingModel.retorno
        // Stored as a whole number. For example, an unmasked 12000.9 becomes 12000.0.
        retorno!!.valorEntrada = formatFinancingValue.toInt().toDouble()
        val idNegociacao = registros.idNegociacao
        val baseUrlCrm = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
        // A fresh LiveData per request means the observer attached below receives only this call's
        // result, not a value from an earlier request.
        model.financingModel = MutableLiveData()
        val retrofit = BrabezaNetworkProvider(this).getRetrofit(baseUrlCrm)
        val component = EntryPointAccessors.fromApplication(this, CoreComponent::class.java)
        // An expired token only sends a disconnect tracking event. The request below is still
        // made.
        if (component.brabezaLogin().hasExpiredJWT()) {
            SendCustomTracking(this, component.buildConstants()).sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        }
        val provider = retrofit.create(LeadsCRMProvider::class.java)
        // The negotiation id replaces the ????? placeholder in the relative path. A null provider
        // leaves call null, so nothing is enqueued.
        val call: Call<RetornoFinancing>? = provider?.postSimulateFinancingRecalculate(
            retorno,
            "v3/crm/negociacao/?????/simulacao-financiamento-santander".replace("?????", idNegociacao.toString())
        )
        // Publishes the recalculated simulation, or null on failure
        call?.enqueue(object : Callback<RetornoFinancing> {
            override fun onResponse(call: Call<RetornoFinancing>, response: Response<RetornoFinancing>) {
                // A non-2xx response has no body, so it is published as null, the same as a
                // network failure.
                model.financingModel.value = response.body()
            }

            override fun onFailure(call: Call<RetornoFinancing>, t: Throwable) {
                model.financingModel.value = null
            }
        })
        observeWithRedirect(model.financingModel, this, {
            stopLoading()
            // A null result shows the default error toast and keeps the previous values on screen.
            if (model.financingModel.value != null) {
                populateFinancingLayout((model.financingModel.value)?.retorno)
                populateCardOfVehicle(registros, (model.financingModel.value)?.retorno)
            } else {
                val message = when {
                    !model.financingModel.value?.mensagens?.get(0).isNullOrBlank() -> {
                        model.financingModel.value?.mensagens?.get(0).orEmpty()
                    }
                    else -> "Ocorreu um erro na simulação de financinamento, tente novamente mais tarde."
                }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    /**
     * The hashCode check limits the work to changes of the entry field's own text. Entry that
     * unmasks to a value at or above the minimum restores the Done listener. A lower value removes
     * it and turns the minimum label red.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding?.entradaText?.text.hashCode() == s.hashCode()) {
            // An entry below the minimum disables the Done action and highlights the minimum value
            if (financingModel.retorno == null || (try {
                    // Text that cannot be parsed counts as 0.
                    MaskEditUtil.unmask(binding?.entradaText?.text.toString()).toLong()
                } catch (e: Exception) {
                    0L
                }) >= (financingModel.retorno?.valorEntradaMinima?.toInt() ?: -1)) {
                binding?.entradaText?.setOnEditorActionListener { _, actionId, event ->
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                        requestData()
                    }
                    return@setOnEditorActionListener false
                }
                binding?.textValueMin?.setTextColor(ContextCompat.getColor(this, R.color.gray_financing))
                isButton = false
            } else {
                // With no listener, Done no longer triggers requestData until the value reaches
                // the minimum again.
                binding?.entradaText?.setOnEditorActionListener(null)
                binding?.textValueMin?.setTextColor(ContextCompat.getColor(this, R.color.end_color_red))
                isButton = true
            }
        }
    }
}
