/*
 * Lists the versions of a vehicle model picked on an earlier screen, fetching them from the legacy
 * CRM base URL. init reads the car-or-bike flag into tipoVeiculo and sets up the ViewModel,
 * RecyclerView, adapter and toolbar. onCreate then builds a parameter map from that flag, the
 * ModelList extra and the stored user hash. It enqueues the request with a callback holding the
 * ViewModel and observes versionsList through VersionsObserver. Tapping a row goes to
 * VersionsClickListener, which hands the chosen version back to the caller.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions

import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivityListVersionsBinding
import br.com.brabeza.cockpit.crm.domain.modellist.ModelList
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.adapter.VersionsAdapter
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.versionsviewmodel.ListVersionsViewModel
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.versionsviewmodel.ListVersionsRequestCallback
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import com.torritec.sdk.camera.preview.photo.VersionsObserver

import dagger.hilt.android.EntryPointAccessors

import retrofit2.Call

class ListVersionsActivity : BaseActivity() {
    private val clickListenerVersions = VersionsClickListener(this)
    var versionAdapter: VersionsAdapter? = null
    private var binding: ActivityListVersionsBinding? = null
    lateinit var model: ListVersionsViewModel
    /**
     * Defaults to true but is always overwritten in init from the "carOrBike" extra; the cast
     * there throws if that extra is missing or is not a Boolean.
     */
    private var tipoVeiculo: Boolean = true

    override fun getContentViewFromBinding(): View? {
        // Inflates the binding once; later calls return the same root view.
        if (binding == null) binding = ActivityListVersionsBinding.inflate(layoutInflater)
        return binding?.root
    }

    fun init() {

        model = ViewModelProvider(this).get(ListVersionsViewModel::class.java)

        tipoVeiculo = intent.getSerializableExtra("carOrBike") as Boolean

        binding?.listVersionsRecycler?.setHasFixedSize(true)

        val layoutManagerCar = LinearLayoutManager(this)
        binding?.listVersionsRecycler?.layoutManager = layoutManagerCar

        binding?.listVersionsRecycler?.isNestedScrollingEnabled = false

        versionAdapter = VersionsAdapter(this, binding?.listVersionsRecycler)
        // Row taps reach VersionsClickListener through this property, which is set after the
        // adapter is constructed.
        versionAdapter?.listener = clickListenerVersions

        setSupportActionBar(binding?.activityVersionsToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.title_fragment_versions)
        binding?.activityVersionsToolbar?.setNavigationOnClickListener{
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the request setup, because flagMoto below is derived from the
        // tipoVeiculo value that init reads.
        init()
        startLoadingSpinner()

        var mCall: Call<Any>? = null

        // Sent as text, so a true flag becomes "true" and a false flag becomes "false".
        val flagMoto = tipoVeiculo.toString()
        val modelVersions = intent.getSerializableExtra("ModelVehicleForList") as ModelList

        val url = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
        // A new LiveData replaces versionsList before the callback and the observer are attached,
        // so the observer below watches this instance.
        model.versionsList = MutableLiveData()

        val mParams: MutableMap<String, String?> =
            HashMap()
        mParams["flagMoto"] = flagMoto
        mParams["idModelo"] = modelVersions.iDModelo.toString()
        // The user hash is read from shared preferences under this key, with a default supplied
        // for when nothing is stored.
        mParams["hash_usuario"] = SharedPreferencesUtil.getInstance(this)["br.com.brabeza.revendedor.user-hash", ""]

        val retrofit = BrabezaNetworkProvider(this).getRetrofit(url)
        val coreComponent = EntryPointAccessors.fromApplication(
            this, CoreComponent::class.java
        )
        // An expired token only sends the DESCONECTAR tracking event; the versions request is
        // still sent.
        if (coreComponent.brabezaLogin().hasExpiredJWT())
            SendCustomTracking(this, coreComponent.buildConstants()).sendCustomtracking(
                CustomTrackingKeys.DESCONECTAR.idTipoAcao
            )
        val service = retrofit.create(CarProvider::class.java)
        // If no service is created, mCall stays null and the ?. on enqueue skips the request.
        if (service != null) {
            mCall = service.getListVersions(mParams)
        }
        mCall?.enqueue(ListVersionsRequestCallback(model))

        model.versionsList.observeWithRedirect(this, VersionsObserver(this))

    }

    /**
     * Left empty, so no analytics are sent when this screen starts.
     */
    override fun sendAnalyticsOnStart() {}
}
