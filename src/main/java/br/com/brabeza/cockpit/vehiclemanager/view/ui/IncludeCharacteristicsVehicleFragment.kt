/*
 * Lets the user pick the characteristics of a vehicle, either while including a new one or while
 * editing an existing one. load runs setup only after the stock origin is known. Setting vehicleId
 * makes the view model emit vehicleResult, and the observer on that result asks for the
 * characteristics. The characteristics observer fills the list and pre-selects the entries already
 * on viewModel.vehicleModel. Ticking or unticking an entry edits that same model, and the button
 * saves it and hands the returned id to VehicleSavedObserver.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeCharacteristicsVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeCharacteristicsVehicleViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class IncludeCharacteristicsVehicleFragment : BaseFragment() {

    /**
     * The binding outlives the view: onCreateView inflates only while it is null, so the same view
     * tree is reused when the fragment's view is created again.
     */
    var binding: FragmentIncludeCharacteristicsVehicleBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because viewModelFactory is lateinit: reading viewModel before injection would throw
     * UninitializedPropertyAccessException.
     */
    val viewModel: IncludeCharacteristicsVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(IncludeCharacteristicsVehicleViewModel::class.java)
    }

    internal val args: IncludeCharacteristicsVehicleFragmentArgs by navArgs()

    /**
     * Any value other than true, including null, stops the refresh spinner.
     */
    private val loading = Observer<Boolean> {
        binding?.swRefresh?.isRefreshing = it == true
    }

    private val refresh = Observer<Boolean> {
        binding?.swRefresh?.isRefreshing = false
    }

    /**
     * When isStockBrazil is still null and no international flag is available, setup is not run.
     * Otherwise the flag is inverted: isInternational true gives isStockBrazil false.
     */
    override fun load() {
        if (viewModel.isStockBrazil == null) {
            internationalModel?.internationalFlags?.isInternational?.let {
                viewModel.isStockBrazil = !it
                setup()
            }
        } else {
            setup()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (binding == null) {
            binding = FragmentIncludeCharacteristicsVehicleBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.toolbar?.setTitle(if (!args.isEdit) R.string.include_title_toolbar else R.string.include_title_toolbar_edit)
    }

    /**
     * The defaults are merged into customProperties, and then the class name is sent in place of
     * the screenName argument.
     */
    override fun sendTrackScreen(screenName: String?, customProperties: BrabeZaCustomProperties.Builder) {
        AdobeTrackingUtils.getDefaultProperties(
            AdobeTrackingUtils.DefaultProperties(
                "inclusao-de-veiculo",
                "cockpit-inclusao-de-veiculo",
                "/brabeza/cockpit/inclusao-de-veiculo/caracteristicas"
            ), customProperties
        )
        super.sendTrackScreen("IncludeCharacteristicsVehicleFragment", customProperties)
    }

    private fun setup() {
        // While including, the steps indicator appears only once a non-null vehicle result
        // arrives. While editing, it stays hidden.
        if (!args.isEdit) {
            observeWithRedirect(viewModel.vehicleResult, viewLifecycleOwner, Observer {
                binding?.steps?.isVisible = it != null
            })
        }else{
            binding?.steps?.isVisible = false
        }
        observeWithRedirect(viewModel.error, viewLifecycleOwner, Observer {
            binding?.swRefresh?.isRefreshing = false
        })
        observeWithRedirect(viewModel.loading, viewLifecycleOwner, loading)
        // Pull-to-refresh writes the same argument id into vehicleId again, which is the same step
        // setup uses to start loading.
        binding?.swRefresh?.setOnRefreshListener {
            viewModel.vehicleId.value = args.vehicleId
        }
        binding?.btnNext?.setOnClickListener {
            // The observer is registered before saveVehicle so that the resulting id reaches
            // VehicleSavedObserver.
            observeWithRedirect(viewModel.saveVehicleModel, viewLifecycleOwner, VehicleSavedObserver(this))
            viewModel.saveVehicle()
        }
        observeWithRedirect(viewModel.characteristics, viewLifecycleOwner, Observer {
            it?.let {
                // An empty list keeps whatever list is already shown, but the pre-selection below
                // still runs.
                if (it.isNotEmpty())
                    binding?.sclCharacteristics?.setList(
                        getString(R.string.include_optionals_vehicle_hint),
                        it
                    )
                viewModel.vehicleModel?.characteristics?.let {
                    // Saved ids are turned into Int for the selection. A null id becomes 0.
                    binding?.sclCharacteristics?.setSelectionsById(it.map { it.id?.toInt() ?: 0 })
                }
            }
        })
        binding?.sclCharacteristics?.setListener { child, checked ->
            val item = child as CharacteristicsModel
            viewModel.vehicleModel?.let {
                if (it.characteristics == null) it.characteristics = arrayListOf()
                // Checking adds a GenericId built from stkId and description. Unchecking removes
                // the first entry with a matching id, and first throws NoSuchElementException if
                // no such entry exists. Both branches cast characteristics to MutableList.
                if (checked) (it.characteristics as MutableList<GenericId>).add(GenericId(item.stkId.toLong(), item.description))
                else (it.characteristics as MutableList<GenericId>).remove(it.characteristics!!.first { acess -> acess.id == item.stkId.toLong() })
            }
        }
        if (args.isEdit) {
            binding?.btnNext?.setText(R.string.btn_save_text)
        } else {
            binding?.btnNext?.setText(R.string.initial_manual_btn_text)
        }
        // Every vehicle result stops the spinner and requests the characteristics again, so a
        // refresh also reloads the list.
        observeWithRedirect(viewModel.vehicleResult, viewLifecycleOwner, Observer {
            binding?.swRefresh?.isRefreshing = false
            viewModel.getCharacteristics() // the loaded vehicle's type gives the list
        })
        // This is set last, after every observer above is registered, so the load it triggers
        // feeds all of them.
        viewModel.vehicleId.value = args.vehicleId
        // Closes the soft keyboard if it is currently open
        val context = requireContext()
        // Any exception from getting the service or toggling the keyboard is swallowed, so setup
        // still finishes.
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm?.isAcceptingText == true) {
                imm.toggleSoftInput(1, 0)
            }
        } catch (e: Exception) {
        }
    }

}
