/*
 * Shows a client's negotiations still in progress as a searchable list and lets the user open the
 * details of any negotiation other than the one this screen was launched from. onCreate reads the
 * client and negotiation ids from the intent, sets up the toolbar and starts one asynchronous
 * request. Its callback parses the reply into vehiclesList, hands it to the adapter and shows a
 * count label, or closes the screen when the list is empty. Each change to the search text
 * rebuilds filteredVehiclesList from vehiclesList, refreshes the adapter and updates the same
 * label.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonFullObjectDeserializer

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityNegociationInProgressBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.NegotiationInProgressAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.NegociationInProgressModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NegotiationInProgressActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Read from the intent extras in onCreate; a missing extra leaves 0 or false, and all three
     * are passed on to the adapter, the tracking calls and the detail screen.
     */
    var storeClientId: Int = 0
    var negotiationId: Int = 0
    var anonymousTrading: Boolean = false

    var leadsCRMProvider: LeadsCRMProvider? = null

    /**
     * Full result of the last successful request; search always filters from this list, so it must
     * stay unchanged while the user types.
     */
    var vehiclesList = mutableListOf<NegociationInProgressModel>()
    /**
     * Search result shown in the count label; onQueryTextChange replaces it with a new list rather
     * than clearing it, because after loading it is the same object as vehiclesList.
     */
    var filteredVehiclesList = mutableListOf<NegociationInProgressModel>()

    var binding: ActivityNegociationInProgressBinding? = null
    /**
     * Inflates the binding on first read and reuses it afterwards, so every later access sees the
     * same view tree; while binding is still null, the ?. calls elsewhere do nothing.
     */
    override fun getContentViewFromBinding(): View? {
            if (binding == null) {
                binding = ActivityNegociationInProgressBinding.inflate(layoutInflater)
            }
            return binding?.rootView
        }

    override fun sendAnalyticsOnStart() {
    }

    var adapter: NegotiationInProgressAdapter? = null

    /**
     * Opening the negotiation this screen was launched for is ignored, so a tap on it stays on
     * this list. Any other row is tracked, then opened in LeadDetailsCRMActivity with a Registros
     * object serialized to JSON that carries only the negotiation id and the anonymous flag.
     */
    fun loadNegociation(negotiationInProgressVehicleModel: NegociationInProgressModel) {
        if (negotiationInProgressVehicleModel.idNegociacao != negotiationId) {
            SendCustomTracking(this, buildConstants).sendCustomtracking(
                85, negotiationId
            )
            val intent = Intent(this, LeadDetailsCRMActivity::class.java)
            val model = Registros()
            model.idNegociacao = negotiationInProgressVehicleModel.idNegociacao
            model.anonymousTrading = anonymousTrading
            intent.putExtra("LEAD_MODEL", Gson().toJson(model))
            intent.putExtra("FROM_LIST_LEADS", 2)
            startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    this, R.anim.slide_in, R.anim.slide_in_finish
                ).toBundle()
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
        ).create(LeadsCRMProvider::class.java)

        // Missing extras fall back to 0 or false, and that value is then used in the request path
        // and query below.
        storeClientId = intent.extras?.getInt("idClienteLoja") ?: 0
        negotiationId = intent.extras?.getInt("idNegociacao") ?: 0
        anonymousTrading = intent.extras?.getBoolean("anonymousTrading") == true


        binding?.activityNegociationInProgress?.let { setSupportActionBar(it) }
        supportActionBar?.title = getString(R.string.text_negociations)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        startLoadingSpinner()
        // The client id replaces the placeholder, so id 123 gives
        // "v3/crm/negociacao/123/cliente-negociacoes-historico"; it is also sent again as a query
        // parameter.
        val endpoint = "v3/crm/negociacao/?????/cliente-negociacoes-historico".replace("?????", storeClientId.toString())
        val params = HashMap<String, Any>()
        params["idClienteLoja"] = storeClientId
        leadsCRMProvider?.getListVehicles(endpoint, params)?.enqueue(object : Callback<Any> {
            // A network failure ends the screen with RESULT_CANCELED and the slide-out transition
            // instead of showing an empty list.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                val existsVehicle = Intent()
                setResult(RESULT_CANCELED, existsVehicle)
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                stopLoading()
                // A non-successful HTTP status only stops the spinner and leaves the list empty on
                // screen.
                if (response.isSuccessful) {
                    // Any parse error inside this block, including a reply without a "Retorno"
                    // array, is caught below and only logged.
                    try {
                        val jsonFullObject = jsonFullObjectDeserializer(response)
                        val arrayPaginas = jsonFullObject.optJSONArray("Retorno")

                        if (arrayPaginas.length() > 0) {
                            // Each successful response builds a fresh list from the "Retorno"
                            // items, so earlier results never pile up.
                            vehiclesList = java.util.ArrayList()
                            for (i in 0 until arrayPaginas.length()) {
                                val model: NegociationInProgressModel = Gson().fromJson(
                                    arrayPaginas.get(i).toString(),
                                    NegociationInProgressModel::class.java
                                )
                                vehiclesList.add(model)
                            }

                            // The adapter is created at the end of onCreate, after this request is
                            // enqueued; this code depends on Retrofit posting its callbacks to the
                            // main thread, which can only happen once onCreate has returned.
                            binding?.listNegociationInProgress?.adapter = adapter
                            adapter?.setItemView(vehiclesList, this@NegotiationInProgressActivity)
                            adapter?.notifyDataSetChanged()

                            val controller = AnimationUtils.loadLayoutAnimation(
                                this@NegotiationInProgressActivity,
                                R.anim.layout_animation_fall_down
                            )
                            binding?.listNegociationInProgress?.layoutAnimation = controller

                            binding?.listNegociationInProgress?.scheduleLayoutAnimation()

                            // Makes both fields point to the same list; search later gives
                            // filteredVehiclesList a new list, so vehiclesList is never changed by
                            // filtering.
                            filteredVehiclesList = vehiclesList

                            // The array is known to be non-empty here, so the else branch covers
                            // exactly one negotiation and shows the singular text with "1".
                            if (filteredVehiclesList.size > 1) {
                                binding?.qtdNegociationsInProgress?.visibility = View.VISIBLE
                                val qtd = getString(R.string.text_negociations_in_progress)
                                    .format(vehiclesList.size)
                                binding?.txtQtdNegociationsInProgress?.text = qtd
                            } else {
                                binding?.qtdNegociationsInProgress?.visibility = View.VISIBLE
                                val qtd = getString(R.string.text_negociation_in_progress)
                                    .format("1")
                                binding?.txtQtdNegociationsInProgress?.text = qtd
                            }
                        } else {
                            // An empty history leaves nothing to show, so the screen closes with
                            // the slide-out transition.
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        }
                    } catch (e: Exception) {
                        Log.d("Veículos em andamento", e.message.toString())
                    }
                }
            }
        })

        // These steps run right after the request is enqueued, before its callback fires, so the
        // list already has a layout manager and an adapter when results arrive.
        binding?.listNegociationInProgress?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding?.listNegociationInProgress?.layoutManager = layoutManager
        adapter = NegotiationInProgressAdapter(
            this,
            this,
            negotiationId,
            anonymousTrading
        )
        SendCustomTracking(this, buildConstants).sendCustomtracking(
            CustomTrackingKeys.CLICAR_ASSOCIAR_VEICULO.idTipoAcao,
            negotiationId
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.store_list, menu)
        // Reuses the store_list menu and makes only its search item visible; the cast assumes its
        // action view is a SearchView.
        val searchView = menu.findItem(R.id.action_store_search)
        searchView.isVisible = true
        (searchView.actionView as SearchView).setOnQueryTextListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Other items return false so the system still gets to handle them.
                onBackPressed()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
        }
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The query is lowercased in the device locale and compared with lowercased name and plate
        // text. An empty query is contained in every string, so it brings back the whole list.
        val text = newText.lowercase(Locale.getDefault())
        val myList = mutableListOf<NegociationInProgressModel>()
        filteredVehiclesList = java.util.ArrayList()
        for (i in 0 until vehiclesList.size) {
            val vehicle = vehiclesList[i].veiculoInteresse
            val vehicleName = vehicle.marca.lowercase(Locale.getDefault())  +" "+
                    vehicle.modelo.lowercase(Locale.getDefault()) +" " +
                    vehicle.versao.lowercase(Locale.getDefault())
            // Year text is "manufacture/model", so the query "2020" matches a vehicle shown as
            // "2019/2020".
            val yearManufacture = "${vehicle.anoFabricacao}/${vehicle.anoModelo}"
            // Blank mileage becomes the "not informed" text; a digits-only value such as "45000"
            // is grouped in the device locale, giving "45,000 km" or "45.000 km"; anything else is
            // used as is with " km" added, so the query matches the text the user sees.
            val mileageVehicle = if (vehicle.quilometragem.isNullOrBlank()) this.getString(R.string.text_km_not_informed) else if (Regex("^[0-9]+$").matches(vehicle.quilometragem)) {
                "${NumberFormat.getIntegerInstance().format(vehicle.quilometragem.toInt())} km"
            } else vehicle.quilometragem + " km"
            val plaque = vehicle.placa.lowercase(Locale.getDefault())

            if (vehicleName.contains(text) ||
                yearManufacture.contains(text) ||
                mileageVehicle.contains(text) ||
                plaque.contains(text)
            ) {
                // myList and filteredVehiclesList get the same items: the first feeds the adapter,
                // the second the count label.
                myList.add(vehiclesList[i])
                filteredVehiclesList.add(vehiclesList[i])
            } else if (text == "") {
                myList.add(vehiclesList[i])
                filteredVehiclesList.add(vehiclesList[i])
            }
        }

        // The label uses plural text for two or more matches, singular text for one, and is hidden
        // when nothing matches.
        if (filteredVehiclesList.size > 1) {
            binding?.qtdNegociationsInProgress?.visibility = View.VISIBLE
            val qtd = getString(R.string.text_negociations_in_progress)
                .format(filteredVehiclesList.size)
            binding?.txtQtdNegociationsInProgress?.text = qtd
        } else if (filteredVehiclesList.size == 1) {
            binding?.qtdNegociationsInProgress?.visibility = View.VISIBLE
            val qtd = getString(R.string.text_negociation_in_progress)
                .format("1")
            binding?.txtQtdNegociationsInProgress?.text = qtd
        } else {
            binding?.qtdNegociationsInProgress?.visibility = View.GONE
        }

        adapter?.setItemView(myList, this@NegotiationInProgressActivity)
        adapter?.notifyDataSetChanged()
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets the SearchView run its default submit handling; the list is already
        // filtered as the user types.
        return false
    }

}
