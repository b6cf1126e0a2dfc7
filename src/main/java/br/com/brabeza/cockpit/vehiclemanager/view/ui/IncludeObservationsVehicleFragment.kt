/*
 * Runs the vehicle observations step, where the user types free text about a vehicle in either the
 * include flow or the edit flow, chosen by the isEdit navigation argument. onCreate switches the
 * window to resize for the keyboard and keeps the previous mode, which onDestroy puts back. load
 * decides the stock-origin flag on the view model and then calls setup. setup fills the text field
 * from the view model's vehicleResult, copies every edit into the view model's vehicleModel, keeps
 * the character counter in step, and sends the Next or Save button either to the summary step or
 * through saveEdition to the vehicle list.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeObservationsVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeObservationsVehicleViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class IncludeObservationsVehicleFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: IncludeObservationsVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[IncludeObservationsVehicleViewModel::class.java]
    }
    private val args: IncludeObservationsVehicleFragmentArgs by navArgs()

    var binding: FragmentIncludeObservationsVehicleBinding? = null

    /**
     * Holds the soft input mode from before onCreate changed it; it stays null when there is no
     * activity or window then, and onDestroy then leaves the mode as it is.
     */
    private var originalMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        activity?.let {
            originalMode = it.window?.attributes?.softInputMode
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is never cleared, so when the view is recreated, for example after
        // navigating back, the same inflated view tree is returned instead of a new one.
        if (binding != null) {
            return binding!!.rootView
        }
        binding = FragmentIncludeObservationsVehicleBinding.inflate(layoutInflater)
        return binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setupWithNavController(findNavController())
        // The toolbar title depends only on isEdit, with one string for including and another for
        // editing.
        binding?.toolbar?.setTitle(if (!args.isEdit) R.string.include_title_toolbar else R.string.include_title_toolbar_edit)
    }

    override fun sendTrackScreen(
        screenName: String?,
        customProperties: BrabeZaCustomProperties.Builder
    ) {
        // Tracking waits for vehicleResult and skips null results. Optional items fill indexed
        // properties counted from 1, so the third item, at index 2, goes into slot 3 for both its
        // id and its description.
        viewModel.vehicleResult.observe(viewLifecycleOwner) {
            it?.let {
                val defaultProperties = AdobeTrackingUtils.DefaultProperties(
                    "inclusao-de-veiculo",
                    "cockpit-inclusao-de-veiculo",
                    "/brabeza/cockpit/inclusao-de-veiculo/observacoes"
                )

                AdobeTrackingUtils.getDefaultProperties(defaultProperties, customProperties)

                it.optional?.forEachIndexed { index, item ->
                    customProperties.putPropertyByIndex(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_OPTIONAL_ITEM_ID_KEY,
                        item.id.toString(),
                        index + 1)

                    customProperties.putPropertyByIndex(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_OPTIONAL_ITEM_NAME_KEY,
                        item.description,
                        index + 1)
                }

                super.sendTrackScreen(this.javaClass.simpleName, customProperties)
            }
        }
    }

    override fun load() {
        // When the flag is unknown it is set to the negation of isInternational. If the
        // international model or its flags are missing, setup is never called.
        if (viewModel.isStockBrazil == null) {
            internationalModel?.let { model ->
                model.internationalFlags?.isInternational?.let {
                    viewModel.isStockBrazil = !it
                    setup()
                }
            }
        }
        else {
            setup()
        }
    }


    /**
     * A default limit that setup replaces with the configured observation length when there is
     * one.
     */
    private var numberOfCharactersObservations: Int = 500

    private fun setup() {
        // Only the include flow fills the field and registers the model for tracking through this
        // observer. The edit flow hides the steps indicator instead.
        if (!args.isEdit) viewModel.vehicleResult.observeWithRedirect(
            viewLifecycleOwner,
            {
                vehicleModel ->
                binding?.tieObservations?.setText((vehicleModel?.observation.orEmpty()))
                AdobeTrackingUtils.setRegisterModel(vehicleModel)

            }
        )
        else binding?.steps?.visibility = View.GONE

        // Each change sets the progress bar to the text length and shows the characters left; with
        // a limit of 500 and 120 typed, the label shows 380. The text is also written into the
        // view model's vehicleModel, and nothing is written when vehicleModel is null.
        binding?.tieObservations?.doAfterTextChanged { editable ->
            binding?.pbCharLen?.progress = editable?.length ?: 0
            binding?.tvCharLeft?.text = getString(R.string.include_observations_vehicle_char_left).format(numberOfCharactersObservations - (editable?.length ?: 0))
            viewModel.vehicleModel?.observation = editable.toString()
        }

        // Lets the field scroll its own text inside the scrolling container
        binding?.tieObservations?.setOnTouchListener{
                v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Releasing on finger up lets the parent container scroll again once the touch ends.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) v.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        binding?.btnNext?.setOnClickListener {
            // A blank field leaves the button without effect in both flows.
            if (binding?.tieObservations?.text.isNullOrBlank()) return@setOnClickListener
            if (args.isEdit) {
                // In edit mode the change is saved first, and tracking and navigation to the list
                // happen only in the observer of the save result.
                viewModel.saveEdition().observeWithRedirect(
                    viewLifecycleOwner,
                    {
                        AdobeTrackingUtils.setRegisterModel(it)
                        AdobeTrackingUtils.trackAction(
                            AdobeTrackingUtils.EVENT_SAVE_OBSERVATIONS_VEHICLE,
                            brabezaTracking
                        )
                        findNavController().navigate(
                            IncludeObservationsVehicleFragmentDirections.actionIncludeObservationsVehicleFragmentToConsultListVehicleFragment(
                                getString(R.string.edit_vehicle_title_toolbar)
                            )
                        )
                    }
                )
            } else {
                AdobeTrackingUtils.trackAction(
                    AdobeTrackingUtils.EVENT_NEXT_STEP_ADD_OBSERVATIONS_VEHICLE,
                    brabezaTracking
                )
                // The observations are saved to the draft before the next step reads it.
                viewModel.saveVehicleModel.observeWithRedirect(viewLifecycleOwner, { id ->
                    if (id != null) {
                        viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
                        findNavController().navigate(IncludeObservationsVehicleFragmentDirections.actionIncludeObservationsVehicleFragmentToIncludeSummaryVehicleFragment(id))
                    }
                })
                viewModel.saveVehicle()
            }
        }
        if (args.isEdit) binding?.btnNext?.setText(R.string.btn_save_text)
        else binding?.btnNext?.setText(R.string.initial_manual_btn_text)

        // This second observer fills the field in both flows, so in include mode the text is set
        // twice from the same result.
        startLoadingSpinner()
        viewModel.vehicleResult.observeWithRedirect(
            viewLifecycleOwner,
            {
                binding?.tieObservations?.setText((it?.observation.orEmpty()))

            }
        )

        // All vehicleResult observers are registered before the vehicle id is assigned.
        viewModel.vehicleId.value = args.vehicleId

        internationalModel?.fields?.observation?.
        numberOfCharacters?.let {
            // The configured value is converted with toInt, so it must be a whole number.
            numberOfCharactersObservations = it.toInt()
        }

        // The length filter, progress maximum and starting label all use the same limit, which
        // keeps the counter consistent with the field.
        binding?.tieObservations?.filters = arrayOf(InputFilter.LengthFilter(numberOfCharactersObservations))
        binding?.pbCharLen?.max = numberOfCharactersObservations
        binding?.tvCharLeft?.text = getString(R.string.include_observations_vehicle_default).format(numberOfCharactersObservations)
    }

}
