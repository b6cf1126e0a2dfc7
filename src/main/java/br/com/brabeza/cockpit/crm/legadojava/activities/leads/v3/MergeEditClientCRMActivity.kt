/*
 * Shows two CRM client records side by side so the user can confirm merging a pointed-out
 * duplicate into the current client, then sends the merge. onCreate sets up the confirm button in
 * one of two modes. With the "StoreFlowAct" extra it posts a manual lead to a channel endpoint and
 * then opens AssociateVehicleActivity. Otherwise it calls sendDataToMerge and lets
 * SendDataToMergeCallback close the screen. setup reads both clients from the intent, picks a
 * conflict message and builds two row lists for MergeClientCRMAdapter. negotiationId is set by the
 * store-flow response and later read by onActivityResult, which forwards it once the vehicle step
 * returns.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonObjectDeserializer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityMergeEditClientCrmBinding
import br.com.brabeza.cockpit.crm.domain.error.ErrorModel
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.MergeClientCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreFlowMergeModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientMergeDataModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import java.io.IOException
import java.util.regex.Pattern
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MergeEditClientCRMActivity : BaseActivity() {

    /**
     * Created by getContentViewFromBinding; every later use goes through ?. so a null binding
     * skips the UI work instead of throwing.
     */
    private var binding: ActivityMergeEditClientCrmBinding? = null
    private var adapter: MergeClientCRMAdapter? = null
    /**
     * Read from the intent in setup and sent by the non-store-flow button to sendDataToMerge
     * together with clientToMerge; a null value only leaves rows blank.
     */
    private var actualClient: EditClientCRMModel? = null
    private var clientToMerge: EditClientCRMModel? = null
    /**
     * Assigned only on the non-store-flow path in onCreate; reading it on the store-flow path
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var registros: Registros

    /**
     * Set from the store-flow create response and copied into the Registros sent onward in
     * onActivityResult; it stays 0 until that response arrives.
     */
    private var negotiationId: Int = 0

    private var leadsCRMProvider: LeadsCRMProvider? = null

    /**
     * Request body for the store-flow create call; onCreate replaces it with the HashParam extra
     * plus realizarMerge = true.
     */
    private var params: Map<String, Any> = mutableMapOf( )

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[InternationalViewModel::class.java] }

    companion object {
        @JvmStatic
        fun returnList(title: String, value: String, newClient: Boolean): EditClientMergeDataModel {
            val mergeDataModel = EditClientMergeDataModel().apply {
                this.title = title
                this.value = value
                this.newClient = newClient
            }

            return mergeDataModel
        }
    }

    override fun getContentViewFromBinding(): View? {
        // Inflates only once, so repeated calls return the same root view.
        if (binding == null) {
            binding = ActivityMergeEditClientCrmBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 66 is the request code used when the store-flow response opens AssociateVehicleActivity;
        // only result code 5 with a non-null data intent continues, and anything else is ignored.
        if (requestCode == 66) {
            if (resultCode == 5) {
                if (data != null) {
                    val intent = Intent()

                    if (this.intent.hasExtra("requester") && this.intent.getStringExtra("requester") == "FROM_FINANCING") {
                        //Se requester é financiamento, muda o comportamento do retorno e adiciona na intent a informação de que é da tela de financiamento
                        var destinyActivity: Class<*>

                        // The flag defaults to false, so a missing preference sends the user to
                        // the terms screen.
                        if (SharedPreferencesUtil(this).get("IsFinancingTermsAccepted", false)) {
                            //Caso os termos já tenham sido aceitos, redireciona para a tela de simulação
                            destinyActivity = SimulateFinancingActivity::class.java
                        } else {
                            //Caso os termos ainda não tenham sido aceitos, redireciona para a tela termos
                            destinyActivity = FinancingTermActivity::class.java
                        }
                        SendCustomTracking(this, buildConstants).sendCustomtracking(193)

                        intent.setClass(this, destinyActivity)
                        intent.putExtra("isReadOnly", false)
                        intent.putExtra("requester", "FROM_FINANCING")
                    } else {
                        intent.setClass(this, LeadDetailsCRMActivity::class.java)
                    }

                    // The next screen gets a Registros carrying only the negotiation id,
                    // serialized with Gson under LEAD_MODEL, plus action 71.
                    val registros = Registros().apply {
                        idNegociacao = negotiationId
                    }
                    intent.putExtra("acao", 71)
                    intent.putExtra("LEAD_MODEL", Gson().toJson(registros))

                    startActivity(intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        val data = Intent()
        // The caller gets RESULT_CANCELED with an empty intent, which tells a back exit apart from
        // a merge success (result 2, set in SendDataToMergeCallback).
        setResult(Activity.RESULT_CANCELED, data)
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding?.activityClientecrmMergeToolbar)

        supportActionBar?.title = "Editar cliente"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Built on each onCreate against the legacy international CRM base URL; both button modes
        // use it.
        leadsCRMProvider = RetrofitApiProvider
                .getRetrofit(
                        this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
                )
                .create(LeadsCRMProvider::class.java)

        if (intent.hasExtra("StoreFlowAct")) {
            // The HashParam extra must be a serializable mutable map, or this cast throws;
            // realizarMerge is added before the map becomes the request body.
            val map = intent.getSerializableExtra("HashParam") as MutableMap<String, Any>
            map["realizarMerge"] = true

            // Also required in store-flow mode; a missing extra makes this cast fail on null.
            val idCanal = intent.getSerializableExtra("idCanal") as ChannelsList

            params = map

            val hashUsuario = SharedPreferencesUtil(this).get("br.com.brabeza.revendedor.user-hash", "")
            var headerCreate : MutableMap<String,String> = HashMap <String,String>().apply {
                put("hash_usuario", hashUsuario)
            }

            // A null channel id becomes "0", so the URL always has a last segment; for example
            // idCanal 12 gives .../lead-manual/canal/12.
            val canal = idCanal.idCanal?.toString() ?: "0"

            binding?.buttonMergeOk?.setOnClickListener { view ->
                startLoadingSpinner()

                val stringURL: String = "v3/crm/negociacao/lead-manual/canal/?????"
                val parseURL: String = stringURL.replace("?????", canal)

                // Chamada que inclui um novo lead por canal
                val request: Call<Any>? = leadsCRMProvider?.inserirFluxoDeLoja(parseURL, params, HashMap( ))

                request?.enqueue(object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, error: Throwable) {
                        toast ( message = getString(R.string.error_including_new_client) )
                        stopLoading( )
                    }

                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if ( response.isSuccessful ) {
                            // The success body is turned into a JSONObject and then read again by
                            // Gson as StoreFlowMergeModel to get the new negotiation id.
                            val json: JSONObject = jsonObjectDeserializer(response)
                            val data: StoreFlowMergeModel = Gson().fromJson(json.toString( ), StoreFlowMergeModel::class.java)
                            stopLoading( )

                            negotiationId = data.idNegociacao
                            stopLoading( )

                            val intent = Intent(this@MergeEditClientCRMActivity, AssociateVehicleActivity::class.java)
                            intent.putExtra("idNegociacao", negotiationId)
                            intent.putExtra("StoreFlow", "StoreFlow")

                            if (this@MergeEditClientCRMActivity.intent.hasExtra("requester") && this@MergeEditClientCRMActivity.intent.getStringExtra("requester") == "FROM_FINANCING") {
                                //Se requester é financiamento adiciona na intent a informação de que é da tela de financiamento
                                intent.putExtra("requester", "FROM_FINANCING")
                            }

                            // Waiting for a result here is what lets onActivityResult route onward
                            // with negotiationId.
                            startActivityForResult(intent, 66)
                        } else {
                            // On a 409 the spinner is stopped here, as in the other error
                            // paths.
                            if ( response.code() == 409 /* 409 = CPF or e-mail already in use */ ) {
                                stopLoading( )
                                toast(message = getString(R.string.error_cpf_email_already_in_use))
                            } else {
                                stopLoading( )
                                val gson = Gson( )
                                // A non-409 failure shows the first server message from the error
                                // body when it parses; a null body goes to the run branch with the
                                // generic text.
                                response.errorBody()?.let {
                                    try {
                                        // A read error, a malformed JSON body or an empty messages
                                        // list falls back to the generic message.
                                        val error: ErrorModel = gson.fromJson( it.string( ), ErrorModel::class.java )
                                        toast(message = error.messages[0]) // Mostra o erro em um popup
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        toast(message = getString(R.string.error_create_new_client))
                                    }
                                } ?: run {
                                    toast ( message = getString(R.string.error_create_new_client) )
                                }
                            }
                        }
                    }
                })
            }
        } else {
            // Non-store-flow mode requires a RegistrosClient extra; sendDataToMerge takes its
            // idClienteLoja and idNegociacao to target the merge.
            registros = intent.getSerializableExtra("RegistrosClient") as Registros
            binding?.buttonMergeOk?.setOnClickListener { view ->
                startLoadingSpinner()
                // The callback stops the spinner on every outcome and closes the screen with
                // result 2 only on success.
                val sendDataToMergeCallback = SendDataToMergeCallback(this)
                leadsCRMProvider?.sendDataToMerge(clientToMerge, actualClient, registros)?.enqueue(sendDataToMergeCallback)
            }
        }

        // The adapter starts empty; setup fills it later with two lists through setItemView.
        binding?.recyclerMergedClient?.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(this)
        binding?.recyclerMergedClient?.layoutManager = mLayoutManager
        binding?.recyclerMergedClient?.isNestedScrollingEnabled = false
        adapter = MergeClientCRMAdapter(this)
        binding?.recyclerMergedClient?.adapter = adapter
    }

    override fun onOptionsItemSelected( item: MenuItem ): Boolean {
        // Only the toolbar up arrow is handled, and it acts like back; other items return false
        // without calling super.
        when ( item.itemId ) {
            android.R.id.home -> {
                onBackPressed( )
                return true
            }
        }

        return false
    }

    override fun sendAnalyticsOnStart( ) {}

    override fun setup() {
        // Both extras are cast without a null check, so a missing one throws here.
        clientToMerge = intent.getSerializableExtra("clientToMerge") as EditClientCRMModel
        actualClient = intent.getSerializableExtra("ActualClient") as EditClientCRMModel

        val categories = ArrayList<ArrayList<EditClientMergeDataModel>>()

        // Cliente cadastrado atualmente
        // ============================================================================================================================
        val itemsActualClientModel = ArrayList<EditClientMergeDataModel>()

        // Verifica se os cliente apuntados contém o mesmo CPF ou EMAIL do cliente atual
        // ============================================================================================================================
        if (clientToMerge?.cpf.isNullOrBlank().not() && clientToMerge?.email.isNullOrBlank().not()){
            // When the merged client has both CPF and e-mail, the message appears only if both
            // match the current client. With only a CPF it compares CPF, and with no CPF it
            // compares e-mail. For example, a blank CPF and equal e-mails give the
            // email_already_taken text. If nothing matches, textViewMerge keeps its layout text.
            if (clientToMerge?.cpf == actualClient?.cpf && clientToMerge?.email == actualClient?.email) {
                binding?.textViewMerge?.text = Html.fromHtml(getString(R.string.cpf_email_already_informed))
            }
        } else {
            if (clientToMerge?.cpf.isNullOrBlank().not()) {
                if (clientToMerge?.cpf == actualClient?.cpf) {
                    binding?.textViewMerge?.text = Html.fromHtml(getString(R.string.cpf_already_taken))
                }
            } else {
                if (clientToMerge?.email.isNullOrBlank().not() && clientToMerge?.email == actualClient?.email) {
                    binding?.textViewMerge?.text = Html.fromHtml(getString(R.string.email_already_taken))
                }
            }
        }

        // CONTÉM DADOS
        if (actualClient != null) {
            // The current client's name row is added only when actualClient exists, unlike the
            // merged client's name row, which is always added.
            val name = actualClient?.name ?: ""

            itemsActualClientModel.add(returnList(getString(R.string.label_name), name, true))
        }

        if (actualClient != null) {
            actualClient?.birthDate?.let { birthDate ->
                if (birthDate.isNotBlank()) {
                    // Rows are skipped for blank dates and for dates that format to "01/01/001";
                    // formatDate runs twice on the same input.
                    if (Utils.formatDate(birthDate) != "01/01/001") {
                        itemsActualClientModel.add(returnList(getString(R.string.label_birth), Utils.formatDate(birthDate), true))
                    }
                }
            }
        }

        // The CPF row in the current client's column shows actualClient's CPF, masked only when
        // the international model has a clientID mask.
        if (internationalModel?.fields?.clientID?.mask.isNullOrEmpty()) {
            itemsActualClientModel.add(returnList(getString(R.string.label_cpf), actualClient?.cpf ?: "", true))
        } else {
            itemsActualClientModel.add(returnList(getString(R.string.label_cpf), MaskEditUtil.replace(actualClient?.cpf, "###.###.###-##"), true))
        }
        itemsActualClientModel.add(returnList(getString(R.string.label_email), actualClient?.email ?: "", true))

        // Pega todos os contatos
        actualClient?.contactPhone?.forEach {
            // Each phone's tipo must match the whole resource pattern (matches, not find). Cell
            // numbers get the 11-digit mask, home numbers get the 10-digit mask, and any other
            // type is shown unmasked. The pattern is compiled again for every phone.
            if (Pattern.compile(getString(R.string.cellphone_camel_case)).matcher(it.tipo).matches()) {
                itemsActualClientModel.add(returnList(getString(R.string.label_phone), MaskEditUtil.replace(it.numeroTelefone, "(99)99999-9999"), true))
            } else {
                if (Pattern.compile(getString(R.string.home_phone_camel_case)).matcher(it.tipo).matches()) {
                    itemsActualClientModel.add(returnList(getString(R.string.label_phone), MaskEditUtil.replace(it.numeroTelefone, "(99)9999-9999"), true))
                } else {
                    itemsActualClientModel.add(returnList(getString(R.string.label_phone), it.numeroTelefone, true))
                }
            }
        }

        // Both city and state must be non-null for this row; an empty string still counts as
        // present.
        if (actualClient?.city != null && actualClient?.state != null) {
            val city = actualClient?.city ?: ""
            val state = actualClient?.state ?: ""

            // City and state are joined with a separator, e.g. "Campinas" + "SP" gives
            // "Campinas - SP".
            itemsActualClientModel.add(returnList(getString(R.string.label_city_uf), "$city - $state", true))
        }

        // Cliente a ser apontado como duplicado
        // ============================================================================================================================
        val itemsClientToMergeModel = ArrayList<EditClientMergeDataModel>()

        // CONTÉM DADOS
        val name = clientToMerge?.name ?: ""

        // Added even when clientToMerge is null, which gives a blank name row.
        itemsClientToMergeModel.add(returnList(getString(R.string.label_name), name, false))

        if (clientToMerge != null) {
            clientToMerge?.birthDate?.let { birthDate ->
                if (birthDate.isNotBlank()) {
                    if (Utils.formatDate(birthDate) != "01/01/001") {
                        itemsClientToMergeModel.add(returnList(getString(R.string.label_birth), Utils.formatDate(birthDate), false))
                    }
                }
            }
        }

        // Unlike the current client's column, this CPF is always masked, whatever the
        // international model says.
        itemsClientToMergeModel.add(returnList(getString(R.string.label_cpf), MaskEditUtil.replace(clientToMerge?.cpf, "###.###.###-##"), false))
        itemsClientToMergeModel.add(returnList(getString(R.string.label_email), clientToMerge?.email ?: "", false))

        // Pega todos os contatos
        clientToMerge?.contactPhone?.forEach {
            // Same phone rules as the current client's column, with newClient false.
            if (Pattern.compile(getString(R.string.cellphone_camel_case)).matcher(it.tipo).matches()) {
                itemsClientToMergeModel.add(returnList(getString(R.string.label_phone), MaskEditUtil.replace(it.numeroTelefone, "(99)99999-9999"), false))
            } else {
                if (Pattern.compile(getString(R.string.home_phone_camel_case)).matcher(it.tipo).matches()) {
                    itemsClientToMergeModel.add(returnList(getString(R.string.label_phone), MaskEditUtil.replace(it.numeroTelefone, "(99)9999-9999"), false))
                } else {
                    itemsClientToMergeModel.add(returnList(getString(R.string.label_phone), it.numeroTelefone, false))
                }
            }
        }

        // Same rule as the current client's city row: both values must be non-null.
        if (clientToMerge?.city != null && clientToMerge?.state != null) {
            val city = clientToMerge?.city ?: ""
            val state = clientToMerge?.state ?: ""

            itemsClientToMergeModel.add(returnList(getString(R.string.label_city_uf), "$city - $state", false))
        }

        // Order matters: index 0 holds the current client and index 1 the client being merged.
        categories.add(itemsActualClientModel)
        categories.add(itemsClientToMergeModel)

        adapter?.setItemView(categories)
        // The whole list is redrawn after the new categories are set.
        adapter?.notifyDataSetChanged( )
    }
}
