/*
 * Collects a new store-flow lead (name, email, phone, client ID and origin channel), validates it
 * against the field rules in internationalModel, and posts it through LeadsCRMProvider with the
 * chosen channel id in the URL path. setup wires the masks, text watchers and listeners, and
 * copies the phone regex into numberPhoneFlow, which every phone check compiles. The origin
 * channel comes back from ChannelsStoreFlowActivity through onActivityResult and sets selectedItem
 * and isOriginOther, which later drive validation and the request body. The binding is created in
 * getContentViewFromBinding; every later use goes through the nullable binding, so calls made
 * before it exists do nothing.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.util.Patterns
import android.view.View

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.applyMask
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivityStoreFlowCrmBinding
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.CpfMaskWatcher
import br.com.brabeza.cockpit.crm.tools.utils.EmailMaskWatcher
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.NameMaskWatcher
import br.com.brabeza.cockpit.crm.tools.utils.OriginOtherMaskWatcher
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity

import com.google.gson.Gson

import java.util.regex.Pattern

import javax.inject.Inject

class StoreFlowCRMActivity : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Regex source for the phone field, compiled again on each check; until setup copies a value
     * in it is empty, and an empty pattern matches only empty text, so any typed phone would fail.
     */
    var numberPhoneFlow: String = ""
    var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Set only from the channel picker result; its idCanal becomes the last path segment of the
     * insert request.
     */
    var selectedItem: ChannelsList? = null
    /**
     * True only when the picked channel is 52; it turns on the origin-other checks and adds
     * descricaoCanal to the request maps.
     */
    var isOriginOther = false
    /**
     * Starts at 0; whatever it holds is sent as idNegociacao when forwarding after request code
     * 66.
     */
    var negotiationId = 0
    /**
     * Rebuilt on each submit and always holds exactly one phone entry.
     */
    var contactPhoneItems: ArrayList<TelefonesContato>? = null
    /**
     * Points to the same map instance that was sent in the last insert request, not a copy.
     */
    var mergeParams: Map<String, Any>? = null
    var binding: ActivityStoreFlowCrmBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so viewModelFactory must already be injected when viewModel is first read.
     */
    private val viewModel: InternationalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(InternationalViewModel::class.java)
    }

    /**
     * Inflates only on the first call; later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityStoreFlowCrmBinding.inflate(layoutInflater, null, false)
        }
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back with null data are ignored, even when the codes match.
        data?.let { intent ->
            if(requestCode == 66 && resultCode == 5) {
                // This local shadows the lambda parameter, so the this.intent on the next line is
                // the Intent that launched this activity.
                val intent = Intent()

                // For the financing requester, the stored IsFinancingTermsAccepted flag (default
                // false) picks the screen: a first visit goes to FinancingTermActivity, and later
                // visits go to SimulateFinancingActivity.
                if(this.intent.getStringExtra("requester") == "FROM_FINANCING"){
                    intent.setClass(
                        this, if (SharedPreferencesUtil(this).get("IsFinancingTermsAccepted", false))
                            SimulateFinancingActivity::class.java else FinancingTermActivity::class.java)
                    intent.putExtra("isReadOnly", false)
                    SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.ACESSAR_FLUXO_FINANCIAMENTO.idTipoAcao)
                    intent.putExtra("requester", "FROM_FINANCING")
                }else{
                    intent.setClass(this, LeadDetailsCRMActivity::class.java)
                }

                val registros = Registros()
                registros.idNegociacao = this.negotiationId
                intent.putExtra("acao", 71)
                // Only idNegociacao is set on the Registros before it is serialized into
                // LEAD_MODEL.
                intent.putExtra("LEAD_MODEL", Gson().toJson(registros))
                startActivity(intent)
            }
            else if(requestCode == 0 && resultCode == 1) {
                // The unchecked cast throws if channelSelected is missing or holds another type.
                selectedItem = intent.getSerializableExtra("channelSelected") as ChannelsList
                // Channel 52 asks for a free-text origin description
                if (selectedItem!!.idCanal != 52) {
                     binding?.textInputOriginOther?.visibility = View.GONE
                    isOriginOther = false
                } else {
                     binding?.textInputOriginOther?.visibility = View.VISIBLE
                    isOriginOther = true
                }

                 // Picking a channel fills the origin field and clears its "select origin" error.
                 binding?.originLead?.setText(selectedItem?.descricao ?: "")
                 binding?.txtInputOriginLead?.error = null
                 binding?.txtInputOriginLead?.isErrorEnabled = false
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.flow_ok_button) {
            // Runs for its side effects too: it sets the field errors. It is called again at the
            // submit gate, so each click validates twice.
            if (validRequiredFields()) {
                //cpf validation
                if (internationalModel?.fields?.clientID?.required == true) {
                    if (binding?.edtClienteIdFlow?.text.toString().isNotEmpty()) {
                        if (binding?.edtClienteIdFlow?.text.toString().length < LimitNumberCPF) {
                            binding?.txtInputCpf?.error = getString(R.string.txt_invalid_cpf)
                            binding?.textInputErrorPhone?.isErrorEnabled = true
                        } else {
                            binding?.txtInputCpf?.isErrorEnabled = false
                            binding?.txtInputCpf?.error = null
                        }
                    } else {
                        binding?.txtInputCpf?.error = null
                        binding?.txtInputCpf?.isErrorEnabled = false
                    }
                } else if (binding?.edtClienteIdFlow?.text.toString().isEmpty()) {
                    binding?.txtInputCpf?.error = null
                    binding?.txtInputCpf?.isErrorEnabled = false
                }
                //phone
                validationPhoneNumber()

                // The origin text is filled only by the channel picker, so empty text means no
                // channel has been chosen yet.
                if (binding?.originLead?.text.toString() == "" || binding?.originLead?.text.toString().isEmpty()) {
                    binding?.txtInputOriginLead?.error = getString(R.string.select_the_origin_of_lead)
                    binding?.txtInputOriginLead?.isErrorEnabled = true
                } else {
                    binding?.txtInputOriginLead?.error = null
                    binding?.txtInputOriginLead?.isErrorEnabled = false
                }

                if (isOriginOther) {
                    if (binding?.edtOriginOther?.text.toString().isEmpty()) {
                        binding?.textInputOriginOther?.error = getString(R.string.txt_mandatory_fields)
                        binding?.textInputOriginOther?.isErrorEnabled = true
                    } else if (binding?.edtOriginOther?.text.toString().length > 100) {
                        binding?.textInputOriginOther?.error = getString(R.string.number_of_characteres_exceded)
                        binding?.textInputOriginOther?.isErrorEnabled = true
                    } else {
                        binding?.textInputOriginOther?.error = null
                        binding?.textInputOriginOther?.isErrorEnabled = false
                    }
                } else {
                     // With a channel other than 52, the free-text origin field stays hidden.
                     binding?.textInputOriginOther?.visibility = View.GONE
                }
            } else {
                // Reached when a required check failed; this branch recomputes the per-field
                // errors so the user sees which fields are wrong.
                val sadrr = android.util.Patterns.EMAIL_ADDRESS
                val result = sadrr.matcher(binding?.edtEmailFlow?.text.toString()).matches()
                //cpf
                if ((binding?.edtClienteIdFlow?.text.toString().isEmpty() && binding?.edtClienteIdFlow?.text.toString().length <= LimitNumberCPF)
                        && (binding?.edtPhoneFlow?.text.toString().isEmpty() && !Pattern.compile(numberPhoneFlow).matcher(binding?.edtPhoneFlow?.text.toString()).matches()
                                && !result && binding?.edtEmailFlow?.text.toString().isEmpty())) {
                    binding?.txtInputCpf?.error = getString(R.string.txt_invalid_cpf)
                    binding?.textInputErrorPhone?.isErrorEnabled = true
                } else {
                    binding?.txtInputCpf?.error = null
                    binding?.txtInputCpf?.isErrorEnabled = false
                }
                //phone
                if (binding?.edtPhoneFlow?.text.toString().isEmpty() || !Pattern.compile(numberPhoneFlow).matcher(binding?.edtPhoneFlow?.text.toString()).matches()) {
                    binding?.textInputErrorPhone?.error = getString(R.string.phone_invalid)
                    binding?.textInputErrorPhone?.isErrorEnabled = true
                } else {
                    binding?.textInputErrorPhone?.isErrorEnabled = false
                    binding?.textInputErrorPhone?.error = null
                }

                //email
                if (!result && binding?.edtEmailFlow?.text.toString().isEmpty()) {
                    binding?.textInputEmail?.error = getString(R.string.txt_invalid_email)
                    binding?.textInputEmail?.isErrorEnabled = true
                } else {
                    binding?.textInputEmail?.isErrorEnabled = false
                    binding?.textInputEmail?.error = null
                }

                //origin lead
                if (binding?.originLead?.text.toString() == "" || binding?.originLead?.text.toString().isEmpty()) {
                     binding?.txtInputOriginLead?.error = getString(R.string.select_the_origin_of_lead)
                     binding?.txtInputOriginLead?.isErrorEnabled = true
                } else {
                     binding?.txtInputOriginLead?.error = null
                     binding?.txtInputOriginLead?.isErrorEnabled = false
                }
            }

            // The submit gate re-runs the required checks and then reads the name, CPF and origin
            // error slots: for example, a 10-character required CPF leaves txtInputCpf.error set,
            // so the user gets a toast and nothing is sent.
            if (validRequiredFields() && binding?.txtInputName?.error == null && binding?.txtInputCpf?.error == null && binding?.txtInputOriginLead?.error == null) {
                val registros: MutableMap<String, Any> = HashMap()
                val realizarMerge: MutableMap<String, Any> = HashMap()

                val telefonesContato = TelefonesContato()
                // The phone is sent unmasked with an empty type, while Cpf below is sent as the
                // displayed text.
                telefonesContato.numeroTelefone = MaskEditUtil.unmask(binding?.edtPhoneFlow?.text.toString())
                telefonesContato.tipo = ""
                contactPhoneItems = arrayListOf(telefonesContato)
                registros["Nome"] = binding?.edtNameFlow?.text.toString()
                registros["Email"] = binding?.edtEmailFlow?.text.toString()
                registros["TelefonesContato"] = contactPhoneItems!!
                registros["Cpf"] = binding?.edtClienteIdFlow?.text.toString()
                registros["realizarMerge"] = false
                registros["Estado"] = ""
                registros["Cidade"] = ""

                // The free-text description goes both into the record and into the realizarMerge
                // map passed as a separate argument.
                if (isOriginOther) {
                    registros["descricaoCanal"] = binding?.edtOriginOther?.text.toString()
                    realizarMerge["descricaoCanal"] = binding?.edtOriginOther?.text.toString()
                }

                // The loading spinner starts before the call is queued, which happens only if
                // leadsCRMProvider is not null.
                startLoadingSpinner()
                // Falls back to "0" when no channel was picked.
                val idChannel = selectedItem?.idCanal?.toString() ?: "0"

                mergeParams = registros
                // The placeholder token is replaced by the channel id, so channel 52 gives a path
                // ending in "/canal/52"; with a null provider the request is silently skipped.
                leadsCRMProvider?.inserirFluxoDeLoja("v3/crm/negociacao/lead-manual/canal/?????".replace("?????", idChannel), registros, realizarMerge)
                    ?.enqueue(InsertFlCallback(this))
            } else {
                toast(getString(R.string.verify_the_fields))
            }
        }
    }

    /**
     * Sends the flow-start tracking event, then uses the binding's toolbar as the action bar, with
     * back navigation as the up action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.INICIAR_FLUXO_LOJA.idTipoAcao)
        setSupportActionBar(binding?.activityClientecrmToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.create_new_lead)
        binding?.activityClientecrmToolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * When a field loses focus while empty, its error is cleared so optional fields left blank
     * don't stay marked.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.edtEmailFlow -> if (!hasFocus && binding?.edtEmailFlow?.text.toString().isEmpty()) {
                binding?.textInputEmail?.error = null
                binding?.textInputEmail?.isErrorEnabled = false
            }
            R.id.edtPhoneFlow -> {
                if (!hasFocus && binding?.edtPhoneFlow?.text.toString().isEmpty()) {
                    binding?.textInputErrorPhone?.error = null
                    binding?.textInputErrorPhone?.isErrorEnabled = false
                }
                // A phone field that loses focus also clears the CPF error when the client ID is
                // empty.
                if (!hasFocus && binding?.edtClienteIdFlow?.text.toString().isEmpty()) {
                    binding?.txtInputCpf?.error = null
                    binding?.txtInputCpf?.isErrorEnabled = false
                }
            }
            R.id.edtClienteIdFlow -> if (!hasFocus && binding?.edtClienteIdFlow?.text.toString().isEmpty()) {
                binding?.txtInputCpf?.error = null
                binding?.txtInputCpf?.isErrorEnabled = false
            }
        }
    }

    override fun sendAnalyticsOnStart() { }

    override fun setup() {
        // The provider targets the international legacy CRM base URL; onClick skips sending if
        // this is null.
        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        )
            .create(LeadsCRMProvider::class.java)

        binding?.let { it.edtNameFlow.addTextChangedListener(NameMaskWatcher(it.txtInputName)) }

        // If the model gives no cellPhone validation, numberPhoneFlow stays empty.
        internationalModel?.fields?.cellPhone?.validation?.let {
            numberPhoneFlow = it
        }
        // With no client-ID mask, the length is only capped at numberOfCaracters; with a mask,
        // CpfMaskWatcher handles formatting and the txtInputCpf error.
        if (internationalModel?.fields?.clientID?.mask.isNullOrEmpty()) {
            internationalModel?.fields?.clientID?.numberOfCaracters?.let {
                binding?.edtClienteIdFlow?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.toInt()))
            }
        } else {
            binding?.let {
                it.edtClienteIdFlow.addTextChangedListener(
                    CpfMaskWatcher(
                        it.edtClienteIdFlow,
                        it.txtInputCpf,
                        true
                    )
                )
            }
        }
        // applyMask receives the phone mask plus the cellPhone mask, and its callback re-runs
        // validationPhoneNumber on changes, so the phone error tracks the text as the user types.
        internationalModel?.fields?.phone?.mask.let {
            if (it != null) {
                binding?.edtPhoneFlow?.let { edt -> applyMask(edt, it, internationalModel?.fields?.cellPhone?.mask) {
                    validationPhoneNumber()
                } }
            }
        }
        binding?.edtEmailFlow?.addTextChangedListener(
            EmailMaskWatcher(
                internationalModel?.fields?.email?.validation,
                binding?.textInputEmail
            )
        )
        binding?.flowOkButton?.setOnClickListener(this)
        // Only the email and phone fields get this focus listener here.
        binding?.edtEmailFlow?.onFocusChangeListener = this
        binding?.edtPhoneFlow?.onFocusChangeListener = this
        binding?.let { it.edtOriginOther.addTextChangedListener(OriginOtherMaskWatcher(it.textInputOriginOther)) }
        // Request code 0 opens the channel picker; its result is handled by the 0/1 branch of
        // onActivityResult.
        binding?.originLead?.setOnClickListener {
            val intent = Intent(this, ChannelsStoreFlowActivity::class.java)
            startActivityForResult(intent, 0)
        }

        // Runs on every layout pass and treats the keyboard as open when more than 15% of the root
        // height lies below the visible frame: with a 2000 px root and r.bottom at 1400, 600 >
        // 300, so the OK button is hidden.
        binding?.llNewLead?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            binding!!.llNewLead.getWindowVisibleDisplayFrame(r)
            val screenHeight =  binding!!.llNewLead.rootView.height

            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) {
                binding!!.flowOkButton.visibility = View.GONE
            } else {
                binding!!.flowOkButton.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Returns true only when the name is non-empty, the email is empty or valid, the phone is
     * empty or matches numberPhoneFlow, the origin-other text has 1 to 100 characters when it is
     * required, and at least one of email or phone is filled. The success paths set no error on
     * email or phone, so earlier errors on those fields remain.
     */
    fun validRequiredFields(): Boolean {
        val eEmailFlow = Patterns.EMAIL_ADDRESS
        val isEmail = eEmailFlow.matcher(binding?.edtEmailFlow?.text.toString()).matches()

        val isName = if (binding?.edtNameFlow?.text.toString() == "") {
            binding?.txtInputName?.error = getString(R.string.txt_mandatory_fields)
            binding?.txtInputName?.isErrorEnabled = true
            false
        } else {
            binding?.txtInputName?.error = null
            binding?.txtInputName?.isErrorEnabled = false
            true
        }

        // An empty email passes here; the check that at least one contact exists comes later.
        val isEmailOk = if (!isEmail && binding?.edtEmailFlow?.text.toString().isNotEmpty()) {
            binding?.textInputEmail?.error = getString(R.string.txt_invalid_email)
            binding?.textInputEmail?.isErrorEnabled = true
            false
        } else {
            true
        }

        val isPhoneOk = if (binding?.edtPhoneFlow?.text.toString().isNotEmpty() && !Pattern.compile(numberPhoneFlow)
                .matcher(binding?.edtPhoneFlow?.text.toString())
                .matches()) {
            binding?.textInputErrorPhone?.error = getString(R.string.phone_invalid)
            binding?.textInputErrorPhone?.isErrorEnabled = true
            false
        } else {
            true
        }

        // For a required free-text origin, 0 characters gives the mandatory error and 101 gives
        // the exceeded error; 1 to 100 passes.
        val isOriginOk = if (isOriginOther) {
            val length = binding?.edtOriginOther?.text.toString().length
            if (length == 0) {
                binding?.textInputOriginOther?.error = getString(R.string.txt_mandatory_fields)
                binding?.textInputOriginOther?.isErrorEnabled = true
                false
            } else if (length > 100) {
                binding?.textInputOriginOther?.error = getString(R.string.number_of_characteres_exceded)
                binding?.textInputOriginOther?.isErrorEnabled = true
                false
            } else  true

        } else true

        // At least one contact (email or phone) is required
        if (isEmailOk && isPhoneOk && isName && isOriginOk && binding?.edtEmailFlow?.text.toString().isEmpty() && binding?.edtPhoneFlow?.text.toString().isEmpty()) {
            // Both contact fields are marked because filling either one would satisfy the rule.
            binding?.textInputEmail?.error = getString(R.string.txt_invalid_email)
            binding?.textInputEmail?.isErrorEnabled = true
            binding?.textInputErrorPhone?.error = getString(R.string.phone_invalid)
            binding?.textInputErrorPhone?.isErrorEnabled = true
            return false
        }

        return isEmailOk && isPhoneOk && isName && isOriginOk
    }

    /**
     * Phone is optional here: empty text clears the error, and non-empty text must fully match
     * numberPhoneFlow.
     */
    fun validationPhoneNumber() {
        if (binding?.edtPhoneFlow?.text.toString().isNotEmpty()) {
            if (!Pattern.compile(numberPhoneFlow)
                    .matcher(binding?.edtPhoneFlow?.text.toString())
                    .matches()) {
                binding?.textInputErrorPhone?.error = getString(R.string.phone_invalid)
                binding?.textInputErrorPhone?.isErrorEnabled = true
            } else {
                binding?.textInputErrorPhone?.isErrorEnabled = false
                binding?.textInputErrorPhone?.error = null
            }
        } else {
            binding?.textInputErrorPhone?.isErrorEnabled = false
            binding?.textInputErrorPhone?.error = null
        }
    }

    companion object {
        /**
         * A required client ID shorter than this count gets the invalid-CPF error.
         */
        private val LimitNumberCPF = 11
    }
}
