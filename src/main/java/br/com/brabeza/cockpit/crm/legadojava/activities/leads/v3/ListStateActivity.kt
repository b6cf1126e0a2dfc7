/*
 * Shows the states returned by getListState in a searchable list, with no request parameters.
 * onCreate starts the spinner and enqueues the call; on success the JSON array becomes
 * ListStateModel objects stored as a full copy in arrayList and a separate visible copy in
 * listStateModels, which StateAdapter displays. Typing in the menu's SearchView calls
 * onQueryTextChange, which rebuilds the visible copy from the full one. Every outcome of the call
 * ends with stopLoading.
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
import br.com.brabeza.cockpit.crm.databinding.ActivityListStateBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.StateAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListStateModel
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

class ListStateActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Set once by getContentViewFromBinding; later accesses are all null-safe.
     */
    private var binding: ActivityListStateBinding? = null
    private var adapter: StateAdapter? = null
    private var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Unfiltered states from the last successful response; filtering only reads it.
     */
    private val arrayList = ArrayList<ListStateModel>()
    /**
     * List passed to StateAdapter; each response replaces it, each filter pass clears and refills
     * it.
     */
    private var listStateModels: MutableList<ListStateModel> = mutableListOf()
    /**
     * Kept after onCreateOptionsMenu; no other code shown here reads it.
     */
    private var searchView: SearchView? = null

    /**
     * Looks up the toolbar, recycler view and progress bar in that order and builds the binding
     * only if all three exist; the progress bar is checked but not kept. A repeat call returns the
     * stored root.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            val inflate = layoutInflater.inflate(R.layout.activity_list_state, null, false)

            // Tracks the view that is being looked up, for the error message
            var id = R.id.activity_state_schedule_toolbar
            val rawValue: View? = ViewBindings.findChildViewById(inflate, R.id.activity_state_schedule_toolbar)
            if (rawValue != null) {
                id = R.id.list_state_schedule_recycler_view
                val rawValue2: View? = ViewBindings.findChildViewById(inflate, R.id.list_state_schedule_recycler_view)
                if (rawValue2 != null) {
                    id = R.id.progressBar
                    if (ViewBindings.findChildViewById(inflate, id) as ProgressBar? != null) {
                        val activityStateToolbar = rawValue as Toolbar
                        val listScheduleRecyclerView = rawValue2 as androidx.recyclerview.widget.RecyclerView
                        this.binding = ActivityListStateBinding(
                            inflate as LinearLayout,
                            activityStateToolbar,
                            listScheduleRecyclerView
                        )
                        return this.binding?.root
                    }
                }
            }
            // Names whichever lookup failed first, since id is advanced only after each earlier
            // view is found.
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return binding?.root
    }

    override fun onQueryTextSubmit(query: String): Boolean = false

    /**
     * Keeps states whose nome contains the query anywhere, ignoring case in the default locale:
     * with Paraná and Pará, "par" keeps both and "ná" keeps only Paraná.
     */
    override fun onQueryTextChange(newText: String) : Boolean {
        val filter = newText.lowercase(Locale.getDefault()).lowercase(Locale.getDefault())

        listStateModels.clear()
        // An empty query brings back every state.
        if (filter.isEmpty()) {
            listStateModels.addAll(arrayList)
        } else {
            for (value in arrayList) {
                val text = value.nome.lowercase(Locale.getDefault())
                if (text.contains(filter)) listStateModels.add(value)
            }
        }

        // The adapter is only notified; the list object it was given earlier is the one just
        // refilled.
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

        // These safe calls do nothing if binding is still null here, leaving the screen without a
        // list.
        binding?.listStateScheduleRecyclerView?.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)

        binding?.listStateScheduleRecyclerView?.layoutManager = layoutManager

        adapter = StateAdapter(this)

        setSupportActionBar(binding?.activityStateScheduleToolbar)

        supportActionBar?.title = getString(R.string.title_select_State)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        startLoadingSpinner()

        //Create retrofit builder

        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        ).create(LeadsCRMProvider::class.java)

        // The state list needs no parameters, unlike the city request.
        val call = leadsCRMProvider?.getListState()

        call?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Parsing runs only for a successful status; any other status keeps the current
                // lists and just stops the spinner.
                if (response.isSuccessful) {
                    val array = ArraysUtilJVM.jsonArrayDeserializer(response)
                    val output = Gson().fromJson(array.toString(), Array<ListStateModel>::class.java)
                    arrayList.clear()
                    // Two independent copies of the same result, so filtering the visible one
                    // never loses data.
                    arrayList.addAll(LinkedList(listOf(*output)))
                    listStateModels = LinkedList(listOf(*output))
                    // The RecyclerView gets its adapter only here, once data has arrived.
                    binding?.listStateScheduleRecyclerView?.adapter = adapter
                    adapter?.setItemView(listStateModels)
                    adapter?.notifyDataSetChanged()
                }
                stopLoading()
            }

            // On failure the spinner is hidden and the list stays as it was.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                stopLoading()
            }
        })

    }

    /**
     * Uses the store_list menu and makes its search item visible; a non-SearchView actionView
     * would fail the cast.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.store_list, menu)

        val searchItem = menu.findItem(R.id.action_store_search)
        searchItem.isVisible = true
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is the up arrow turned on in onCreate; it finishes with the same transition
            // used by back.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
