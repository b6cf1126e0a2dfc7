/*
 * Edits a CRM lead's client record. The screen is prefilled from the Registros passed in the
 * launching intent, checked on submit and sent back as a PUT. setup fills the fields and, when
 * states come from the API, chains the state request (FillState, then fillState) into fillCity,
 * which resolves the stored city. resultState and resultStateInitials carry the chosen state
 * between that chain, the picker screens and the save. addEditText builds the phone rows and
 * records each one in two parallel lists that the submit handler reads back. A save that asks for
 * a merge opens a second screen under request code 10.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.applyMask
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.crm.databinding.ActivityEditClientCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.ClientDocumentType
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListCityModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListStateModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientCRMModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.ItemPickerDialogFragment
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.Utils.returnInDp
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens to its own fixed controls through onClick and receives phone type choices from
 * ItemPickerDialogFragment through onItemSelected.
 */
class EditClientCRMActivity : BaseActivity(),
        ItemPickerDialogFragment.OnItemSelectedListener,
        View.OnClickListener {

    /**
     * Built on first access from the injected viewModelFactory, so it must not be read before
     * injection has filled that field.
     */
    private val maskViewModel : InternationalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(InternationalViewModel::class.java)
    }

    /**
     * Counts the rows ever added by addEditText and only grows, even when rows are deleted, so the
     * ids and tags derived from it are never reused within one screen instance.
     */
    private var idview: Int = 0
    /**
     * Stays null until getContentViewFromBinding inflates it; every view access goes through safe
     * calls, so any call made before that does nothing.
     */
    var binding: ActivityEditClientCrmBinding? = null
    private var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Scratch holder that is reassigned for each phone row while the submit handler rebuilds the
     * contact list.
     */
    private var telefones: TelefonesContato? = null
    /**
     * Number field ids, one per phone row; the matching entries in listIdTextTag are the type
     * fields' tags, boxed Ints kept as Any because a view tag is an Object.
     */
    val listIdTextNumber: ArrayList<Int> = ArrayList()
    val listIdTextTag: ArrayList<Any> = ArrayList()
    //Lead informado
    var registros: Registros? = null
    //clienteLoja criado para o edit
    private var editClientCRMModel: EditClientCRMModel? = null
    /**
     * Id of the selected state, where 0 means none is known yet; fillState or the state picker's
     * result sets it, and fillCity and the city field's click check read it.
     */
    var resultState: Int = 0

    /**
     * State initials sent on save; when this is null, the state field's text is sent instead.
     */
    var resultStateInitials: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Writes the picked date into the birth date field; the picker opened from onClick uses it.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener {
        _, year, month, day ->
        val cal = Calendar.getInstance()
        // Calendar counts months from zero, so year 1990, month 2, day 5 is formatted as
        // 05/03/1990.
        cal.set(year, month, day, 0, 0, 0)
        val dateFormat = "dd/MM/yyyy"
        val format = SimpleDateFormat(dateFormat, Locale.getDefault())
        binding?.EdtDateBirth?.setText(format.format(cal.timeInMillis))
    }

    /**
     * Fills the form from the Registros extra and wires its listeners. The state lookup comes last
     * and may start network calls whose callbacks finish filling the state and city fields and
     * stop the loading spinner started here.
     */
    override fun setup() {
        //SetupToolbar
        setSupportActionBar(binding?.activityClientecrmToolbar)
        supportActionBar?.title = getString(R.string.title_activity_edit_client)
        //Display Action Back
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //Teclado do container
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        //OnClickListeners
        binding?.addnewphone?.setOnClickListener(this)
        binding?.clientOkButton?.setOnClickListener(this)
        binding?.EdtDateBirth?.setOnClickListener(this)
        // Tapping city or state opens the picker screens only when the model marks those fields as
        // selected; the loadsFromAPI branch below can attach the same listeners again.
        if (internationalModel?.fields?.address?.city?.isSelected == true) {
            binding?.edtCity?.setOnClickListener(this)
        }
        if (internationalModel?.fields?.address?.state?.isSelected == true) {
            binding?.edtState?.setOnClickListener(this)
        }
        //Retrofit
        val retrofitApiProvider =
                RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true)
        leadsCRMProvider = retrofitApiProvider.create(LeadsCRMProvider::class.java)
        // The launching intent must carry a Registros under this key; without it the non-null cast
        // throws and setup stops here.
        registros = intent.getSerializableExtra("RegistrosForEditClient") as Registros
        //Nome
        binding?.edtName?.setText(registros?.clienteLoja?.nome)
        binding?.edtName?.addTextChangedListener(MaskEditUtil.nameWatcher(binding?.txtInputName))
        // Puts the cursor after the prefilled name.
        binding?.edtName?.text?.length?.let {
            binding?.edtName?.setSelection(it)
        }
        //Email
        binding?.edtEmail?.setText(registros?.clienteLoja?.email)
        binding?.edtEmail?.addTextChangedListener(MaskEditUtil.emailWatcher(internationalModel?.fields?.email?.validation, binding?.textInputEmail))
        //Data de nascimento
        binding?.EdtDateBirth?.setText(Utils.formatDate(registros?.clienteLoja?.dataNascimento))
        // With no secondary document configured, a single document field is shown; otherwise the
        // layout with two radio options sharing one input is shown.
        if (internationalModel?.fields?.secondaryClientID == null) {
            binding?.llClienteId?.visibility = View.VISIBLE
            binding?.llInternationalTwoRegistration?.visibility = View.GONE
            var required = true
            // Only an explicit false makes the document optional and appends the optional hint; a
            // null required flag keeps it required and the hint shows just the label.
            if (internationalModel?.fields?.clientID?.required == false) {
                val optionalHint = getString(R.string.hint_optional_client_id)
                binding?.txtInputClienteId?.hint = "${internationalModel?.fields?.clientID?.label}$optionalHint"
                required = false
            } else {
                binding?.txtInputClienteId?.hint = internationalModel?.fields?.clientID?.label
            }

            // With a mask, the stored document is shown masked and documentWatcher receives the
            // required flag; without one, the input is capped at numberOfCaracters when that is
            // set, and the stored value is shown as it is.
            internationalModel?.fields?.clientID?.mask?.let {
                binding?.edtClienteId?.setText(MaskEditUtil.replace(registros?.clienteLoja?.cpf, internationalModel?.fields?.clientID?.mask))
                binding?.edtClienteId?.addTextChangedListener(MaskEditUtil.documentWatcher(binding?.edtClienteId, binding?.txtInputClienteId, required))
            } ?: run {
                //Filtro com o numero de caracteres válidos da model
                internationalModel?.fields?.clientID?.numberOfCaracters?.toInt()?.let { maxLength ->
                    binding?.edtClienteId?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                }
                @Suppress("SetTextI18n")
                binding?.edtClienteId?.setText(registros?.clienteLoja?.cpf)
            }
        } else {
            binding?.llClienteId?.visibility = View.GONE
            binding?.llInternationalTwoRegistration?.visibility = View.VISIBLE

            //Filtro de caracteres do documento secundário
            binding?.iInternationalRegistration?.edtSecundID?.filters = arrayOf(InputFilter.LengthFilter(internationalModel?.fields?.secondaryClientID?.numberOfCaracters ?:12))

            //Deixamos o documento preenchido para todos os casos
            binding?.iInternationalRegistration?.edtSecundID?.setText(registros?.clienteLoja?.cpf)

            //Aqui deixamos o documento marcado e o hint apropriado
            when (registros?.clienteLoja?.idDocumentoTipoPessoa) {
                // Only a legal entity document selects the secondary option; individual, not
                // registered, null and unknown types all select the primary option.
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
                else -> setHintAndCheckDocument()
            }

            // Attached after the initial selection, so prefilling does not fire it and the stored
            // document survives. Switching to the primary option applies the primary length (12 if
            // unset) and clears the text; switching to the secondary option applies the secondary
            // length and keeps the text.
            binding?.iInternationalRegistration?.rgInternationalRegistration?.setOnCheckedChangeListener { _, _ ->
                if (binding?.iInternationalRegistration?.rbPrimaryID?.isChecked == true) {
                    binding?.iInternationalRegistration?.edtSecundID?.filters = arrayOf(InputFilter.LengthFilter(internationalModel?.fields?.clientID?.numberOfCaracters?.toInt() ?:12))
                    binding?.iInternationalRegistration?.edtSecundID?.text?.clear()
                } else {
                    binding?.iInternationalRegistration?.edtSecundID?.filters = arrayOf(InputFilter.LengthFilter(internationalModel?.fields?.secondaryClientID?.numberOfCaracters ?:12))
                }
            }

        }

        // With loadsFromAPI, the state and city inputs are made non-focusable, so a tap goes to
        // the click listener that opens the pickers instead of the keyboard; otherwise the user
        // types into them directly.
        if (internationalModel?.fields?.address?.loadsFromAPI == true) {
            binding?.llState?.isFocusableInTouchMode = true
            binding?.edtState?.isFocusable = false
            binding?.llCity?.isFocusableInTouchMode = true
            binding?.llCity?.isFocusable = false
            binding?.edtCity?.isFocusable = false
            binding?.edtCity?.setOnClickListener(this)
            binding?.edtState?.setOnClickListener(this)
        } else {
            binding?.llState?.isFocusableInTouchMode = false
            binding?.edtState?.isFocusable = true
            binding?.llCity?.isFocusableInTouchMode = false
            binding?.llCity?.isFocusable = true
            binding?.edtCity?.isFocusable = true
        }
        // Each stored phone becomes one row, labelled with its type or with the generic phone
        // label when the type passes the pattern check. A null list reaches the elvis branch and
        // an empty list reaches the else branch, so both yield one blank cellphone row.
        registros?.clienteLoja?.telefonesContato?.let { telefonesContato ->
            if (telefonesContato.isNotEmpty()) {
                for (item in telefonesContato) {
                    if (Pattern.compile("").matcher(item.tipo).matches() ){
                        addEditText(item.numeroTelefone, getString(R.string.param_phone))
                    } else {
                        addEditText(item.numeroTelefone, item.tipo)
                    }
                }
            } else {
                addEditText("",getString(R.string.cellphone_camel_case))
            }
        } ?:
        addEditText("",getString(R.string.cellphone_camel_case))

        //Estado - precisa ser primeiro para o preenchimento das cidades funcionar
        binding?.edtState?.setText("")
        binding?.edtCity?.setText("")
        // Nothing is looked up when the client has no stored state, so no spinner starts and both
        // fields stay blank. Otherwise the spinner started here is stopped by whichever callback
        // ends the lookup: FillState when the request fails or no state matches, or else fillCity.
        if (registros?.clienteLoja?.estado?.isNotEmpty() == true) {
            startLoadingSpinner()
            // When states come from the API, FillState matches the state by name; otherwise the
            // stored name is shown and fillCity runs with resultState still at its current value,
            // which is 0 on first setup.
            if (internationalModel?.fields?.address?.state?.isSelected == true) {
                //Buscar estado e cidade da API
                val callStateList: Call<Any>? = leadsCRMProvider?.getListState()
                callStateList?.enqueue(FillState(this))
            } else {
                binding?.edtState?.setText(registros?.clienteLoja?.estado)

                //Cidade
                fillCity()
            }
        }

    }

    /**
     * Selects the primary document option and labels the shared input with the primary document's
     * label; every document type except legal entity uses this.
     */
    private fun setHintAndCheckDocument() {
        //Documento primário selecionado por padrão
        binding?.iInternationalRegistration?.rbPrimaryID?.isChecked = true
        //Hint do documento primário
        binding?.iInternationalRegistration?.edtSecundID?.hint = internationalModel?.fields?.clientID?.label
    }

    /**
     * Matches the client's stored state by exact name. Each match sets the field, the initials and
     * the id, then calls fillCity, so a list that holds the name twice starts two city requests.
     * For example, a stored state equal to an entry with id 16 sets resultState to 16 and
     * resultStateInitials to that entry's sigla before the city request.
     */
    private fun fillState(stateList: MutableList<ListStateModel>) {
        for (state in stateList) {
            if (registros?.clienteLoja?.estado == state.nome) {
                binding?.edtState?.setText(state.nome)
                resultStateInitials = state.sigla
                resultState = state.id
                fillCity()
            }
        }
    }

    //Procurar cidades de acordo com o estado selecionado
    fun fillCity() {
        // With city selection enabled, the cities of resultState are requested and the first one
        // whose name equals the stored city is shown; no match leaves the field blank. Every path,
        // whether success, error response or failure, stops the loading spinner.
        if (internationalModel?.fields?.address?.city?.isSelected == true) {
            val params = HashMap<String, Any>()
            // Still 0 when no state was resolved.
            params["id_estado"] = resultState
            val callCityList = leadsCRMProvider?.getlistCity(params)
            callCityList?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    stopLoading()
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // The body is converted to a JSON array, which Gson maps to ListCityModel
                        // entries.
                        val jsonArray = ArraysUtilJVM.jsonArrayDeserializer(response)
                        val gson = Gson()
                        val mArrayList: Array<ListCityModel> =
                            gson.fromJson(jsonArray.toString(), Array<ListCityModel>::class.java)
                        for (item: ListCityModel in mArrayList) {
                            if (item.nome == registros?.clienteLoja?.cidade) {
                                binding?.edtCity?.setText(item.nome)
                                break
                            }
                        }
                    }
                    stopLoading()
                }
            })
        } else {
            // Without city selection, the stored city is shown as text and no request is made.
            binding?.edtCity?.setText(registros?.clienteLoja?.cidade)
            stopLoading()
        }
    }

    /**
     * Adds nothing to the base behaviour; form filling is done in setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Sends nothing on start; the only tracking event on this screen is sent after a successful
     * save.
     */
    @Override
    override fun sendAnalyticsOnStart() { }

    override fun getContentViewFromBinding(): View? {
        // Inflates once and returns the same binding's root on later calls.
        if (binding == null) {
            binding = ActivityEditClientCrmBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // The state and city pickers share request 1 and are told apart by their extras. A city
        // result only sets the name. A state result stores the initials and the id (0 if the id
        // extra is missing) and clears the city, which belonged to the previous state. A null
        // result, such as from a cancelled picker, changes nothing.
        if (requestCode == 1) {
            if (result?.hasExtra("resultCity") == true) {
                binding?.edtCity?.setText(result.getStringExtra("resultCityName"))
            } else if (result?.hasExtra("resultState") == true) {
                resultStateInitials = result.getStringExtra("resultStateInitials")
                resultState = result.getIntExtra("resultStateId", 0)
                binding?.edtCity?.setText("")
                binding?.edtState?.setText(result.getStringExtra("resultStateName"))
            }
        }
        //Mudanca de retorno
        if (requestCode == 10 && resultCode == 0 && result == null) {
            // Request 10 is the merge screen. This screen closes when it returns code 0, the value
            // of RESULT_CANCELED, with no data, or code 2 with data; any other pair leaves the
            // form open. The caller then gets the result 10 that was set before the merge screen
            // was launched.
            finish()
        } else if (requestCode == 10 && resultCode == 2 && result != null) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED, Intent())
        // Swaps the default exit transition for the slide-out pair.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onClick(view: View) {
        when {
            // Both picker screens answer under request 1, and onActivityResult handles their
            // results.
            view.id ==  R.id.edtState -> {
                val intent = Intent(this, ListStateActivity::class.java)
                val options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                startActivityForResult(intent, 1, options)
            }
            view.id ==  R.id.edtCity -> {
                // A value of 0 means no state has been resolved or picked yet, so the city list
                // cannot be requested; otherwise the chosen state id is passed to the city screen.
                if (resultState == 0) {
                    toast(getString(R.string.error_no_state_informed))
                } else {
                    val intent = Intent(this, ListCityActivity::class.java)
                    intent.putExtra("id_estado", resultState)
                    val options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                    startActivityForResult(intent, 1, options)
                }
            }
            view.id ==  R.id.addnewphone -> {
                // New rows start empty and are labelled with the cellphone type string.
                val celType = getString(R.string.txt_celphone_type)
                addEditText("",celType)
            }
            view.id ==  R.id.EdtDateBirth -> {
                // Opens on today's date whatever the field currently shows.
                val now = Calendar.getInstance()
                val eyear: Int = now.get(Calendar.YEAR)
                val emonth: Int = now.get(Calendar.MONTH)
                val edayOfMonth: Int = now.get(Calendar.DAY_OF_MONTH)
                val dpd = DatePickerDialog.newInstance(
                    onDateSetListener,
                    eyear, emonth, edayOfMonth
                )
                dpd.isThemeDark = false
                dpd.showYearPickerFirst(false)
                dpd.setTitle(getString(R.string.txt_select_date))
                dpd.setOkText(getString(R.string.text_confirm))
                dpd.setCancelText(getString(R.string.activity_filter_action_clean))
                // The cancel button carries the clean action label and clears the birth date.
                dpd.setOnCancelListener {
                    binding?.EdtDateBirth?.text?.clear()
                }

                // The latest date that can be picked is one second before now, so no future day
                // can be chosen.
                val maxDate = Calendar.getInstance()
                maxDate.timeInMillis = (System.currentTimeMillis() - 1000)

                dpd.maxDate = maxDate
                dpd.show(supportFragmentManager, "DatePickerDialog")
            }
            view.id ==  R.id.client_ok_button -> {
                // Collects every field into a new EditClientCRMModel, checks email, phone, name
                // and document, and sends the PUT only when no error is left.
                val list: ArrayList<TelefonesContato> = ArrayList()
                // Rebuilds the phone list from the rows on screen by pairing each number id with
                // the tag at the same index. A row removed through its delete icon has its
                // entries removed from both lists.
                listIdTextNumber.indices.forEach {
                    telefones = TelefonesContato()
                    val text = findViewById<EditText>(listIdTextNumber[it])
                    val tag = findViewById<View>(R.id.linear_new_itens).findViewWithTag<EditText>(listIdTextTag[it])
                    telefones?.numeroTelefone = text.text.toString()
                    telefones?.tipo = tag.text.toString()
                    telefones?.let { it1 -> list.add(it1) }
                }
                editClientCRMModel = EditClientCRMModel()
                editClientCRMModel?.name = binding?.edtName?.text.toString()
                val clientID = internationalModel?.fields?.secondaryClientID
                // With a single document field, the type is always individual and the mask is
                // stripped. With two options, the shared input's text is sent as typed, and the
                // radio choice decides between individual and legal entity.
                if (clientID == null) {
                    editClientCRMModel?.idDocumentoTipoPessoa = ClientDocumentType.INDIVIDUAL_DOCUMENT.id
                    editClientCRMModel?.cpf = MaskEditUtil.unmask(binding?.edtClienteId?.text.toString())
                } else {
                    if (binding?.iInternationalRegistration?.rbPrimaryID?.isChecked == true) {
                        editClientCRMModel?.cpf = binding?.iInternationalRegistration?.edtSecundID?.text.toString()
                        editClientCRMModel?.idDocumentoTipoPessoa = ClientDocumentType.INDIVIDUAL_DOCUMENT.id
                    } else {
                        editClientCRMModel?.cpf = binding?.iInternationalRegistration?.edtSecundID?.text.toString()
                        editClientCRMModel?.idDocumentoTipoPessoa = ClientDocumentType.LEGAL_ENTITY_DOCUMENT.id
                    }
                }

                var emailBoolean = true
                // An empty email leaves the model's email unset and counts as a missing channel; a
                // non-empty one is sent as typed, with no format check at this point.
                if (binding?.edtEmail?.text.toString() != "") {
                    editClientCRMModel?.email = binding?.edtEmail?.text.toString()
                } else {
                    emailBoolean = false
                }
                //O primeiro telefone válido libera a lista de contatos
                var cellPhoneBool = true
                // Each number is stripped of its mask and re-masked with the cellphone mask for
                // the cellphone check, then with the landline mask for the landline check. The
                // first row that passes either check attaches the whole list, invalid rows
                // included, and ends the loop; rows [invalid, valid cellphone] send both rows.
                // With no rows the loop never runs, the flag stays true and no phones are
                // attached.
                for (contact in list) {
                    val cellPhoneMatches = Pattern.compile(internationalModel?.fields?.cellPhone?.validation ?: "")
                        .matcher(contact.numeroTelefone.textWithoutMask().textWithMask(internationalModel?.fields?.cellPhone?.mask ?: "")).matches()
                    if (!cellPhoneMatches) {
                        val phoneMatches = Pattern.compile(internationalModel?.fields?.phone?.validation ?: "")
                            .matcher(contact.numeroTelefone.textWithoutMask().textWithMask(internationalModel?.fields?.phone?.mask ?: "")).matches()
                        if (!phoneMatches) {
                            cellPhoneBool = false
                            continue
                        }
                    }
                    binding?.textInputErrorPhone?.error = null
                    editClientCRMModel?.contactPhone = list
                    cellPhoneBool = true
                    break
                }

                // Both errors are shown only when the email is empty and no phone is valid. A
                // single valid channel, email or phone, clears the phone error, and clears the
                // email error only when no email was typed.
                if (!emailBoolean && !cellPhoneBool){
                    binding?.textInputErrorPhone?.error = getString(R.string.txt_invalid_phone)
                    binding?.textInputEmail?.error = getString(R.string.txt_invalid_email)
                } else {
                    if (!emailBoolean) binding?.textInputEmail?.error = null
                    binding?.textInputErrorPhone?.error = null
                }

                // The displayed dd/MM/yyyy date goes through Utils.formatDateAmerican before it is
                // sent.
                editClientCRMModel?.birthDate = Utils.formatDateAmerican(binding?.EdtDateBirth?.text.toString())
                editClientCRMModel?.city = binding?.edtCity?.text.toString()
                // Initials from the lookup or the picker take priority over the text in the state
                // field.
                editClientCRMModel?.state = resultStateInitials ?: binding?.edtState?.text.toString()

                // Serialized before the checks below, but sent only when they pass.
                val stringEdited = editClientCRMModel?.toJSON() ?: ""
                //add inputs
                var jsonObj: JSONObject? = null
                // The gate reads the error each layout currently shows, so an error set anywhere
                // blocks the save just as the checks above do; nothing more is shown when the gate
                // fails.
                val name = binding?.edtName?.text.toString().length > 0
                val email = binding?.textInputEmail?.error == null
                val cellPhone = binding?.textInputErrorPhone?.error == null
                val document = binding?.txtInputClienteId?.error == null
                if (name && email && cellPhone &&  document) {

                    // A parse failure is only logged, and jsonObj then stays null when it is
                    // passed to Utils.toMap.
                    try {
                        jsonObj = JSONObject(stringEdited)
                    } catch (e: JSONException) {
                        e.printStackTrace()

                    }

                    startLoadingSpinner()
                    val valuesPut: Map<String, Any> = Utils.toMap(jsonObj)
                    val params = HashMap<String, Any>()
                    // A missing negotiation id is sent as 0.
                    params["idnegociacao"] = registros?.idNegociacao ?: 0
                    // The client is identified by idClienteLoja in the path.
                    val callEditedClient = leadsCRMProvider?.putEditedClient("v3/clienteloja/${registros?.clienteLoja?.idClienteLoja}", params, valuesPut)
                    callEditedClient?.enqueue(object : Callback<Any> {
                        override fun onFailure(call: Call<Any>, t: Throwable) {
                            stopLoading()
                            toast(getString(R.string.error_update_information))
                        }

                        override fun onResponse(call: Call<Any>, response: Response<Any>) {
                            stopLoading()
                            if(response.isSuccessful){
                                // A successful save sends the finish-edit tracking event before
                                // the body is read.
                                val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                                //CUSTOM TRACKING
                                val sendCustomTracking = SendCustomTracking(this@EditClientCRMActivity, buildConstants)
                                sendCustomTracking.sendCustomtracking(CustomTrackingKeys.FINALIZAR_EDITAR_CLIENTE.idTipoAcao)

                                try {
                                    val jsonResponse = JSONObject(jsonObject.toString())
                                    val parser = Gson()
                                    // The server's answer sits under "Retorno" and is read as an
                                    // EditClientCRMModel whose hasMerge flag decides the next
                                    // step.
                                    val clienteToMerge = parser.fromJson(jsonResponse.optString("Retorno"), EditClientCRMModel::class.java)
                                    if (clienteToMerge.hasMerge) {
                                        val intent = Intent(this@EditClientCRMActivity, MergeEditClientCRMActivity::class.java)
                                        intent.putExtra("clientToMerge", clienteToMerge)
                                        intent.putExtra("ActualClient", editClientCRMModel)
                                        intent.putExtra("RegistrosClient", registros)
                                        // Opens the merge screen with the server's client, the
                                        // edited client and the lead. Result 10 is set now, so
                                        // when onActivityResult closes this screen after the
                                        // merge, the caller still receives 10.
                                        startActivityForResult(intent, 10)
                                        setResult(10, Intent())
                                    } else {
                                        // Without a merge, the screen closes at once with result
                                        // 10.
                                        val returnInfo = Intent()
                                        setResult(10, returnInfo)
                                        finish()
                                    }
                                } catch (e: JSONException) {
                                    // A body that fails to parse is only logged, and the form
                                    // stays open.
                                    e.printStackTrace()
                                }
                            } else {
                                // Error responses show the server's message; network failures show
                                // the generic update error instead.
                                toast(ArraysUtilJVM.jsonMessageErrorDeserializer(response))
                            }
                        }
                    })
                }

            }
        }
    }

    /**
     * Called by the phone type picker; item.intValue carries the type field's tag set in
     * addEditText.
     */
    override fun onItemSelected(
        fragment: ItemPickerDialogFragment?,
        item: ItemPickerDialogFragment.Item
    ) {
        // The value is tried first as a view id. When no view has that id, it is used as a tag
        // inside the phone container, where it finds the type field created with that tag, for
        // example tag 124 for the second row ever added.
        val transmit: TextView? = findViewById<EditText>(item.intValue)
        (transmit ?: findViewById<View>(R.id.linear_new_itens).findViewWithTag<EditText>(item.intValue)).setText(item.title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button; other items are left unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Callback for the state list request made in setup; on success it hands the parsed list to
     * fillState.
     */
    inner class FillState(val activity: EditClientCRMActivity) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) {
            activity.stopLoading()
        }

        /**
         * The state list arrives as a JSON array that Gson maps to ListStateModel. An unsuccessful
         * response, or one with no matching state, only stops the loading.
         */
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            if(response.isSuccessful){
                val jsonArray = ArraysUtilJVM.jsonArrayDeserializer(response)
                val gson = Gson()
                val stateListModel: Array<ListStateModel> =
                        gson.fromJson(jsonArray.toString(), Array<ListStateModel>::class.java)

                fillState(stateListModel.toMutableList())
                // When a state matched, fillState has started fillCity, which stops the spinner
                // itself; loading ends here only when nothing matched.
                if (stateListModel.none { it.nome == registros?.clienteLoja?.estado }) {
                    activity.stopLoading()
                }
            } else {
                activity.stopLoading()
            }
        }
    }

    /**
     * Adds one phone row to the container: a number field and a type field in two half-width
     * columns (weights 50 of 100) and a 25dp delete icon. The number field, the type field and the
     * icon all get id idview + 1, and the type field also gets tag idview + 123. So the first row
     * uses id 1 and tag 123, and the second uses id 2 and tag 124.
     */
    private fun addEditText(valor: String, tipo: String) {
        val linearLayout = LinearLayout(this)
        linearLayout.gravity = Gravity.CENTER or Gravity.BOTTOM
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.weightSum = 100f
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            returnInDp(0,this).toFloat()
        )
        linearLayout.setPadding(
            returnInDp(16,this),
            returnInDp(25,this),
            returnInDp(16,this),
            returnInDp(0,this)
        )
        val textInputLayout = TextInputLayout(
            ContextThemeWrapper(
                this,
                R.style.TextObservationSchedule
            )
        )
        textInputLayout.error = null
        textInputLayout.setPadding(
            returnInDp(0,this),
            returnInDp(0,this),
            returnInDp(10,this),
            returnInDp(0,this)
        )
        textInputLayout.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 50f)
        val textInputLayout2 = TextInputLayout(
            ContextThemeWrapper(
                this,
                R.style.TextObservationSchedule
            )
        )

        textInputLayout2.setPadding(
            returnInDp(10,this),
            returnInDp(0,this),
            returnInDp(0,this),
            returnInDp(0,this)
        )
        textInputLayout2.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 50f)
        val imageView = ImageView(this)
        val linearLayoutParams = LinearLayout.LayoutParams(returnInDp(25, this), returnInDp(25,this), 0.0f)

        imageView.setImageResource(R.drawable.ic_deletar_lixeira)
        // Sharing the number field's id lets the delete handler find this row's position with
        // indexOf.
        imageView.id = (idview + 1)

        linearLayoutParams.setMargins(
            returnInDp(10,this),
            0,
            0,
            returnInDp(10,this)
        )

        imageView.setPadding(
            returnInDp(5,this),
            returnInDp(5,this),
            returnInDp(5,this),
            returnInDp(5,this)
        )

        imageView.background = resources.getDrawable(R.drawable.border_blue_white)
        imageView.layoutParams = linearLayoutParams
        // Deletion removes the whole row from the phone container and drops its entries from the
        // id and tag lists. It then walks the row's children for any nested LinearLayout holding
        // this icon; the icon is a direct child of the row, so that walk finds none.
        imageView.setOnClickListener {
            // Position of this row in both lists, found through the shared id.
            val index = listIdTextNumber.indexOf(imageView.id)
            listIdTextNumber.removeAt(index)
            listIdTextTag.removeAt(index)
            binding?.linearNewItens?.removeView(linearLayout)
            val views = arrayOfNulls<View>(linearLayout.childCount)
            var child: View
            for (i in views.indices) {
                child = linearLayout.getChildAt(i)
                if (child is LinearLayout) {
                    for (j in child.childCount - 1 downTo 0) {
                        val v = child.getChildAt(j)
                        if (v === imageView) {
                            linearLayout.removeView(child)
                        }
                    }
                }
            }
        }
        // The row keeps this child order: number column, type column, delete icon.
        linearLayout.addView(textInputLayout)
        linearLayout.addView(textInputLayout2)
        linearLayout.addView(imageView)

        //Número do telefone
        val editText = LayoutInflater.from(this).inflate(R.layout.textview, null) as EditText
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        editText.layoutParams = layoutParams
        editText.setTextColor(resources.getColor(R.color.client_color))
        editText.setHintTextColor(resources.getColor(R.color.version_color))
        editText.id = (idview + 1)
        editText.hint = getString(R.string.param_phone)

        // The type, lowercased, is compared with the home and work type strings to apply the
        // landline mask, or with the cellphone_camel_case and txt_whatsappphone_type strings to
        // apply the cellphone mask; any other type shows the number as stored.
        when {
            Pattern.compile(getString(R.string.txt_homephone_type)).matcher(tipo.lowercase(Locale.getDefault())).matches()
                || Pattern.compile(getString(R.string.txt_workphone_type)).matcher(tipo.lowercase(Locale.getDefault())).matches() -> editText.setText(
                MaskEditUtil.replace(valor, internationalModel?.fields?.phone?.mask ?: ""))
            Pattern.compile(getString(R.string.cellphone_camel_case).lowercase(Locale.getDefault())).matcher(tipo.lowercase(Locale.getDefault())).matches()
                || Pattern.compile(getString(R.string.txt_whatsappphone_type).lowercase(Locale.getDefault())).matcher(tipo.lowercase(Locale.getDefault())).matches() -> {
                editText.setText(MaskEditUtil.replace(valor, internationalModel?.fields?.cellPhone?.mask))
            }
            else -> editText.setText(valor)
        }

        // Shows the phone keyboard for the number.
        editText.inputType = InputType.TYPE_CLASS_PHONE
        // The mask and the live validation are attached only when a landline mask is configured.
        // The mask then uses the cellphone mask, and validation accepts the cellphone or the
        // landline pattern. An empty field clears the error, so a blank row is not flagged while
        // typing.
        internationalModel?.fields?.phone?.mask?.run {
            editText.applyMask(this, internationalModel?.fields?.cellPhone?.mask, null)

            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null) {
                        val phoneValidation = internationalModel?.fields?.cellPhone?.validation ?: ""
                        val matcherPhone = Pattern.compile(phoneValidation).matcher(editable)
                        val landlineMatches = Pattern.compile(internationalModel?.fields?.phone?.validation ?: "").matcher(editable).matches()

                        if (!matcherPhone.matches() && !landlineMatches && editable.isNotEmpty()) {
                            editText.error = getString(R.string.txt_invalid_phone)
                        } else {
                            editText.error = null
                        }
                    }
                    else {
                        editText.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        //Tipo do telefone
        val textView = LayoutInflater.from(this).inflate(R.layout.textview, null) as EditText
        // The type field shows the stored type with a dropdown arrow and is not focusable, so a
        // tap opens the type picker instead of the keyboard.
        val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams2
        textView.setTextColor(resources.getColor(R.color.client_color))
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        textView.setText(tipo)
        textView.setHintTextColor(resources.getColor(R.color.version_color))
        textView.id = (idview + 1)
        // The picker and the submit handler find this field by its tag rather than its id, since
        // the id is shared with the number field and the icon.
        textView.tag = (idview + 123)
        textView.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
        textView.isFocusable = false

        // The picker receives this field's tag. The selection comes back through onItemSelected
        // with that value in item.intValue.
        textView.setOnClickListener {
            val dialog = ItemPickerDialogFragment.newInstance(getString(R.string.txt_select_phonetype), resources.getStringArray(R.array.txt_phonetype_type_string).toList(), -1, true, it.tag as Int)
            dialog.show(supportFragmentManager, "modalPhoneType")
        }

        textInputLayout.addView(editText, layoutParams)
        textInputLayout2.addView(textView, layoutParams2)
        binding?.linearNewItens?.addView(linearLayout)

        // These two lists grow together, one entry per row, so index i in both always refers to
        // the same row. The submit handler depends on this pairing. A row's delete icon removes its
        // entry from both.
        listIdTextNumber.add(editText.id)
        listIdTextTag.add(textView.tag)

        // Advanced last, after every view of this row has taken its id and tag from the current
        // value.
        idview++
    }
}
