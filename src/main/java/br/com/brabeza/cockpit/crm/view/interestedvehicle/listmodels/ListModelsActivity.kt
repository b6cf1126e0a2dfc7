/*
 * Shows the models of a vehicle brand passed in by the caller, fetching them from the legacy CRM
 * base URL. onCreate runs init first, which reads the car-or-bike flag and sets up the ViewModel,
 * RecyclerView, adapter and toolbar. It then builds the request from the Brand extra and enqueues
 * it with a callback that holds the ViewModel. Finally it observes modelsList, so the results
 * reach the screen through ModelsObserver. The loading spinner is started before any of the
 * network setup.
 */
package br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels

import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.ModelClickListener
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivityListModelsBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.ModelAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.ModelRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel.ListModelsViewModel
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel.ListModelsRequestCallback
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import com.torritec.sdk.camera.preview.photo.ModelsObserver

import dagger.hilt.android.EntryPointAccessors

import retrofit2.Call

class ListModelsActivity : BaseActivity() {
    private val clickListenerModels = ModelClickListener(this)

    var modelAdapter : ModelAdapter? = null
    private var binding: ActivityListModelsBinding? = null

    private lateinit var vehicleType: String
    lateinit var model: ListModelsViewModel

    override fun getContentViewFromBinding(): View? {
        // Inflates the binding only on the first call, so later calls return the same root view;
        // until it has run, binding is null and every binding?. access in init does nothing.
        if (binding == null) binding = ActivityListModelsBinding.inflate(layoutInflater)
        return binding?.root
    }

    fun init() {
        model = ViewModelProvider(this).get(ListModelsViewModel::class.java)

        // Throws if the caller did not put a Boolean under "carOrBike".
        val isCar = intent.getSerializableExtra("carOrBike") as Boolean

        // Turns the flag into the request's vehicle type code: true gives "1" and false gives "2".
        vehicleType = when (isCar) {
            true -> "1"
            false -> "2"
        }

        binding?.listModelsRecycler?.setHasFixedSize(true)

        val layoutManagerCar = LinearLayoutManager(this)
        binding?.listModelsRecycler?.layoutManager = layoutManagerCar

        binding?.listModelsRecycler?.isNestedScrollingEnabled = false
        // The adapter gets the RecyclerView and clickListenerModels, which is created along with
        // this activity and holds a reference to it.
        modelAdapter = ModelAdapter(this, binding?.listModelsRecycler, clickListenerModels)

        setSupportActionBar(binding?.activityModelsToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.title_fragment_models)
        binding?.activityModelsToolbar?.setNavigationOnClickListener{
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run first, because it assigns the lateinit model and vehicleType that the
        // request setup below reads.
        init()
        startLoadingSpinner()
        var mCall: Call<Any>? = null

        val marca = intent.getSerializableExtra("BrandVehicleForList") as Brand

        val url = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY

        // A new LiveData replaces modelsList before the callback and the observer are attached, so
        // the observer below watches this instance.
        model.modelsList = MutableLiveData()

        val modelRequest = ModelRequestModel(marca)
        modelRequest.tipoVeiculo = vehicleType

        val retrofit = BrabezaNetworkProvider(this).getRetrofit(url)
        val coreComponent = EntryPointAccessors.fromApplication(
            this, CoreComponent::class.java
        )

        // An expired token only sends the DESCONECTAR tracking event; the models request below is
        // still built and sent.
        if (coreComponent.brabezaLogin().hasExpiredJWT())
            SendCustomTracking(this, coreComponent.buildConstants()).sendCustomtracking(
                CustomTrackingKeys.DESCONECTAR.idTipoAcao
            )
        val service = retrofit.create(CarProvider::class.java)
        // If no service is created, mCall stays null and the ?. on enqueue sends nothing.
        if (service != null) {
            mCall = service.getModels(modelRequest.paramRetro)
        }

        mCall?.enqueue(ListModelsRequestCallback(model))

        model.modelsList.observeWithRedirect(this, ModelsObserver(this))
    }

    /**
     * Left empty, so this screen sends no analytics when it starts.
     */
    override fun sendAnalyticsOnStart() {}
}
