/*
 * Lets a user view and edit the buyer data of a PaymentDetails passed in the intent, either the
 * store client (clienteLoja) or a third party (dadosDoTerceiro), switched by two buttons and the
 * terceiro flag. setup fills the shared name, email, birth date and CPF fields from whichever
 * person is active. It then registers the activity itself as one TextWatcher for all of them, and
 * onTextChanged checks each edit and writes it into the person selected by activityState. Three
 * validity flags and the save button's visibility follow the latest check of each field. When the
 * international model defines a secondary client ID, the CPF field is replaced by a document field
 * with a radio choice between two ID labels.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivityBuyerDataCrmBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.ClienteLoja
import br.com.brabeza.cockpit.crm.domain.paydetails.DadosDoTerceiro
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.ClientDocumentType
import br.com.brabeza.cockpit.crm.tools.utils.CPF
import br.com.brabeza.cockpit.crm.tools.utils.input.CPFInputWatcher
import br.com.brabeza.cockpit.crm.tools.utils.input.DateInputWatcher
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.BuyerDataViewModel
import com.torritec.sdk.camera.instructions.BuyerDataCrmSaveClickListener

import javax.inject.Inject

/**
 * Implements TextWatcher itself so one onTextChanged serves the name, email, birth and CPF fields;
 * only onTextChanged has a body.
 */
class BuyerDataCrmActivity : BaseActivity(), TextWatcher {

