/*
 * Shows the cities of one state in a searchable list. onCreate reads the state id from the
 * launching intent, sends it to getlistCity and, on success, turns the JSON array into
 * ListCityModel objects kept twice: arrayList as the full result and listCityModels as the list
 * given to CityAdapter. The search box in the toolbar menu calls onQueryTextChange, which rebuilds
 * listCityModels from arrayList on every keystroke. The spinner started in onCreate is stopped on
 * success, on an unsuccessful response and on network failure.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.databinding.ActivityListCityBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.CityAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListCityModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import androidx.viewbinding.ViewBindings
import java.util.LinkedList
import java.util.Locale
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListCityActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Built once by getContentViewFromBinding; every later use is null-safe, so views are only
     * touched once it exists.
     */
    private var binding: ActivityListCityBinding? = null
    private var adapter: CityAdapter? = null
    private var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Full, unfiltered result of the last successful request, and the source that every filter
     * pass reads from.
     */
    private val arrayList = ArrayList<ListCityModel>()
    /**
     * Visible subset given to the adapter; replaced by a new LinkedList on each response, then
     * cleared and refilled in place by the filter.
     */
    private var listCityModels: MutableList<ListCityModel> = mutableListOf()

    /**
     * Inflates the layout by hand and checks the toolbar, recycler view and progress bar in that
     * order; the progress bar is only checked for presence, not stored. Later calls return the
     * cached root without inflating again.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            val inflate = layoutInflater.inflate(R.layout.activity_list_city, null, false)

            // Tracks the view that is being looked up, for the error message
            var id = R.id.activity_city_schedule_toolbar
            val rawValue: View? = ViewBindings.findChildViewById(inflate, R.id.activity_city_schedule_toolbar)
            if (rawValue != null) {
                id = R.id.list_city_schedule_recycler_view
                val rawValue2: View? = ViewBindings.findChildViewById(inflate, R.id.list_city_schedule_recycler_view)
                if (rawValue2 != null) {
                    id = R.id.progressBar
                    if (ViewBindings.findChildViewById(inflate, id) as ProgressBar? != null) {
                        val activityStateToolbar = rawValue as Toolbar
                        val listScheduleRecyclerView = rawValue2 as androidx.recyclerview.widget.RecyclerView
                        this.binding = ActivityListCityBinding(
                            inflate as LinearLayout,
                            activityStateToolbar,
                            listScheduleRecyclerView
                        )
                        return this.binding?.root
                    }
                }
            }
            // id still holds the first lookup that failed, so the exception names that view, e.g.
            // the recycler view when only the toolbar was found.
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return binding?.root
    }

    /**
     * Returning false leaves submit handling to the SearchView; filtering happens only as the text
     * changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    /**
     * Case-insensitive substring match on nome in the default locale: with Santos and São Paulo
     * loaded, "SAN" keeps only Santos and "paulo" keeps São Paulo. Before the request returns,
     * arrayList is empty, so any query gives an empty list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val filter = newText.lowercase(Locale.getDefault()).lowercase(Locale.getDefault())

        listCityModels.clear()
        // An empty query restores the whole result set.
        if (filter.isEmpty()) {
            listCityModels.addAll(arrayList)
        } else {
            for (value in arrayList) {
                val text = value.nome.lowercase(Locale.getDefault())
                if (text.contains(filter)) listCityModels.add(value)
            }
        }

        // No new setItemView call is made here; the same list object was changed in place.
        adapter?.notifyDataSetChanged()

        return true
    }

    override fun sendAnalyticsOnStart() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If binding is still null at this point, each of these safe calls is skipped and no list
        // appears.
        binding?.listCityScheduleRecyclerView?.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)

        binding?.listCityScheduleRecyclerView?.layoutManager = layoutManager

        adapter = CityAdapter(this)

        setSupportActionBar(binding?.activityCityScheduleToolbar)

        supportActionBar?.title = getString(R.string.title_select_city)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        startLoadingSpinner()

        // Falls back to 0 when the caller passed no id_estado, and that 0 is still sent as the
        // request parameter.
        val idEstado = intent.getIntExtra("id_estado", 0)

        //Create retrofit builder

        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        ).create(LeadsCRMProvider::class.java)

        val sharedPreferences = SharedPreferencesUtil(this)

        val userHash = sharedPreferences.get(
            "br.com.brabeza.revendedor.user-hash",
            ""
        )

        val mParams: HashMap<String, Any> = HashMap()
        mParams["id_estado"] = idEstado

        val call = leadsCRMProvider?.getlistCity(mParams)

        call?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A non-success status leaves both lists as they were but still reaches
                // stopLoading.
                if (response.isSuccessful) {
                    val array = ArraysUtilJVM.jsonArrayDeserializer(response)
                    val output = Gson().fromJson(array.toString(), Array<ListCityModel>::class.java)
                    arrayList.clear()
                    // arrayList and listCityModels are separate copies, so clearing listCityModels
                    // while filtering never empties the full result.
                    arrayList.addAll(LinkedList(listOf(*output)))
                    listCityModels = LinkedList(listOf(*output))
                    // The adapter is attached only once data exists, so the list stays blank until
                    // the first successful response.
                    binding?.listCityScheduleRecyclerView?.adapter = adapter
                    adapter?.setItemView(listCityModels)
                    adapter?.notifyDataSetChanged()
                }
                stopLoading()
            }

            // A network error only hides the spinner; no message is shown.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                stopLoading()
            }
        })
    }

    /**
     * Reuses the store_list menu and forces its search item visible; the actionView must be a
     * SearchView or the cast throws.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.store_list, menu)

        val searchItem = menu.findItem(R.id.action_store_search)
        searchItem.isVisible = true
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate closes the screen with the same slide animation as
            // back.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
