/*
 * Base for the summary step. It inflates and keeps one binding, wires the toolbar, and in load()
 * hands the vehicle id and locality to SummaryVehicleViewModel. Each loaded vehicle is rendered
 * through SummaryVehicleObserver, and publishing is driven from the add button. A click disables
 * the button and calls publishVehicle. The publishResult observer then either leaves for the stock
 * list or the edit-success screen, or re-enables the button and shows the error. Subclasses supply
 * the id, the locality and the navigation to each step.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentSummaryVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.SummaryVehicleViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

/**
 * Last step of the ad editor: it shows every part of the ad, each part opening its own step again,
 * and publishes the ad. SummaryCarFragment and SummaryMotorcycleFragment give the navigation of
 * each vehicle type.
 */
abstract class SummaryVehicleFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, so viewModelFactory must already be injected by then.
     */
    val viewModel: SummaryVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SummaryVehicleViewModel::class.java]
    }

    var binding: FragmentSummaryVehicleBinding? = null

    /**
     * Stays 0 until onViewCreated copies vehicleId() into it.
     */
    var vehicleId: Long = 0L

    abstract fun vehicleId(): Long

    abstract fun isLocal(): Boolean

    abstract fun loadChildVehicle(vehicleModel: VehicleModel)

    abstract fun goToFirst()

    abstract fun goToSecond()

    abstract fun goToForth()

    abstract fun goToFifth()

    abstract fun goToSixth()

    abstract fun goToSeventh()

    abstract fun goToEighth()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the fragment's view, so a returning fragment reuses the same view
        // hierarchy instead of inflating a new one.
        if (binding == null) {
            binding = FragmentSummaryVehicleBinding.inflate(layoutInflater)
        }
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.toolbar?.setNavigationOnClickListener { NavigateUpAction(this).invoke() }
        vehicleId = vehicleId()
    }

    override fun load() {
        // Set only once. If any link in the flags chain is null, the value stays null and is tried
        // again on the next load.
        if (viewModel.isStockBrazil == null) {
            viewModel.isStockBrazil = internationalModel?.internationalFlags?.isInternational?.not()
        }
        viewModel.isLocal = isLocal()
        viewModel.vehicleResult.observe(viewLifecycleOwner, SummaryVehicleObserver(this))
        viewModel.publishResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Status.SUCCESS -> {
                    // Clearing the value stops a replayed SUCCESS from navigating again when an
                    // observer re-subscribes.
                    viewModel.publishResult.value = null
                    if (isLocal()) SummaryVehicleGoToStockAction(this).invoke() else EditSuccessAction(this).invoke()
                }
                Status.ERROR -> {
                    viewModel.publishResult.value = null
                    binding?.btnAddVehicle?.isEnabled = true
                    // Uses the server's message when the error is a StockErrorModel that carries
                    // one; otherwise falls back to the generic error text.
                    val message = (result.error as? StockErrorModel)?.data?.message
                    Toast.makeText(requireContext(), message ?: getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        }
        binding?.btnAddVehicle?.setOnClickListener {
            // Stays disabled until an ERROR result re-enables it, so repeated taps cannot start a
            // second publish while one is running.
            it.isEnabled = false
            viewModel.publishVehicle()
        }
        // load() may run inside super.onViewCreated, before the vehicleId field is set there
        viewModel.vehicleId.value = vehicleId()
    }

    /**
     * Shows a vehicle handed in from outside the summary's own loading, as the loaded one is.
     */
    fun handleVehicle(entity: VehicleModel) {
        // Storing the entity here makes publishVehicle send this vehicle.
        viewModel.vehicleModel = entity
        SummaryVehicleObserver(this).onChanged(entity)
    }
}
