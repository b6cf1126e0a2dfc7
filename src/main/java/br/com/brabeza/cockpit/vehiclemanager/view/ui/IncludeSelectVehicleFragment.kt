/*
 * Shows the first step of adding a vehicle, where the user picks car or motorcycle. onCreateView
 * inflates the layout once and keeps the binding, onViewCreated wires the toolbar and both cards
 * to navigation actions, and sendTrackScreen reports the screen with fixed analytics properties.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeSelectVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeSelectVehicleViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

/**
 * Screen responsible for type include vehicle
 */
class IncludeSelectVehicleFragment : BaseFragment() {

    /**
     * Kept across view recreation, so later onCreateView calls return the same root view instead
     * of inflating it again.
     */
    var binding: FragmentIncludeSelectVehicleBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access, so viewModelFactory must be injected by then; the provider scopes the
     * ViewModel to this fragment.
     */
    private val viewModel: IncludeSelectVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(IncludeSelectVehicleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater and no parent, not with the inflater
        // parameter.
        if (binding == null) {
            binding = FragmentIncludeSelectVehicleBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.toolbar?.let {
                // The lines after setupWithNavController replace the title, icon and click
                // listener that it installs, so they must stay after it.
                it.setupWithNavController(findNavController())
                binding.toolbar.setTitle(R.string.select_vehicle_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_close_black)
                binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            }

            // Each card fires a fixed action id and passes no arguments.
            binding.cvCar.setOnClickListener {
                findNavController().navigate(R.id.action_includeSelectVehicleFragment_to_nav_include_car)
            }

            binding.cvMotorcycle.setOnClickListener {
                findNavController().navigate(R.id.action_includeSelectVehicleFragment_to_nav_include_motorcycle)
            }
        }
    }

    override fun sendTrackScreen(pageTitle: String?, customProperties: BrabeZaCustomProperties.Builder) {
        val defaultProperties = AdobeTrackingUtils.DefaultProperties(
            "inclusao-de-veiculo",
            "cockpit-inclusao-de-veiculo",
            "/brabeza/cockpit/inclusao-de-veiculo/tipo"
        )
        // The defaults are merged into customProperties before the base call, which then gets the
        // class's simple name as the page title instead of pageTitle.
        AdobeTrackingUtils.getDefaultProperties(defaultProperties, customProperties)
        super.sendTrackScreen(this::class.java.simpleName, customProperties)
    }
}
