/*
 * Shows a list of vehicle brands to pick from. onCreate calls init first, because init assigns the
 * lateinit model and vehicleType that onCreate then uses. It then starts a loading spinner, asks
 * the view model for brands of the chosen vehicle type, and observes the result through
 * RedirectObserver.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityListBrandsBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.BrandAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.VisualBrand
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listbrandsviewmodel.ListBrandsViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ListBrandsActivity : BaseActivity() {
    private var binding: ActivityListBrandsBinding? = null
    val clickListenerBrands = BrandClickListener(this)
    lateinit var vehicleType: String
    lateinit var model: ListBrandsViewModel
    var visualBrands: List<VisualBrand>? = null
    lateinit var brandAdapter: BrandAdapter

    /**
     * Inflates the binding only on the first call, so later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityListBrandsBinding.inflate(layoutInflater)
        }

        return binding?.root
    }

    private fun init() {
        model = ViewModelProvider(this).get(ListBrandsViewModel::class.java)

        val intent = this.intent
        // The cast throws if the "carOrBike" extra is absent, because a null result cannot be cast
        // to the non-null Boolean.
        val isCar = intent.getSerializableExtra("carOrBike") as Boolean

        // true gives "1" and false gives "2"; this string is what requestBrands receives.
        vehicleType = if (isCar) "1" else "2"

        this.setSupportActionBar(binding?.activityBrandsToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = this.getString(R.string.title_select_brand)

        binding?.activityBrandsToolbar?.setNavigationOnClickListener(NavigationClickListener(this))

        binding?.listBrandsRecycler?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding?.listBrandsRecycler?.layoutManager = layoutManager
        binding?.listBrandsRecycler?.isNestedScrollingEnabled = false

        // The adapter gets the recycler only after its layout manager is set.
        brandAdapter = BrandAdapter(this, binding?.listBrandsRecycler, clickListenerBrands)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()

        startLoadingSpinner()

        val baseUrl =  buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
        model.requestBrands(this, vehicleType, baseUrl)
        model.brandsList.observeWithRedirect(this, RedirectObserver(this))
    }

    /**
     * Left empty, so this screen sends no analytics on start.
     */
    override fun sendAnalyticsOnStart() {
    }
}
