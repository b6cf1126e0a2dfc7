/*
 * Walks the user through picking a vehicle of interest for a negotiation: brand, then model, then
 * version, then model/manufacture year, each on its own screen started for a result. Each picked
 * value is kept in a field and shown in a label. Picking an earlier step clears every later one,
 * and switching between car and bike clears brand, model and version. The add button sends the
 * picks to AddInterestVehicleViewModel.addNewVehicle and watches sucessRequest. When that fires,
 * the screen waits five seconds and then finishes with RESULT_OK.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle

import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.databinding.ActivityAddInterestedVehicleBinding
import br.com.brabeza.cockpit.crm.domain.modellist.ModelList
import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear.ManufactureYearActivity
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.AddInterestVehicleViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class AddInterestedVehicleActivity : BaseActivity(), View.OnClickListener {

    private var binding: ActivityAddInterestedVehicleBinding? = null
    /**
     * True means car and false means bike. The value goes to every picker and to addNewVehicle. It
     * also decides when the add button appears: after a model is picked for bikes, after a version
     * is picked for cars.
     */
    private var carOrBike: Boolean = true
    private var model: AddInterestVehicleViewModel? = null
    private var brand: Brand? = null
    private var modelVehicle: ModelList? = null
    private var version: VersionModel? = null
    /**
     * mod and fab are the model year and manufacture year strings returned by the year picker.
     * They are reset to empty whenever a brand, model or version is picked again.
     */
    private var mod: String = ""
    private var fab: String = ""
    /**
     * This comes from the "idNegociacao" extra in setup and is passed on to addNewVehicle. It
     * stays 0 when model is null.
     */
    private var negotiationId = 0
    /**
     * This is the inverse of the international flag. Only it decides whether the bike button is
     * visible.
     */
    private var isMotorcycle: Boolean = false

    /**
     * The binding is inflated on the first call only, and later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityAddInterestedVehicleBinding.inflate(layoutInflater)
        }
        return binding?.root

    }

    override fun sendAnalyticsOnStart() {}

    override fun setup() {
        // Everything in setup runs only when the whole flag chain is non-null. Otherwise init
        // never runs, so no click listeners are attached and model stays null.
        internationalModel?.internationalFlags?.isInternational?.let { international ->
            isMotorcycle = !international
            binding?.bikeSelectedButton?.visibility(isMotorcycle)
            init()
            // init has just assigned model, so this branch reads the negotiation id from the
            // launching intent.
            negotiationId = if (model != null) intent.getSerializableExtra("idNegociacao") as Int else 0
        }
    }

    private fun init() {
        model = ViewModelProvider(this).get(AddInterestVehicleViewModel::class.java)
        setSupportActionBar(binding?.activityInterestedToolbar)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.close_button_android)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.add_vehicle_title)
        binding?.activityInterestedToolbar?.setNavigationOnClickListener { onBackPressed() }
        binding?.constraintClickListenerMarca?.setOnClickListener(this)
        binding?.constraintClickListenerModelo?.setOnClickListener(this)
        binding?.constraintClickListenerVersao?.setOnClickListener(this)
        binding?.constraintClickListenerAnoModelo?.setOnClickListener(this)
        binding?.addInterestedVehicle?.setOnClickListener(this)
        binding?.carSelectedButton?.setOnClickListener {
            carOrBike = true
            cleanTextsAndModelsChangeTypeVehicle()
        }
        binding?.bikeSelectedButton?.setOnClickListener {
            carOrBike = false
            cleanTextsAndModelsChangeTypeVehicle()
        }
    }

    /**
     * Clears the four labels and the brand, model and version picks, so that picks made for one
     * vehicle type cannot carry over to the other.
     */
    fun cleanTextsAndModelsChangeTypeVehicle() {
        binding?.textViewMarcaSecond?.text = ""
        binding?.textViewModeloSecond?.text = ""
        binding?.textViewVersaoSecond?.text = ""
        binding?.textViewAnoModeloSecond?.text = ""

        brand = null
        modelVehicle = null
        version = null
    }

    // Each picker screen answers with the request code it was started with:
    // 0 brand, 1 model, 2 version, 3 model/manufacture year.
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result is taken only when resultCode equals the request code of its step and data is
        // present. For example, a brand picked on request 0 must come back with resultCode 0.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            // A new brand invalidates the model, version and years, so all of them and their
            // labels are cleared.
            brand = data.getSerializableExtra("BrandVehicle") as Brand
            binding?.textViewMarcaSecond?.text = brand!!.name
            modelVehicle = null
            version = null
            binding?.textViewModeloSecond?.text = ""
            binding?.textViewVersaoSecond?.text = ""
            binding?.textViewAnoModeloSecond?.text = ""
            mod = ""
            fab = ""
        } else if (requestCode == 1 && resultCode == 1 && data != null) {
            modelVehicle = data.getSerializableExtra("ModelVehicle") as ModelList
            binding?.textViewModeloSecond?.text = modelVehicle!!.nomeModelo
            if (!carOrBike) binding?.addInterestedVehicle?.visibility = View.VISIBLE
            version = null
            binding?.textViewVersaoSecond?.text = ""
            binding?.textViewAnoModeloSecond?.text = ""
            mod = ""
            fab = ""

        } else if (requestCode == 2 && resultCode == 2 && data != null) {
            version = data.getSerializableExtra("VersionVehicle") as VersionModel
            binding?.textViewVersaoSecond?.text = version!!.nome
            if (carOrBike) binding?.addInterestedVehicle?.visibility = View.VISIBLE
            binding?.textViewAnoModeloSecond?.text = ""
            mod = ""
            fab = ""

        } else if (requestCode == 3 && resultCode == 3 && data != null) {
            // Both years come back as strings, and the label joins them as mod/fab. For example,
            // mod "2021" and fab "2020" display as "2021/2020".
            mod = data.getSerializableExtra("ManufactureYearVehicleMod") as String
            fab = data.getSerializableExtra("ManufactureYearVehicleFab") as String
            binding?.textViewAnoModeloSecond?.text = "$mod/$fab"
        }
    }

    override fun onClick(v: View?) {
        // The tapped view is matched against the binding's views by equality, so any view not
        // listed here does nothing.
        when (v) {
            binding?.constraintClickListenerMarca -> {
                val intent = Intent(this, ListBrandsActivity::class.java)
                intent.putExtra("carOrBike", carOrBike)
                startActivityForResult(
                    intent,
                    0,
                    ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                )
            }
            binding?.constraintClickListenerModelo -> {
                // Each picker requires the step before it. The model list needs a brand and
                // receives it as an extra so it can filter by that brand.
                if (brand != null) {
                    val intent = Intent(this, ListModelsActivity::class.java)
                    intent.putExtra("BrandVehicleForList", brand)
                    intent.putExtra("carOrBike", carOrBike)
                    startActivityForResult(
                        intent,
                        1,
                        ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                    )
                } else
                    toast(getString(R.string.select_brand))

            }
            binding?.constraintClickListenerVersao -> {

                if (modelVehicle != null) {
                    val intent = Intent(this, ListVersionsActivity::class.java)
                    intent.putExtra("ModelVehicleForList", modelVehicle)
                    intent.putExtra("carOrBike", carOrBike)
                    startActivityForResult(
                        intent,
                        2,
                        ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                    )
                } else
                    toast(getString(R.string.select_brand))

            }
            binding?.constraintClickListenerAnoModelo -> {
                // The year picker receives the chosen version, so it can only open after a version
                // has been picked.
                if (version != null) {
                    val intent = Intent(this, ManufactureYearActivity::class.java)
                    intent.putExtra("VersionVehicleForList", version)
                    intent.putExtra("carOrBike", carOrBike)
                    startActivityForResult(
                        intent,
                        3,
                        ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                    )
                } else
                    toast(getString(R.string.select_version))

            }
            binding?.addInterestedVehicle -> {
                // The button is disabled before the request starts so that repeated taps cannot
                // submit the same vehicle twice. Nothing in this class enables it again.
                binding?.addInterestedVehicle?.isEnabled = false
                // The request takes blank mod and fab strings when no year was picked. This
                // happens, for example, with a bike added straight after choosing its model.
                model?.addNewVehicle(
                    carOrBike,
                    brand,
                    modelVehicle,
                    version,
                    fab,
                    mod,
                    negotiationId,
                    buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                    this
                )
                // The spinner starts only after the request has been dispatched. Nothing in this
                // class stops it; the screen finishes instead.
                startLoadingSpinner()
                // On success, the result is delayed 5000 ms on the main looper before RESULT_OK is
                // set and the activity finishes. This lets the caller know a vehicle was added.
                model?.sucessRequest?.observeWithRedirect(this) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK)
                        finish()
                    }, 5000)

                }
            }
        }
    }
}
