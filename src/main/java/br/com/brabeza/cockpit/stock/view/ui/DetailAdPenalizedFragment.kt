/*
 * Shows the details of a vehicle whose ad was penalized on a sales channel, along with that
 * channel's infraction messages. Both the vehicle and the selected channel come from a
 * ConsultVehicleDetailViewModel scoped to the activity, so this fragment shares them with the
 * screens that set them. The views are filled once, in onViewCreated, from the values present at
 * that moment. Nothing is observed for later changes.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.stock.databinding.FragmentDetailAdPenalizedBinding
import br.com.brabeza.cockpit.stock.view.adapter.MessagesChannelAdapter
import br.com.brabeza.cockpit.stock.viewmodel.ConsultVehicleDetailViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class DetailAdPenalizedFragment : BaseFragment() {

    /**
     * Kept across view recreation: the layout is inflated only while this is null, so a return
     * from the back stack reuses the same view tree.
     */
    private var binding: FragmentDetailAdPenalizedBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily against the activity, so viewModelFactory must already be injected on first
     * access.
     */
    private val viewModel: ConsultVehicleDetailViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ConsultVehicleDetailViewModel::class.java)
    }

    override fun getToolbarId(): Int? = io.intercom.android.R.id.toolbar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (binding == null)
            binding = FragmentDetailAdPenalizedBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.title = getString(R.string.free_market_title_toolbar)
        // A snapshot, not an observation; if the value is unset, the text fields below are given
        // null.
        val vehicle = viewModel.vehicleResult.value

        binding?.tvOfferNameErrorChannel?.text = vehicle?.description
        binding?.tvOfferVersionErrorChannel?.text = vehicle?.version?.description

        // A null or empty plate hides the plate view instead of showing blank text.
        if((vehicle?.plate?.length ?: 0) > 0){
            binding?.tvCellPlateErrorChannel?.let {
                 it.text = vehicle?.plate
            }
        } else {
            binding?.tvCellPlateErrorChannel?.let {
                it.visibility(false)
            }
        }

        // Example: manufactureYear 2019 and modelYear 2020 show "2019/2020"; if either is missing
        // or 0, the layout's default text stays.
        if((vehicle?.modelYear ?: 0) > 0 && (vehicle?.manufactureYear ?: 0) > 0){ binding?.tvYearManufacture?.text = "${vehicle?.manufactureYear}/${vehicle?.modelYear}" }
        binding?.wbtErrorChannel?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The adapter is set only when a channel is selected and it has infractions; the list is
        // copied into a new ArrayList first.
        viewModel.channelSelected?.let { channel ->
            channel.infractions?.let { list ->
                binding?.rvErrorChannels?.adapter = MessagesChannelAdapter(ArrayList(list))
            }
        }
    }

}
