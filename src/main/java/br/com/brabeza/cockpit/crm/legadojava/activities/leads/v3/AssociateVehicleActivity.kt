/*
 * Lists vehicles that can be associated with a negotiation and lets the user filter them by text.
 * onCreate reads intent extras to pick one of three button layouts, builds the Retrofit provider
 * and starts the fetch through getListVehicles, which pull-to-refresh also reruns. The response
 * fills vehiclesList and hands it to the adapter; in financing mode, entries with
 * isFlagForaEstoque set are skipped. onQueryTextChange then rebuilds the shown list from
 * vehiclesList on every keystroke. isStoreFlow is set in onCreate and silences error toasts;
 * together with the StoreFlow extra, it decides which buttons stay visible.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.databinding.ActivityAssociateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.AssociateVehicleAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivityApplyClickListener
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivityCleanClickListener
import br.com.brabeza.cockpit.crm.view.interestedvehicle.AddInterestedVehicleActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import java.text.NumberFormat
import java.util.HashMap
import java.util.regex.Pattern

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssociateVehicleActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Created lazily by getContentViewFromBinding; every view access below uses safe calls, so a
     * null binding turns those steps into no-ops.
     */
    var binding: ActivityAssociateVehicleBinding? = null
    var adapter: AssociateVehicleAdapter? = null
    var selectedVehicle: AssociateVehicleModel? = null
        internal set
    /**
     * Full result of the last successful fetch; filtering always starts from this list, never from
     * the filtered one.
     */
    private var vehiclesList: MutableList<AssociateVehicleModel> = ArrayList()
    /**
     * After a fetch this is the same list object as vehiclesList; each query change replaces it
     * with a new list of matches, so filtering never shrinks vehiclesList.
     */
    var filteredVehiclesList: MutableList<AssociateVehicleModel> = ArrayList()
    var leadsCRMProvider: LeadsCRMProvider? = null

    var vehicleFinancing: AssociateVehicleModel? = null

    /** Negotiation ID*/
    var negotiationId: Int = 0
    /** Indicates when the screen was opened from the financing flow.*/
    private var isSimulateFinancing: Boolean = false
    /** Indicates when the user is in the store flow.*/
    var isStoreFlow:Boolean = false

    override fun sendAnalyticsOnStart() {}

    /**
     * Inflates the binding on the first call only, so later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View {
        return if (binding == null) {
            binding = ActivityAssociateVehicleBinding.inflate(layoutInflater)
            binding!!.root
        } else binding!!.root
    }

    private fun getListVehicles() {

        // Any SimulateFinancing extra, whatever its value, turns on financing mode.
        if (intent.hasExtra("SimulateFinancing")) isSimulateFinancing = true

        if (intent.hasExtra("requester")) {
            // The FROM_FINANCING requester also enables financing mode and hides the add and next
            // buttons, removing the bottom padding they needed.
            if (intent.getStringExtra("requester") == "FROM_FINANCING") {
                isSimulateFinancing = true
                binding?.addVehicleInterest?.visibility = View.GONE
                binding?.buttonNextStep?.visibility = View.GONE
                unPaddingRecyclerView()
            }
        }

        startLoadingSpinner()
        // An empty map is sent, so the request carries no parameters.
        val param: Map<String, Any> = HashMap()
        val call = leadsCRMProvider?.getListVehicles(param as HashMap<String, Any>)
        call?.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Both callbacks stop the refresh indicator and the spinner first, so neither
                // stays visible on any outcome.
                binding?.srlAssociateVehicle?.isRefreshing = false
                stopLoading()
                if(!isStoreFlow){
                    toast(getString(R.string.error_associate_vehicle))
                }

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                binding?.srlAssociateVehicle?.isRefreshing = false
                stopLoading()
                if (response.isSuccessful) {
                    // A successful code other than 200, such as 204, is treated as having no
                    // vehicles.
                    if (response.code() == 200) {
                        val returnJson =
                            ArraysUtilJVM.jsonFullObjectDeserializer(response).optJSONArray("Retorno")

                        // Any exception while reading or parsing the array falls into the catch
                        // below, which shows the generic error outside the store flow.
                        try {
                            if (returnJson.length() > 0) {
                                // A fresh list replaces the old one, so a refresh keeps no stale
                                // entries.
                                vehiclesList = ArrayList()
                                for (i in 0 until returnJson.length()) {
                                    val registros : AssociateVehicleModel = Gson().fromJson(
                                        returnJson.get(i).toString(),
                                        AssociateVehicleModel::class.java
                                    )
                                    // Example: 5 records with 2 flagged show 3 in financing mode
                                    // and all 5 otherwise.
                                    if (isSimulateFinancing) {
                                        if(!registros.isFlagForaEstoque){
                                            vehiclesList.add(registros)
                                        }
                                    }else{
                                        vehiclesList.add(registros)
                                    }
                                }

                                // onCreate assigns adapter only after enqueuing this request; the
                                // callback reads it when the response arrives.
                                binding?.listAssociateVehicle?.adapter = adapter
                                adapter?.setItemView(vehiclesList, this@AssociateVehicleActivity, 0)
                                adapter?.notifyDataSetChanged()

                                // Aliases vehiclesList rather than copying it.
                                filteredVehiclesList = vehiclesList
                            } else {

                                if(!isStoreFlow){
                                    toast(getString(R.string.no_vehicle_to_associate))
                                }
                            }
                        } catch (e: Exception) {
                            stopLoading()
                            if(!isStoreFlow){
                                toast(getString(R.string.error_associate_vehicle))
                            }

                            Log.d("Associar veículo", e.message.toString())
                        }
                    } else {
                        if(!isStoreFlow){
                            toast(getString(R.string.no_vehicle_to_associate))
                        }

                    }
                } else {
                    if(!isStoreFlow){
                        toast(getString(R.string.error_associate_vehicle))
                    }

                }
            }
        })
    }

    /**
     * The provider is built first because getListVehicles, called further down, needs it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.leadsCRMProvider = RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true).create(LeadsCRMProvider::class.java)

        // Defaults to 0 when the extra is absent; the value is forwarded to
        // AddInterestedVehicleActivity.
        this.negotiationId = intent.getIntExtra("idNegociacao", 0)

        // Store flow shows the button area with next-step and add-interest buttons, hides the
        // associate button, and pads the list so its last row clears the buttons.
        if(intent.hasExtra("StoreFlow")){
            binding?.buttonAreaAssociateVehicle?.visibility = View.VISIBLE
            binding?.buttonAssociateVehicle?.setOnClickListener(FilterCRMActivityApplyClickListener(this, 1))
            binding?.buttonAssociateVehicle?.visibility = View.GONE
            binding?.buttonNextStep?.visibility = View.VISIBLE
            binding?.addVehicleInterest?.visibility = View.VISIBLE
            paddingRecyclerView()
            isStoreFlow = true

        } else if (!intent.hasExtra("reAssociateVehicle")
            && !intent.hasExtra("identifyVehicle")) {
            // Plain association mode only wires the associate button; visibility stays as the
            // layout defines it.
            binding?.buttonAssociateVehicle?.setOnClickListener(FilterCRMActivityApplyClickListener(this, 1))
        } else {
            // Re-association or identification mode shows the add-interest button but hides both
            // the associate and next-step buttons.
            binding?.buttonAreaAssociateVehicle?.visibility = View.VISIBLE
            binding?.addVehicleInterest?.visibility = View.VISIBLE
            binding?.buttonAssociateVehicle?.visibility = View.GONE
            binding?.buttonNextStep?.visibility = View.GONE
            binding?.buttonAssociateVehicle?.setOnClickListener(FilterCRMActivityApplyClickListener(this, 1))
            paddingRecyclerView()
        }

        // Pull-to-refresh reruns the full fetch, intent checks included.
        binding?.srlAssociateVehicle?.setOnRefreshListener { getListVehicles() }

        if (binding?.activityAssociateVehicleToolbar != null) {
            setSupportActionBar(binding?.activityAssociateVehicleToolbar)
        }
        supportActionBar?.title = getString(R.string.associate_vehicle_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        getListVehicles()

        binding?.listAssociateVehicle?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding?.listAssociateVehicle?.layoutManager = layoutManager
        adapter = AssociateVehicleAdapter(this, this)

        binding?.buttonNextStep?.setOnClickListener(FilterCRMActivityCleanClickListener(this, 1))

        binding?.addVehicleInterest?.setOnClickListener {
            startActivity(Intent(this, AddInterestedVehicleActivity::class.java).putExtra("idNegociacao", negotiationId))
        }
    }

    override  fun onCreateOptionsMenu(menu:Menu):Boolean{
        val inflater = menuInflater
        inflater.inflate(R.menu.store_list,menu)
        // Reuses the store_list menu, forces its search item visible and routes its text changes
        // to onQueryTextChange.
        menu.findItem(R.id.action_store_search).apply {
            isVisible  = true
            (actionView as SearchView).setOnQueryTextListener(this@AssociateVehicleActivity)
        }
        return true
    }
    /**
     * Home leaves with the slide-out animation; other items return false so default handling
     * applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
        }
        return false
    }

    /**
     * Returns false because filtering already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // While searching, the store flow keeps its buttons and padding; other flows hide the
        // button area and drop the padding.
        if (intent.hasExtra("StoreFlow")) {

            binding?.buttonNextStep?.visibility = View.VISIBLE
            binding?.addVehicleInterest?.visibility = View.VISIBLE
            paddingRecyclerView()
        } else {
            binding?.buttonAreaAssociateVehicle?.visibility = View.GONE
            unPaddingRecyclerView()
        }

        // Lowercased with the default locale like the name and plate fields below, so those
        // matches ignore case.
        val strToUpperCase = newText.toLowerLocale()

        val filteredList: MutableList<AssociateVehicleModel> =
            java.util.ArrayList<AssociateVehicleModel>()

        filteredVehiclesList = ArrayList()

        // An item matches if the query is a substring of its brand/model/version line, its years,
        // its km text or its plate; since every string contains the empty string, an empty query
        // keeps all items.
        for (item in vehiclesList) {
            val vehicleNameSearch =
                ("${item.marca.toLowerLocale()} ${item.modelo.toLowerLocale()} ${item.versao.toLowerLocale()}")

            // Example: anoFabricacao 2019 and anoModelo 2020 give 2019/2020, so the query 19/20
            // matches.
            val vehicleModelYearSearch =
                ("${item.anoFabricacao}/${item.anoModelo}")


            // A blank km is matched against the not-informed text; a digits-only km is grouped by
            // the default locale, so 45000 becomes 45,000 in an English locale, followed by the
            // kilometer_input_km string; any other km is used unchanged.
            val vehicleKmSearch = if (item.km.isNullOrBlank()) {
                getString(R.string.text_km_not_informed)
            } else {
                val pattern = Pattern.compile("^[0-9]*$")
                val matcher = pattern.matcher(item.km)
                if (matcher.matches()){
                    NumberFormat.getIntegerInstance().format(item.km.toInt()) + " " +
                            getString(R.string.kilometer_input_km)
                } else {
                    item.km + " " + getString(R.string.kilometer_input_km)
                }

            }


            val vehiclePlateSearch = item.placa.toLowerLocale()

            if (vehicleNameSearch.contains(strToUpperCase) || vehicleModelYearSearch.contains(
                    strToUpperCase
                ) || vehicleKmSearch.contains(strToUpperCase) || vehiclePlateSearch.contains(
                    strToUpperCase
                )
            ) {
                filteredList.add(item)
                filteredVehiclesList.add(item)
            } else {
                if (strToUpperCase == "") {
                    filteredList.add(item)
                    filteredVehiclesList.add(item)
                }
            }
        }
        // filteredList and filteredVehiclesList hold the same items; the adapter receives
        // filteredList.
        adapter?.setItemView(filteredList, this@AssociateVehicleActivity, 0)
        adapter?.notifyDataSetChanged()

        return true
    }

    /**
     * Converts 80dp to pixels with the screen density: at density 2.0 the bottom padding is 160px,
     * leaving room for the bottom buttons.
     */
    fun paddingRecyclerView() {
        try {
            val scale = this.resources.displayMetrics.density
            val px = (80 * scale).toInt()

            binding?.listAssociateVehicle?.setPadding(0, 0, 0, px)
        } catch (e: Exception) {
            Log.e("Associar veiculo", e.message.toString())
        }
    }

    /**
     * Resets the bottom padding to zero for layouts whose bottom buttons are hidden.
     */
    private fun unPaddingRecyclerView() {
        try {
            val scale = this.resources.displayMetrics.density
            val px = (0 * scale).toInt()

            binding?.listAssociateVehicle?.setPadding(0, 0, 0, px)
        } catch (e: Exception) {
            Log.e("Associar veiculo", e.message.toString())
        }
    }

}
