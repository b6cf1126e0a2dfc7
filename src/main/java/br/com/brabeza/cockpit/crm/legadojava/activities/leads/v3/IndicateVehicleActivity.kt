/*
 * Shows a paged, searchable list of vehicles from IndicateVehicleViewModel and returns the
 * vehicles the user picked to the calling screen. onCreate sets up the toolbar, starts collecting
 * the view model's uiState, builds the adapter on the view model's listToSend, asks for the first
 * page and attaches scrollListener to load more pages. Each state either refreshes the list and
 * pre-marks the vehicles the caller sent in "listIndications", or closes the screen with result
 * code 5. Search text goes to filterVehicles, and the indicate button returns listToSend as JSON
 * with result code 1.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.databinding.ActivityIndicateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.IndicateVehicleAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.IndicateVehicleViewModel
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.IndicateVehicleViewModel.IndicateVehicleAction.ShowVehicleList
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.IndicateVehicleViewModel.IndicateVehicleAction.VehicleNotFound
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class IndicateVehicleActivity : BaseActivity(), SearchView.OnQueryTextListener {

    override fun sendAnalyticsOnStart() {}

    /**
     * Set by getContentViewFromBinding on its first call, so every use goes through ?. and is
     * skipped while it is null.
     */
    var binding: ActivityIndicateVehicleBinding? = null
    /**
     * Set in onCreate after the collector is launched, so the collector's adapter?. calls do
     * nothing for a state that arrives before it exists.
     */
    var adapter: IndicateVehicleAdapter? = null
    /**
     * Must be injected before viewModel is first read, because the lazy block below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var leadsCRMProvider: LeadsCRMProvider
    /**
     * Built on first access and shared with scrollListener, which reads hasNext, isLoading and
     * nextPage from it.
     */
    val viewModel: IndicateVehicleViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(IndicateVehicleViewModel::class.java)
    }

    companion object {
        /**
         * Result code sent with "listIndications" when the indicate button is pressed.
         */
        const val VEHICLES_SELECTED_TO_RETURN_WITH_SUCCESS = 1
        /**
         * Result code sent with an empty Intent when the screen closes on an error or on
         * VehicleNotFound.
         */
        const val VEHICLES_SELECTED_TO_RETURN_WITHOUT_SUCCESS = 5
    }

    /**
     * Inflates only once and caches the binding, so repeated calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityIndicateVehicleBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        leadsCRMProvider =
            RetrofitApiProvider.getRetrofit(
                this,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                true
            )
                .create(LeadsCRMProvider::class.java)

        binding?.activityAssociateVehicleToolbar?.let { setSupportActionBar(it) }
        supportActionBar?.title = getString(R.string.title_indicate_Vehicles)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        lifecycleScope.launch {
            // CREATED keeps the collector running from creation until destruction, even while the
            // screen is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { collectedState ->
                    collectedState.loading.let {
                        if (it) startLoadingSpinner() else stopLoading()
                    }
                    // Order decides the case: a state with loading true and callError set still
                    // maps to Loading, so the screen stays open until loading ends.
                    val action = when {
                        collectedState.loading -> BaseAction.Loading
                        collectedState.callError != null -> BaseAction.ShowError(
                            error = collectedState.callError
                        )

                        collectedState.isSucess() -> ShowVehicleList(collectedState.vehiclesList)
                        else -> VehicleNotFound
                    }
                    when (action) {
                        is BaseAction.ShowError -> {
                            // Any call error closes the screen, and the caller gets code 5 with no
                            // "listIndications" extra.
                            toast(getString(R.string.error_generic))
                            val resultIntent = Intent()
                            setResult(VEHICLES_SELECTED_TO_RETURN_WITHOUT_SUCCESS, resultIntent)
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        }

                        is VehicleNotFound -> {
                            toast(getString(R.string.error_vehicle_not_found))
                            val resultIntent = Intent()
                            setResult(VEHICLES_SELECTED_TO_RETURN_WITHOUT_SUCCESS, resultIntent)
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        }

                        is ShowVehicleList -> {
                            // Hands the page's vehicles to the adapter and redraws every row.
                            adapter?.setItemView(action.data, this@IndicateVehicleActivity, 0)
                            adapter?.notifyDataSetChanged()

                            // Vehicles the caller passed in are matched by id. If it passed ids 3
                            // and 7 and this page holds ids 1 to 10, rows 3 and 7 get isSelected =
                            // true and both go into listToSend.
                            intent.extras?.getString("listIndications")?.let { vehicles ->
                                val gson = Gson()
                                val type =
                                    object : TypeToken<List<AssociateVehicleModel>>() {}.type
                                val vehiclesSelected: List<AssociateVehicleModel> = gson.fromJson(vehicles, type)

                                // Each page delivered runs this again, so a vehicle already in
                                // listToSend is not added to it a second time.
                                action.data.forEach { vehicleReceived ->
                                     vehiclesSelected.forEach { vehicleSelected ->
                                         if(vehicleSelected.id == vehicleReceived.id){
                                             vehicleReceived.isSelected = true
                                             if (viewModel.listToSend.none { it.id == vehicleSelected.id }) {
                                                 viewModel.listToSend.add(vehicleSelected)
                                             }
                                         }
                                     }
                                }
                            }
                        }

                    }
                }
            }
        }

        binding?.listIndicateVehicle?.run {
            setHasFixedSize(true)
        }
        binding?.listIndicateVehicle?.run {
            setLayoutManager(LinearLayoutManager(this@IndicateVehicleActivity))
        }
        // The adapter receives the view model's own listToSend, so the button below sends whatever
        // that shared list holds.
        adapter = IndicateVehicleAdapter(
            this@IndicateVehicleActivity,
            this@IndicateVehicleActivity,
            viewModel.listToSend
        )
        binding?.listIndicateVehicle?.adapter = adapter
        binding?.buttonIndicateVehicle?.setOnClickListener {
            val resultIntent = Intent()
            // The chosen vehicles go back as JSON under "listIndications", the form the message screen reads.
            resultIntent.putExtra(
                "listIndications",
                Gson().toJson(viewModel.listToSend)
            )
            // Code 1 is sent even when nothing was chosen; in that case the extra holds the JSON
            // "[]".
            setResult(VEHICLES_SELECTED_TO_RETURN_WITH_SUCCESS, resultIntent)
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }

        // First fetch, made after the adapter is attached; later pages come from the scroll
        // listener.
        viewModel.getVehicles()

        binding?.listIndicateVehicle?.addOnScrollListener(
            scrollListener(this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.store_list, menu)

        // Reuses the store_list menu, makes only its search item visible and routes query text to
        // this activity.
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.action_store_search)
        searchMenuItem.isVisible = true
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts like back and uses the same slide animation as the other
                // exits.
                onBackPressedDispatcher.onBackPressed()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
        }

        // Other menu items are not handled here.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Filters on every keystroke, using text lowercased with the device locale.
        viewModel.filterVehicles(newText.lowercase(Locale.getDefault()))
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit to the SearchView's default handling, because filtering
        // already happened as the user typed.
        return false
    }

    /**
     * Adds 80 dp of bottom padding converted to pixels; at density 2.0 that is 160 px. Any
     * exception is only logged.
     */
    fun paddingRecyclerView() {
        try {
            val scale = resources.displayMetrics.density
            val pixels = (80 * scale).toInt()
            binding?.listIndicateVehicle?.setPadding(0, 0, 0, pixels)
        } catch (ne: Exception) {
            Log.e("Associar veiculo", ne.message.toString())
        }
    }
}
