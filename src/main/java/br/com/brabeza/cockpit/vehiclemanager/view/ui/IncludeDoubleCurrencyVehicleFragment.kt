/*
 * Shows a vehicle's price in two currencies, dollar and pesos, and lets the user set or remove
 * each one. Tapping a currency card either opens the price modal straight away or, when a price is
 * already shown, first asks in a bottom sheet whether to change or remove it. A price chosen
 * elsewhere comes back through this screen's back-stack saved state. Loading and saving go through
 * the view model, whose vehicleResult and saveVehicleModel live data refresh the price texts.
 * After a save, NavigateAfterSaveObserver takes the user off this screen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeDoubleCurrencyVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMarketReferenceVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

import javax.inject.Inject

class IncludeDoubleCurrencyVehicleFragment : BaseFragment() {

    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so returning to
     * this fragment reuses the same view, with its texts as they were.
     */
    private var binding: FragmentIncludeDoubleCurrencyVehicleBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(IncludeMarketReferenceVehicleViewModel::class.java)
    }

    val args by navArgs<IncludeDoubleCurrencyVehicleFragmentArgs>()

    override fun load() {
        if (args.isEdit) {
            binding?.steps?.visibility = View.GONE
        } else {
            viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner, {
                if (it != null) {
                    val vehicleType = it.type
                    // Cars get a seven-step bar. Every other type, including one with no id, gets
                    // a six-step bar.
                    if (vehicleType?.id != null && vehicleType.id == VehicleType.CAR.type) binding?.steps?.create(7, 7)
                    else binding?.steps?.create(6, 6)
                    binding?.steps?.visibility = View.VISIBLE
                }
            })
        }

        binding?.btnNext?.setOnClickListener {
            // Goes on to the summary (back, in an edit) once this save answers; an earlier save's
            // id is cleared first so that it does not move the screen on.
            viewModel.saveVehicleModel.value = null
            viewModel.saveVehicleModel.observe(viewLifecycleOwner, NavigateAfterSaveObserver(this))
            viewModel.saveVehicle()
        }

        binding?.cvDolar?.setOnClickListener {
            // The card's shown text is passed on so that setDestination can tell a placeholder
            // from a price that is already set.
            setDestination(PriceType.DOLAR, binding?.tvDolar?.text?.toString() ?: "")
        }

        binding?.cvPesos?.setOnClickListener {
            setDestination(PriceType.PESOS, binding?.tvPesos?.text?.toString() ?: "")
        }

        // A Float stored under CURRENCY_PRICE in this screen's back-stack entry becomes the view
        // model's selected price.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Float>("CURRENCY_PRICE")
            ?.observeWithRedirect(viewLifecycleOwner, { viewModel.priceSelected = it })

        if (args.isEdit) binding?.btnNext?.setText(R.string.btn_save_text)
        else binding?.btnNext?.setText(R.string.initial_manual_btn_text)

        viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner, {
            it?.let {
                val priceType = it.priceType?.id
                val price = it.price
                val priceTypeDuplicate = it.duplicate?.priceType?.id
                val priceDuplicate = it.duplicate?.price
                // The main price is applied first, then the duplicate, and each goes to the card
                // of its own currency. With a dollar main price and a pesos duplicate, both cards
                // are filled. A missing price or money format leaves that card as it was.
                setValuesPrice(price, priceType)
                setValuesPrice(priceDuplicate, priceTypeDuplicate)
                // A main price that is not a number shows the default text; otherwise the
                // else branch re-applies the main price.
                if (it.price?.isNaN() == true) {
                    val priceType = it.priceType
                    setDefaultText(priceType?.id)
                } else {
                    val price = it.price
                    val priceTypeId = it.priceType?.id
                    setValuesPrice(price, priceTypeId)
                }
            }
        })

        // Refreshes the shown prices from the current vehicle once it has been saved
        viewModel.saveVehicleModel.observeWithRedirect(viewLifecycleOwner, {
            // Null is skipped, so the value cleared before each save does not refresh anything.
            if (it != null) {
                viewModel.vehicleResult.value?.let { vehicle ->
                    if (vehicle.price?.isNaN() == true) setDefaultText(vehicle.priceType?.id)
                    else setValuesPrice(vehicle.price, vehicle.priceType?.id)
                    vehicle.duplicate?.let { duplicate ->
                        setValuesPrice(duplicate.price, duplicate.priceType?.id)
                    }
                }
            }
        })

        // Assigned last, after every observer above is attached.
        viewModel.vehicleId.value = args.vehicleId
    }

    /**
     * Only a PESOS id writes to the pesos text; any other id, null included, writes to the dollar
     * text. Nothing is written when the price or the money format for that id is missing, but the
     * next button's state is rechecked either way.
     */
    fun setValuesPrice(value: Float?, priceType: Long?) {
        if (priceType == PriceType.PESOS.id) {
            internationalModel?.fields?.getMoneyByPriceType(priceType)
                ?.let { value?.let { price -> binding?.tvPesos?.textCurrency(it, price, hasCurrency = true) } }
        } else {
            internationalModel?.fields?.getMoneyByPriceType(priceType)
                ?.let { value?.let { price -> binding?.tvDolar?.textCurrency(it, price, hasCurrency = true) } }
        }
        verifyButtonIsEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            // Inflated without a parent; the fragment container attaches the returned root.
            binding = FragmentIncludeDoubleCurrencyVehicleBinding.bind(
                layoutInflater.inflate(
                    R.layout.fragment_include_double_currency_vehicle,
                    null,
                    false
                )
            )
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setupWithNavController(
            findNavController()
        )

        binding?.toolbar?.title = if (!args.isEdit) {
            getString(R.string.include_title_toolbar)
        } else {
            getString(R.string.include_title_toolbar_edit)
        }

        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Tied to the view lifecycle, so the callback goes away with the view. Back leaves through
        // navigateUp, the same as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { findNavController().navigateUp() }
    }

    fun openModalPrice(value: String) {
        // Navigates only when a currency has been chosen, and passes its id and the card's current
        // text to the price modal.
        viewModel.currentTypePriceSelected.id?.let {
            findNavController().navigate(
                IncludeDoubleCurrencyVehicleFragmentDirections.actionIncludeDoubleCurrencyVehicleFragmentToModalPriceFragment(
                    it, value
                )
            )
        }
    }

    fun setDestination(type: PriceType, value: String) {
        viewModel.currentTypePriceSelected = GenericId(type.id, type.description)
        // A card that is empty or shows the currency's own description is treated as having no
        // price, so the modal opens directly. Any other text makes a bottom sheet ask first.
        val shouldRedirect = value.isEmpty() || value == type.description
        if (shouldRedirect) {
            openModalPrice(value)
        } else {
            val valueCurrency = type.id
            val description = BottomSheetDialog()

            description.title = getString(R.string.bottom_sheet_currency_title)
            description.message = getString(R.string.bottom_sheet_currency_message)
            description.firstActionText = getString(R.string.bottom_sheet_first_action_text)
            description.secondActionText = getString(R.string.bottom_sheet_second_action_text)
            description.onFirstAction = { openModalPrice(value) }
            // Removes the tapped currency's price. If it is the main price and a duplicate exists,
            // the duplicate moves up. For example, with main DOLAR 100 and duplicate PESOS 90000,
            // removing dollar leaves a main price of 90000 with the PESOS id and no duplicate.
            // Without a duplicate, the main price and type are cleared. If the tapped currency is
            // not the main one, only the duplicate is dropped. After that, the button is rechecked
            // and the card goes back to its default text.
            description.onSecondAction = {
                val typeId = viewModel.currentTypePriceSelected.id
                if (typeId == viewModel.vehicleModel?.priceType?.id) {
                    viewModel.vehicleModel?.takeIf { it.duplicate != null }?.let {
                        it.price = it.duplicate?.price
                        // The id is changed on the existing priceType object, not on a new one.
                        it.priceType?.id = if (viewModel.currentTypePriceSelected.id == PriceType.DOLAR.id) {
                            PriceType.PESOS.id
                        } else PriceType.DOLAR.id
                        it.duplicate = null
                        viewModel.saveVehicle()
                    } ?: run {
                        viewModel.vehicleModel?.price = null
                        viewModel.vehicleModel?.priceType = null
                        viewModel.saveVehicle()
                    }
                } else {
                    viewModel.vehicleModel?.duplicate = null
                    viewModel.saveVehicle()
                }
                verifyButtonIsEnabled()
                setDefaultText(valueCurrency)
            }
            // Cancelling leaves the price untouched.
            description.onCancelAction = {}
            description.show(requireActivity().supportFragmentManager, null)
        }
    }

    /**
     * Any id other than PESOS, null included, resets the dollar card.
     */
    fun setDefaultText(value: Long?) {
        if (value != PriceType.PESOS.id) {
            binding?.tvDolar?.setText(R.string.include_double_currency_vehicle_dolar)
        } else {
            binding?.tvPesos?.setText(R.string.include_double_currency_vehicle_peso)
        }
    }

    /**
     * Next stays enabled while the vehicle has a main price or a duplicate; when both are null it
     * is disabled.
     */
    fun verifyButtonIsEnabled() {
        binding?.btnNext?.isEnabled = (viewModel.vehicleModel?.price != null ||
                viewModel.vehicleModel?.duplicate != null)
    }
}
