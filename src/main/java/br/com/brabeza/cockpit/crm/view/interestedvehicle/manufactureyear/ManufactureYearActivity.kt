/*
 * Lets the user pick a model year from the years in the VersionModel passed in the starting
 * intent, then a manufacture year from a selector dialog, and returns both years to the caller.
 * onCreate runs init first, which sets up the view model, list adapter and toolbar, and then fills
 * the adapter. A tap in the list stores yearModel and opens ManufactureYearSelectorFragment. Its
 * callback, onManufactureYearSelected, puts both years in the result under code 3 and finishes.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityListManufactureYearBinding
import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.ManufactureYearAdapter
import br.com.brabeza.cockpit.crm.legadojava.fragment.estoque.ManufactureYearSelectorFragment
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.manufactureyearviewmodel.ManufactureYearViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ManufactureYearActivity : BaseActivity(),
    ManufactureYearSelectorFragment.ManufactureYearSelectorListener {

    var binding : ActivityListManufactureYearBinding? = null
    lateinit var model: ManufactureYearViewModel
    lateinit var versionAdapter: ManufactureYearAdapter
    lateinit var yearModel : String
    // A picked model year asks for the manufacture year: that year or the one before.
    val clickListenerVersions = ManufactureYearAdapter.ManufactureYearAdapterClickListener { year ->
        yearModel = year
        ManufactureYearSelectorFragment().apply {
            // For "2020" this gives ["2020", "2019"]; a year that does not parse as a number gives
            // only itself, since listOfNotNull drops the null.
            years = listOfNotNull(year, year.toIntOrNull()?.minus(1)?.toString())
            listener = this@ManufactureYearActivity
        }.show(supportFragmentManager, "manufactureYear")
    }

    override fun sendAnalyticsOnStart() {}

    // Inflates the layout only on the first call
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityListManufactureYearBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    fun init() {
        model = ViewModelProvider(this).get(ManufactureYearViewModel::class.java)
        binding?.listYearRecycler?.setHasFixedSize(true)
        binding?.listYearRecycler?.layoutManager = LinearLayoutManager(this)
        binding?.listYearRecycler?.isNestedScrollingEnabled = false
        versionAdapter = ManufactureYearAdapter(this, binding?.listYearRecycler, clickListenerVersions)
        setSupportActionBar(binding?.activityFilterToolbar)
        // The !! relies on setSupportActionBar just above having installed the toolbar; with no
        // action bar these calls throw.
        this.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setHomeButtonEnabled(true)
        title = getString(R.string.title_fragment_year_manu)

        binding?.activityFilterToolbar?.setNavigationOnClickListener {
            this.onBackPressed()
            overridePendingTransition(
                R.anim.slide_out,
                R.anim.slide_out_finish
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must come first, because the lateinit versionAdapter used below is assigned there.
        init()
        // The cast throws if the extra is missing or is not a VersionModel. When anosModelo is
        // null, the adapter is never updated.
        if((intent.getSerializableExtra("VersionVehicleForList") as VersionModel)
                .anosModelo != null) {
            versionAdapter.update((intent.getSerializableExtra("VersionVehicleForList") as VersionModel)
                .anosModelo)
        }
    }

    override fun onManufactureYearSelected(manufactureYearSelected: String) {
        val intent = Intent()
        // yearModel is the model year picked in the list before the selector opened.
        intent.putExtra("ManufactureYearVehicleMod", yearModel)
        intent.putExtra("ManufactureYearVehicleFab", manufactureYearSelected)
        setResult(3, intent)
        finish()
        // Uses the same slide transition as the toolbar's back navigation in init.
        overridePendingTransition(
            R.anim.slide_out,
            R.anim.slide_out_finish
        )
    }
}