    private val maskViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(InternationalViewModel::class.java)
    }

    /**
     * True while the store client is shown, false for the third party; onTextChanged uses this,
     * not terceiro, to pick which object receives typed values.
     */
    var activityState = true

    /**
     * Assigned in onCreate; the populate methods read their display text through it, so it must be
     * set before they run.
     */
    lateinit var model: BuyerDataViewModel

    /**
     * Read from the intent in setup and edited in place; every later !! on clienteLoja or
     * dadosDoTerceiro relies on the populate methods having created the active one.
     */
    lateinit var paymentDetails: PaymentDetails

    var binding : ActivityBuyerDataCrmBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Inflates the binding once and reuses it, so repeated calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityBuyerDataCrmBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun setup() {
        // Throws if the extra is missing, since null cannot be cast to PaymentDetails; terceiro
        // must also be non-null or the !! checks below throw.
        paymentDetails = intent!!.getSerializableExtra("paymentDetails") as PaymentDetails
        // Acts only when the third party is active, so tapping the already selected button does
        // nothing. activityState is set to true before populateFirstLayoutWithData so that, once
        // the watchers are attached, the setText calls write the client's own values back into
        // clienteLoja rather than into dadosDoTerceiro.
        binding?.includeBuyerEdit?.clientButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (paymentDetails.terceiro!!) {
                    binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
                    binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
                    blockClientFields(true)
                    binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
                    activityState = true
                    populateFirstLayoutWithData()
                    paymentDetails.terceiro = false
                }
            }
        })
        // Mirror of the client button: acts only when the store client is active, and sets
        // activityState and terceiro before populating so the watcher writes the third party's
        // values back into dadosDoTerceiro.
        binding?.includeBuyerEdit?.otherClientButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!paymentDetails.terceiro!!) {
                    binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
                    binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
                    blockClientFields(false)
                    binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
                    activityState = false
                    paymentDetails.terceiro = true
                    populateSecondLayoutWithData()
                }
            }
        })
        // Initial selection from the incoming terceiro flag. The text listeners are attached only
        // after this block, so this first population neither runs the checks nor writes to the
        // model.
        if (paymentDetails.terceiro!!) {
            binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
            binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
            blockClientFields(false)
            binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
            activityState = false
            paymentDetails.terceiro = true
            populateSecondLayoutWithData()
        } else{
            binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
            binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
            blockClientFields(true)
            activityState = true
            binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
            populateFirstLayoutWithData()
            paymentDetails.terceiro = false
        }
        // From here on, every setText on these fields, including later button switches, passes
        // through onTextChanged.
        binding?.includeBuyerEdit?.nameText?.addTextChangedListener(this)
        binding?.includeBuyerEdit?.nameText?.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        binding?.includeBuyerEdit?.emailText?.addTextChangedListener(this)
        binding?.includeBuyerEdit?.emailText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onFocusEmailChanged(hasFocus) }
        // DateInputWatcher is added before the shared watcher, so it receives each edit first.
        binding?.includeBuyerEdit?.birthText?.addTextChangedListener(DateInputWatcher())
        binding?.includeBuyerEdit?.birthText?.addTextChangedListener(this)
        binding?.includeBuyerEdit?.birthText?.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        // Without a secondary client ID the plain CPF field stays; its mask watcher and the shared
        // watcher are attached only when clientID has a mask, so otherwise CPF edits are neither
        // checked nor stored.
        if (internationalModel?.fields?.secondaryClientID == null){
            if (internationalModel?.fields?.clientID?.mask != null){
                binding?.includeBuyerEdit?.cpfText?.addTextChangedListener(CPFInputWatcher(binding?.includeBuyerEdit?.cpfText!!))
                binding?.includeBuyerEdit?.cpfText?.addTextChangedListener(this)
            binding?.includeBuyerEdit?.cpfText?.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
            }
        } else {
            // With a secondary ID the CPF field is hidden and the international block shown; the
            // length cap falls back to 12 characters when numberOfCaracters is null. The field
            // starts with clienteLoja.cpf whichever person is active, and no text listener is
            // attached to it here.
            binding?.includeBuyerEdit?.cpfInputLayout?.visibility = View.GONE
            binding?.iInternationalRegistration?.root?.visibility = View.VISIBLE
            binding?.iInternationalRegistration?.edtSecundID?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(internationalModel?.fields?.secondaryClientID?.numberOfCaracters ?: 12))
            binding?.iInternationalRegistration?.edtSecundID?.setText(paymentDetails.clienteLoja?.cpf)
            // Only LEGAL_ENTITY_DOCUMENT selects the secondary radio; individual, not registered
            // and any other type, null included, select the primary one.
            when(paymentDetails.clienteLoja?.idDocumentoTipoPessoa){
                ClientDocumentType.INDIVIDUAL_DOCUMENT.id -> {
                    setHintAndCheckDocument()
                }
                ClientDocumentType.NOT_REGISTERED.id -> {
                    setHintAndCheckDocument()
                }
                ClientDocumentType.LEGAL_ENTITY_DOCUMENT.id -> {
                    binding?.iInternationalRegistration?.edtSecundID?.hint = internationalModel?.fields?.secondaryClientID?.label
                    binding?.iInternationalRegistration?.rbSecundID?.isChecked = true
                }
                else -> {
                    setHintAndCheckDocument()
                }
            }
            // Switching radio buttons changes only the hint; the entered number and the stored
            // document type are left as they are.
            binding?.iInternationalRegistration?.rgInternationalRegistration?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when(checkedId){
                        R.id.rbPrimaryID->{
                            binding?.iInternationalRegistration?.edtSecundID?.hint = internationalModel?.fields?.clientID?.label
                        }
                        R.id.rbSecundID->{
                            binding?.iInternationalRegistration?.edtSecundID?.hint = internationalModel?.fields?.secondaryClientID?.label
                        }
                    }
                }

            })
        }
        // This runs after either initial branch: the fields start locked for the store client and
        // unlocked for a third party, and the save button starts hidden either way.
        blockClientFields(!paymentDetails.terceiro!!)
        binding?.editClientButton?.setText(getString(R.string.txt_save))
        binding?.editClientButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                blockClientFields(false)
                hideButtonSave(false)
                binding?.includeBuyerEdit?.nameText?.requestFocus()
            }
        })
        // This replaces the listener set just above, since a View keeps only one click listener.
        // The button therefore always validates and saves; it never unlocks the fields.
        binding?.editClientButton?.setOnClickListener(BuyerDataCrmSaveClickListener(this))
    }
    /**
     * Selects the primary ID radio and shows the clientID label as the hint.
     */
    private fun setHintAndCheckDocument(){
        binding?.iInternationalRegistration?.rbPrimaryID?.isChecked = true
        binding?.iInternationalRegistration?.edtSecundID?.hint = internationalModel?.fields?.clientID?.label
    }

    /**
     * Changes only the bottom margin: all four values are rewritten with the other three
     * unchanged, and a null bottom keeps the current one.
     */
    private fun setMargin(view: ScrollView, bottom: Int? = null) {
        val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, bottom ?: marginParams.bottomMargin)
        view.layoutParams = marginParams

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // model is assigned before super.onCreate, ahead of anything the base class starts,
        // because setup needs it through the populate methods.
        model = ViewModelProvider(this).get(BuyerDataViewModel::class.java)
        model.onCreate()

        super.onCreate(savedInstanceState)
        setSupportActionBar(binding?.toolbarBuyer)

        // These !! calls throw if no action bar is present after setSupportActionBar.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        title = getString(R.string.buyer_Data)
        binding?.toolbarBuyer?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finishWithTransition()
            }
        })
    }

    /**
     * Calls BaseActivity's onBackPressed directly, bypassing this class's override, then applies
     * the slide-out animation and finishes.
     */
    private fun finishWithTransition() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

    /**
     * Each flag starts true, so a field never edited counts as valid; each flag changes only
     * through that field's own checks.
     */
    var emailValid: Boolean = true
    var birthDateValid: Boolean = true
    var CPFValid: Boolean = true

    /**
     * Closes only when all three flags are true; otherwise it marks each failing field with its
     * error, hides the save button and leaves the activity open. For example, emailValid true,
     * birthDateValid false and CPFValid true shows only the date error.
     */
    private fun finishWithTransitionValidated() {
        if (emailValid && birthDateValid && CPFValid) {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            finish()
        } else {
            if (!emailValid) {
                hideButtonSave(true)
                binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
                binding?.includeBuyerEdit?.inputEmailClient?.error = getString(R.string.fill_valid_email)
            }
            if (!birthDateValid) {
                hideButtonSave(true)
                binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = true
                binding?.includeBuyerEdit?.birthDateInput?.error = getString(R.string.fill_valid_date)
            }
            if (!CPFValid) {
                hideButtonSave(true)
                binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = true
                binding?.includeBuyerEdit?.cpfInputLayout?.error = getString(R.string.fill_valid_cpf)
            }
        }
    }

    /**
     * Same close sequence as finishWithTransition, with no validity check.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

    override fun sendAnalyticsOnStart() {

    }


    /**
     * Hiding removes the button and sets the scroll view's bottom margin to 0. Showing it restores
     * a 75dp bottom margin converted to pixels, for example 150 px at a density of 2.0.
     */
    fun hideButtonSave(hide: Boolean) {
        if (hide) {
            binding?.editClientButton?.visibility = View.GONE
            binding?.scrollView?.let { setMargin(it,0)}
        } else {
            binding?.editClientButton?.visibility = View.VISIBLE
            binding?.scrollView?.let {
                setMargin(it,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, resources.displayMetrics).toInt())
            }
        }
    }

    /**
     * Acts only when the email field loses focus. A match of Patterns.EMAIL_ADDRESS or an empty
     * field clears the error, shows save and sets emailValid; anything else shows the error and
     * hides save. Unlike onTextChanged, it does not store the text.
     */
    fun onFocusEmailChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            if (Patterns.EMAIL_ADDRESS.matcher(binding?.includeBuyerEdit?.emailText?.text.toString()).matches()) {
                binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
                hideButtonSave(false)
                emailValid = true
            } else {
                if (binding?.includeBuyerEdit?.emailText?.text.toString().length==0) {
                    binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
                    hideButtonSave(false)
                    emailValid = true
                } else {
                    binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
                    binding?.includeBuyerEdit?.inputEmailClient?.error = getString(R.string.fill_valid_email)
                    hideButtonSave(true)
                    emailValid = false
                }
            }
        }
    }

    /**
     * Only name and email are enabled or disabled and recoloured; birth date and CPF stay
     * editable. Every call ends by hiding the save button, whether fields are being locked or
     * unlocked.
     */
    fun blockClientFields(blocked: Boolean) {
        binding?.includeBuyerEdit?.inputName?.setEnabled(!blocked)
        binding?.includeBuyerEdit?.nameText?.setEnabled(!blocked)
        binding?.includeBuyerEdit?.inputEmailClient?.setEnabled(!blocked)
        binding?.includeBuyerEdit?.emailText?.setEnabled(!blocked)
        if (!blocked){
            binding?.includeBuyerEdit?.nameText?.setTextColor(ContextCompat.getColor(this, R.color.client_color))
            binding?.includeBuyerEdit?.emailText?.setTextColor(ContextCompat.getColor(this, R.color.client_color))
        } else {
            binding?.includeBuyerEdit?.nameText?.setTextColor(ContextCompat.getColor(this, R.color.color_gray_lightest))
            binding?.includeBuyerEdit?.emailText?.setTextColor(ContextCompat.getColor(this, R.color.color_gray_lightest))
        }

        hideButtonSave(true)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Routes one shared TextWatcher by checking which field's own text object is the changed
        // text. Birth date is checked first, then CPF, then email, then name.
        if (binding?.includeBuyerEdit?.birthText?.text === s){
            // A date is checked only once it has exactly 10 characters. At other lengths the flag,
            // error and stored value keep their previous state, so deleting one digit from a valid
            // date leaves birthDateValid true and the old date stored.
            if (s!!.length == 10) {
                if (DateInputWatcher.isValidBirthday(s.toString())) {
                    binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = false
                    hideButtonSave(false)
                    if (activityState){
                        paymentDetails.clienteLoja!!.dataNascimento = s.toString()
                    } else {
                        paymentDetails.dadosDoTerceiro!!.dataNascimento = s.toString()
                    }
                    birthDateValid = true
                } else {
                    binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = true
                    binding?.includeBuyerEdit?.birthDateInput?.error = getString(R.string.fill_valid_date)
                    hideButtonSave(true)
                    birthDateValid = false
                }
            }
        } else if (binding?.includeBuyerEdit?.cpfText?.text === s){
            // CPF edits are ignored when a secondary ID exists and clientID has a mask.
            if (internationalModel?.fields?.secondaryClientID !=null){
                if (internationalModel?.fields?.clientID?.mask != null){
                    return
                }
            }
            // Checked only at 14 characters, the length of the pattern NNN.NNN.NNN-NN; shorter
            // input leaves the previous flag and stored value unchanged.
            if (s!!.length == 14) {
                if (CPF.isValid(s.toString())) {
                    binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = false
                    hideButtonSave(false)
                    if (activityState){
                        paymentDetails.clienteLoja!!.cpf = s.toString()
                    } else{
                        paymentDetails.dadosDoTerceiro!!.cPF = s.toString()
                    }
                    CPFValid = true
                } else {
                    binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = true
                    binding?.includeBuyerEdit?.cpfInputLayout?.error = getString(R.string.fill_valid_cpf)
                    hideButtonSave(true)
                    CPFValid = false
                }
            }
        } else if (binding?.includeBuyerEdit?.emailText?.text === s){
            // The matcher reads the field's own text, which is the same object as s.
            val matcherEmail = Patterns.EMAIL_ADDRESS.matcher(binding?.includeBuyerEdit?.emailText?.text.toString())
            // An empty email is handled as a valid one: the error clears, it is stored as empty
            // and counts as valid, since the email is optional.
            if (s!!.isEmpty() || matcherEmail.matches()) {
                binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
                hideButtonSave(false)
                if (activityState){
                    paymentDetails.clienteLoja!!.email = s.toString()
                } else {
                    paymentDetails.dadosDoTerceiro!!.email = s.toString()
                }
                emailValid = true
            } else {
                binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
                binding?.includeBuyerEdit?.inputEmailClient?.error = getString(R.string.fill_valid_email)
                hideButtonSave(true)
                emailValid = false
            }
        } else if (binding?.includeBuyerEdit?.nameText?.text === s){
            // Names are stored on every change, with no check and no effect on the save button.
            if (activityState){
                paymentDetails.clienteLoja!!.nome = s.toString()
            } else {
                paymentDetails.dadosDoTerceiro!!.nome = s.toString()
            }
        }
    }

    /**
     * Creates an empty ClienteLoja when none exists, so later writes through clienteLoja!!
     * succeed; both branches then fill the four fields the same way, with the birth date text
     * coming from model.
     */
    fun populateFirstLayoutWithData() {
        if (paymentDetails.clienteLoja != null) {
            binding?.includeBuyerEdit?.nameText?.setText(paymentDetails.clienteLoja!!.nome)
            binding?.includeBuyerEdit?.emailText?.setText(paymentDetails.clienteLoja!!.email)
            binding?.includeBuyerEdit?.birthText?.setText(model.getTextBirthDate(paymentDetails))
            binding?.includeBuyerEdit?.cpfText?.setText(paymentDetails.clienteLoja!!.cpf)
        } else {
            paymentDetails.clienteLoja = ClienteLoja()
            binding?.includeBuyerEdit?.nameText?.setText(paymentDetails.clienteLoja!!.nome)
            binding?.includeBuyerEdit?.emailText?.setText(paymentDetails.clienteLoja!!.email)
            binding?.includeBuyerEdit?.birthText?.setText(model.getTextBirthDate(paymentDetails))
            binding?.includeBuyerEdit?.cpfText?.setText(paymentDetails.clienteLoja!!.cpf)
        }
    }

    /**
     * Same pattern for the third party: creates DadosDoTerceiro when missing, and takes all four
     * texts from model rather than reading the object directly.
     */
    fun populateSecondLayoutWithData() {
        if (paymentDetails.dadosDoTerceiro != null) {
            binding?.includeBuyerEdit?.nameText?.setText(model.getTextNameThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.emailText?.setText(model.getTextEmailThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.birthText?.setText(model.getTextBirthDateThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.cpfText?.setText(model.getTextCpfThirdPerson(paymentDetails))
        } else {
            paymentDetails.dadosDoTerceiro = DadosDoTerceiro()
            binding?.includeBuyerEdit?.nameText?.setText(model.getTextNameThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.emailText?.setText(model.getTextEmailThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.birthText?.setText(model.getTextBirthDateThirdPerson(paymentDetails))
            binding?.includeBuyerEdit?.cpfText?.setText(model.getTextCpfThirdPerson(paymentDetails))
        }
    }
}
