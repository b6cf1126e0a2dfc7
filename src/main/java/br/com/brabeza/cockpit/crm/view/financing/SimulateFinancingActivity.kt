/*
 * Collects client and vehicle data for a financing simulation and submits it through
 * SimulateFinancingViewModel. The lead (Registros) either comes ready in the intent or is fetched
 * by negotiation id, and populateDataVehicle and populateDataPerson then fill the vehicle card and
 * the form from it. Two buttons switch stateActivity between the lead's own client and another
 * client. That flag decides whether the typed fields overwrite the copied lead when the form is
 * submitted. afterTextChanged validates each field as it is edited, and onActivityResult brings
 * back an associated vehicle or a chosen state.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.databinding.ActivitySimulateFinancingBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.input.DateInputWatcher
import br.com.brabeza.cockpit.crm.tools.utils.input.NumberPhoneWatcher
import br.com.brabeza.cockpit.crm.viewmodel.financing.SimulateFinancingViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.apache.commons.lang3.text.WordUtils

class SimulateFinancingActivity : BaseActivity(), TextWatcher {

    /**
     * Created once by getContentViewFromBinding; every view access goes through safe calls, so
     * nothing happens while it is null.
     */
    var binding: ActivitySimulateFinancingBinding? = null
    lateinit var model: SimulateFinancingViewModel
    /**
     * ViewModelProvider returns the same instance for the same owner and class, so this is the
     * same object as model.
     */
    private lateinit var modelRegistros: SimulateFinancingViewModel
    /**
     * false means the lead's own client (form id 19, lead data sent unchanged); true means another
     * client (form id 17, typed fields overwrite the lead).
     */
    var stateActivity = false
    /**
     * State initials from the state picker result, written to estado only in the other-client
     * branch of the submit.
     */
    var sigla = ""
    /**
     * Null until onCreate reads the intent or the view model; onActivityResult changes its vehicle
     * fields in place.
     */
    var modelData: Registros? = null

    /**
     * Inflates only on the first call, so repeated calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivitySimulateFinancingBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    /**
     * Wires every listener before onCreate sets modelData; the toggle lambdas read modelData at
     * click time, not here.
     */
    private fun init() {
        model = ViewModelProvider(this)[SimulateFinancingViewModel::class.java]
        modelRegistros = ViewModelProvider(this)[SimulateFinancingViewModel::class.java]
        val bundle = Bundle()
        // When a lead is loaded, populateDataPerson then sets stateActivity and both backgrounds
        // again from the lead's terceiro flag.
        binding?.clientButton?.setOnClickListener {
            binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
            binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
            stateActivity = false
            modelData?.let { mLead -> populateDataPerson(mLead) }
        }
        binding?.otherClientButton?.setOnClickListener {
            binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
            binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
            stateActivity = true
            modelData?.let { mLead -> populateDataPerson(mLead) }
        }
        // On each tap every field error is shown first, and only then does the overall check
        // decide whether a request is sent.
        binding?.simulateFinancingButton?.setOnClickListener { view ->
            with(view) {
                // Masks are stripped from phone and CPF before validation; the other fields are
                // validated as typed.
                val phoneNoMask = MaskEditUtil.unmask(binding?.phoneText?.text.toString())
                val cpfNoMask = MaskEditUtil.unmask(binding?.cpfText?.text.toString())

                // All six layouts get their error at once, so the user sees every problem rather
                // than only the first.
                binding?.inputNameClient?.error = model.validateUserName(binding?.nameText?.text.toString())
                binding?.inputEmailClient?.error = model.validateUserEmail(binding?.emailText?.text.toString())
                binding?.phoneInput?.error = model.validateUserPhone(phoneNoMask)
                binding?.cpfInputLayout?.error = model.validateUserCpf(cpfNoMask)
                binding?.birthDateInput?.error = model.validateUserBirthDate(binding?.birthText?.text.toString())
                binding?.stateinputlayout?.error = model.validateUserState(binding?.stateText?.text.toString())

                // Passing needs both the view model's form check and the unmasked document being a
                // valid CPF or CNPJ.
                if (model.validateForm(
                        binding?.nameText?.text.toString(),
                        binding?.emailText?.text.toString(),
                        phoneNoMask,
                        cpfNoMask,
                        binding?.birthText?.text.toString(),
                        binding?.stateText?.text.toString()
                ) &&
                        (ValidationUtility.getMaskCPF(cpfNoMask) ||
                                ValidationUtility.getMaskCNPJ(cpfNoMask))
                ) {
                    // Inside with(view), this is the clicked button, so the event bundle is keyed
                    // by the button's hash code with "success" or "error".
                    logFirebaseAnalyticsEvent(this, "SimulateFinancingAction",
                            bundleOf(Pair(this.hashCode().toString(), "success")))
                    // With no lead, the FinancingData stays as constructed and only the fields
                    // below are set.
                    val financingDataCustom = FinancingData()

                    modelData?.let { mLead ->
                        financingDataCustom.copyData(mLead)
                    }

                    // The raw cpfText and phoneText are sent with their masks, while cidade takes
                    // the state name and estado the initials from the picker.
                    if (stateActivity) {
                        financingDataCustom.data?.nome = binding?.nameText?.text.toString()
                        financingDataCustom.data?.email = binding?.emailText?.text.toString()
                        financingDataCustom.data?.dtNasicmento = binding?.birthText?.text.toString()
                        financingDataCustom.data?.rgCNPJ = binding?.cpfText?.text.toString()
                        financingDataCustom.data?.telefone = binding?.phoneText?.text.toString()
                        financingDataCustom.data?.estado = sigla
                        financingDataCustom.data?.cidade = binding?.stateText?.text.toString()
                        financingDataCustom.data?.idFormulario = 17
                    } else {
                        financingDataCustom.data?.idFormulario = 19
                    }
                    // The simulation is asked with the edited financing data; SimulateFinancingObserver
                    // opens the result screen with it and the unmodified lead.
                    startLoadingSpinner()
                    // context here is the button's context, because this call runs inside
                    // with(view).
                    model.requestSimulateFinancing(financingDataCustom, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, context)
                    model.financingModel.observeWithRedirect(this@SimulateFinancingActivity, SimulateFinancingObserver(this@SimulateFinancingActivity))
                } else {
                    logFirebaseAnalyticsEvent(this, "SimulateFinancingAction",
                            bundleOf(Pair(this.hashCode().toString(), "error")))
                }
            }
        }
        // The phone mask watcher holds the field weakly and has validateInput off, so the
        // activity's own watcher added at the end of init reports phone errors.
        NumberPhoneWatcher().apply { mWeakEditText = WeakReference<EditText>(binding?.phoneText); inputLayout = binding?.phoneInput; validateInput = false }.run {
            binding?.phoneText?.addTextChangedListener(this)
        }
        // The CPF mask watcher is added before the activity, so the activity's afterTextChanged
        // sees the masked text.
        binding?.cpfText?.let {
            MaskEditUtil.maskWatcher(it, binding?.cpfInputLayout, false).let { it1 ->
                it.addTextChangedListener(it1)
            }
        }
        // Adds the date watcher to the birth date field.
        binding?.birthText?.addTextChangedListener(DateInputWatcher())

        // The vehicle association returns through onActivityResult with request code 5.
        binding?.buttomVehicleNotFound?.setOnClickListener(AssociateVehicleClickListener(this))


        // The toolbar becomes the action bar with a back arrow; its navigation click is handled
        // just below.
        setSupportActionBar(binding?.ToolbarFinancing)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.title_simulation_financing)

        // Uses the same slide transition as onBackPressed.
        binding?.ToolbarFinancing?.setNavigationOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }

        // The name field is not watched, so name errors appear only when the form is submitted.
        binding?.emailText?.addTextChangedListener(this)
        binding?.phoneText?.addTextChangedListener(this)
        binding?.cpfText?.addTextChangedListener(this)
        binding?.birthText?.addTextChangedListener(this)
        binding?.stateText?.addTextChangedListener(this)
    }

    /**
     * Two separate results: the vehicle association (request and result code both 5) and the state
     * picker, which is checked by extra for any request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a loaded lead the associated vehicle is dropped; otherwise its six fields
        // replace the lead's vehicle of interest.
        if ((requestCode == 5 && resultCode == 5) && data != null) {
            if (data.hasExtra("modelAssociate")) {
                modelData?.let { mLead ->
                    mLead.veiculoInteresse.apply {
                        (data.getSerializableExtra("modelAssociate") as AssociateVehicleModel
                                ).apply {
                                    mLead.veiculoInteresse.marca = this.marca
                                    mLead.veiculoInteresse.modelo = this.modelo
                                    mLead.veiculoInteresse.versao = this.versao
                                    mLead.veiculoInteresse.placa = this.placa
                                    mLead.veiculoInteresse.anoModelo = this.anoModelo
                                    mLead.veiculoInteresse.anoFabricacao = this.anoFabricacao
                                }
                        // Redraws the card so the new vehicle is shown at once.
                        populateDataVehicle(mLead)
                    }
                }
            }
        }
        // The state picker is recognised only by its "resultState" extra, not by a request code.
        if (data != null) {
            if (data.hasExtra("resultState")) {
                data.getIntExtra("resultStateId", 0)
                sigla = data.getStringExtra("resultStateInitials").toString()
                val name = data.getStringExtra("resultStateName")
                // Setting the name runs afterTextChanged's state branch, which clears or sets the
                // state error.
                binding?.stateText?.setText(name)
            }
        }
    }

    /**
     * Plays the same slide-out transition as the toolbar's navigation click.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * init must run first so the buttons and watchers exist before the populate methods set text
     * and backgrounds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize Views in this XML
        init()
        // A lead sent as the "FinancingData" extra is used directly, with no request.
        modelData = intent?.let {
            if (it.hasExtra("FinancingData")) {
                it.getSerializableExtra("FinancingData") as Registros
            } else {
                null
            }
        }
        // If the previous activity is able to send data directly using an intent
        if (modelData != null) {
            modelData?.let {
                populateDataVehicle(it)
                populateDataPerson(it)
            }
        } else {
            // Otherwise the view model reads its own data from the intent; when that yields a
            // lead, the full lead is fetched by its idNegociacao.
            modelRegistros.getRegistros(intent)
            modelData = modelRegistros.registros
            if (modelData != null) {
                startLoadingSpinner()
                // modelData was checked non-null on the line above.
                val idNegociacao = modelData!!.idNegociacao
                model.getRegistros(
                        baseUrlCrm = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                        idNegotiation = idNegociacao,
                        context = this
                )
                // Login redirects are handled by observeWithRedirect; SimulateFinancingObserver
                // fills the screen with the loaded lead.
                model.registrosModel.observeWithRedirect(this, SimulateFinancingObserver(0, this))
            }
        }
    }

    /**
     * Fills the vehicle card from the lead's veiculoInteresse and hides each piece whose value is
     * empty.
     */
    fun populateDataVehicle(items: Registros) {
        items.veiculoInteresse.let { cellData ->
            cellData.apply {
                val price = this.precoClassificado

                // Years are read as whole numbers, for example "2019" and "2020" give "2019/2020";
                // an empty year counts as 0. When both are zero the text is "0/0", hidden below.
                val year = "" + (this.anoFabricacao.toIntOrNull() ?: 0) + "/" + (this.anoModelo.toIntOrNull() ?: 0)
                // Brand and model joined by a space; when both are blank the trimmed name is empty
                // and the "not identified" view is shown instead.
                val name = "" + this.marca + " " + this.modelo
                val version = this.versao
                val vehiclePlate = LicensePlateFormatter.perform(this.placa)

                // The trim predicate drops every character up to and including space, control
                // characters too.
                if (name.trim { it <= ' ' } == "") {
                    val desc = getString(R.string.vehicle_not_identified)
                    binding?.vehicleNotFound?.text = desc
                    binding?.cellOfferNotFound?.visibility = View.VISIBLE
                    binding?.cellOfferName?.visibility = View.GONE
                } else {
                    binding?.cellOfferNotFound?.visibility = View.GONE
                    // Lowercased then capitalised per word, so "FIAT UNO" shows as "Fiat Uno".
                    binding?.cellOfferName?.text = WordUtils.capitalize(name.lowercase(Locale.getDefault()))
                    binding?.cellOfferName?.visibility = View.VISIBLE
                }

                if (version == "") {
                    binding?.cellOfferDescription?.visibility = View.GONE
                } else {
                    binding?.cellOfferDescription?.text = version
                    binding?.cellOfferDescription?.visibility = View.VISIBLE
                }

                // year always contains "/", so it is never empty and only "0/0" hides it; "2019"
                // with an empty model year shows "2019/0".
                if (year == "" || year == "0/0") {
                    binding?.cellOfferYears?.visibility = View.GONE
                } else {
                    binding?.cellOfferYears?.text = year
                    binding?.cellOfferYears?.visibility = View.VISIBLE
                }

                if (vehiclePlate == "") {
                    binding?.cellOfferLicensePlate?.visibility = View.GONE
                } else {
                    // The plate view goes through uxCamOccludeView before its text is set.
                    uxCamOccludeView(binding?.cellOfferLicensePlate)
                    binding?.cellOfferLicensePlate?.text = vehiclePlate
                    binding?.cellOfferLicensePlate?.visibility = View.VISIBLE
                }

                // The price is read as a whole number and grouped by three; "45900" shows as "R$
                // 45,900.00" with English symbols or "R$ 45.900,00" under a Brazilian locale.
                if (price == "" || price == "0") {
                    binding?.cellOfferPrice?.visibility = View.GONE

                } else {
                    binding?.cellOfferPrice?.visibility = View.VISIBLE
                    binding?.cellOfferPrice?.text =
                            "R$ ${DecimalFormat("##,##0.00").format(price.toInt())}"
                }

                // A full URL on the image host is used as is, and any other value is a path
                // appended to the image base. Either way, backslashes become slashes, http becomes
                // https and a 480x360 fill query is added.
                if (foto != "") {
                    if (foto.contains("http://image.autosite.example") || foto.contains("https://image.autosite.example")) {
                        binding?.cellOfferImage?.let {
                            mImageCardView ->
                            Glide.with(this@SimulateFinancingActivity)
                                    .load(foto.replace("\\", "/").replace("http://", "https://")
                                            + "?s=fill&w=480&h=360")
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_sem_foto_carro)
                                    .error(R.drawable.ic_sem_foto_carro)
                                    .transform(RoundedCornersTransformation(15, 5))
                                    .into(mImageCardView)
                        }
                    } else {
                        // A relative path such as \a\b.jpg turns into /a/b.jpg after the base.
                        binding?.cellOfferImage?.let {
                            mImageCardView ->
                            Glide.with(this@SimulateFinancingActivity)
                                    .load(("http://img.autosite.example/vehicle-images" + foto)
                                            .replace("\\", "/").replace("http://", "https://")
                                            + "?s=fill&w=480&h=360")
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_sem_foto_carro)
                                    .error(R.drawable.ic_sem_foto_carro)
                                    .transform(RoundedCornersTransformation(15, 5))
                                    .into(mImageCardView)
                        }
                    }
                } else {
                    // With no photo, the placeholder itself is loaded with the same crop and
                    // rounding, so the card keeps its shape.
                    binding?.cellOfferImage?.let {
                        mImageCardView ->
                        Glide.with(this@SimulateFinancingActivity)
                                .load(R.drawable.ic_sem_foto_carro)
                                .centerCrop()
                                .transform(RoundedCornersTransformation(15, 5))
                                .placeholder(R.drawable.ic_sem_foto_carro)
                                .error(R.drawable.ic_sem_foto_carro)
                                .into(mImageCardView)
                    }
                }
            }
        }
    }

    /**
     * terceiro true fills email, birth date and phone from the payment's third-party client;
     * otherwise they come from the lead's own client. The name and state fields are not filled
     * here.
     */
    fun populateDataPerson(items: Registros) {
        if (items.detalhePagamento.terceiro == true) {
            // Always true inside this branch; it mirrors the other-client button.
            stateActivity = items.detalhePagamento.terceiro == true
            binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
            binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
            binding?.emailText?.setText(items.detalhePagamento.clienteLoja?.email)
            binding?.birthText?.setText(Utils.formatDate(items.detalhePagamento.clienteLoja?.dataNascimento))
            // CPF comes from the lead's own client in both branches and gets the ###.###.###-##
            // mask.
            binding?.cpfText?.setText(MaskEditUtil.replace(items.clienteLoja.cpf, "###.###.###-##"))
            // Only the first contact phone is used; with none, orEmpty gives an empty string
            // before cleaning and masking.
            binding?.phoneText?.setText(
                    MaskEditUtil.replace(model.cleanUserData(items.detalhePagamento.clienteLoja?.telefonesContato?.firstOrNull()?.numeroTelefone.orEmpty()), "(99)99999-9999")
            )
        } else {
            stateActivity = false
            binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
            binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
            binding?.emailText?.setText(items.clienteLoja.email)
            binding?.birthText?.setText(Utils.formatDate(items.clienteLoja.dataNascimento))
            binding?.cpfText?.setText(MaskEditUtil.replace(items.clienteLoja.cpf, "###.###.###-##"))
            binding?.phoneText?.setText(
                    MaskEditUtil.replace(model.cleanUserData(items.clienteLoja?.telefonesContato?.firstOrNull()?.numeroTelefone.orEmpty()), "(99)99999-9999")
            )
        }
        // The state picker answers through onActivityResult ("resultState"). This listener is set
        // again every time the data is populated.
        binding?.stateText?.setOnClickListener(ListStateClickListener(this))
    }

    /**
     * Empty; only afterTextChanged is used from TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Finds the changed field by comparing the Editable's hash code with each watched field's text
     * hash code. The first matching branch runs. Every check flags an error only for non-empty
     * text, so clearing a field also clears its error.
     */
    override fun afterTextChanged(s: Editable?) {
        when(s.hashCode()){
            binding?.emailText?.text.hashCode() -> {
                // Cleaned text must match the platform's email pattern; an empty field never shows
                // an error.
                if (!Patterns.EMAIL_ADDRESS.matcher(
                            model.cleanUserData(
                                    binding?.emailText?.text.toString()
                            )
                    ).matches() && binding?.emailText?.text.toString().isNotEmpty()) {
                    binding?.inputEmailClient?.error = getString(R.string.txt_invalid_email)
                    binding?.inputEmailClient?.isErrorEnabled = true
                } else {
                    binding?.inputEmailClient?.error = null
                    binding?.inputEmailClient?.isErrorEnabled = false
                }
            } binding?.phoneText?.text.hashCode() -> {
                // Phone validity is judged on the cleaned text, which includes the mask characters
                // the watcher added.
                if (!SimulateFinancingViewModel.isValidPhone(
                            model.cleanUserData(
                                    binding?.phoneText?.text.toString()
                            )
                    ) && binding?.phoneText?.text.toString().isNotEmpty()) {
                    binding?.phoneInput?.error = getString(R.string.txt_invalid_phone)
                    binding?.phoneInput?.isErrorEnabled = true
                } else {
                    binding?.phoneInput?.error = null
                    binding?.phoneInput?.isErrorEnabled = false
                }

            }
            binding?.cpfText?.text.hashCode() -> {
                // CPF is unmasked before checking, as in the submit validation.
                val cpfNoMask = MaskEditUtil.unmask(binding?.cpfText?.text.toString())
                if (!model.isValidCpf(
                            cpfNoMask
                    ) && binding?.cpfText?.text.toString().isNotEmpty()) {
                    binding?.cpfInputLayout?.error = getString(R.string.txt_invalid_cpf)
                    binding?.cpfInputLayout?.isErrorEnabled = true
                } else {
                    binding?.cpfInputLayout?.error = null
                    binding?.cpfInputLayout?.isErrorEnabled = false
                }

            }
            binding?.birthText?.text.hashCode() -> {
                // Shows the age error when the cleaned date fails isUser18Older and the field is
                // not empty.
                if (!SimulateFinancingViewModel.isUser18Older(
                            model.cleanUserData(
                                        binding?.birthText?.text.toString()
                                )
                    ) && binding?.birthText?.text.toString().isNotEmpty()) {
                    binding?.birthDateInput?.error = getString(R.string.txt_client_older)
                    binding?.birthDateInput?.isErrorEnabled = true
                } else {
                    binding?.birthDateInput?.error = null
                    binding?.birthDateInput?.isErrorEnabled = false
                }

            }
            binding?.stateText?.text.hashCode() -> {
                // Flags only text that cleanUserData turns blank while the raw text is not empty.
                if (model.cleanUserData(
                            binding?.stateText?.text.toString()
                    ).isNullOrBlank() && binding?.stateText?.text.toString().isNotEmpty()) {
                    binding?.stateinputlayout?.error = getString(R.string.txt_select_state)
                    binding?.stateinputlayout?.isErrorEnabled = true
                } else {
                    binding?.stateinputlayout?.error = null
                    binding?.stateinputlayout?.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * Empty override: this screen sends nothing on start.
     */
    override fun sendAnalyticsOnStart() {
    }
}
