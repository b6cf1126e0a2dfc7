/*
 * Shows the filter options for the vehicle type of the current pager tab, lets the user toggle
 * them, and hands the result to the car or motorcycle list. `load` copies the shared pager filter
 * into this fragment's own view model and requests the options. It then rebuilds the list adapter
 * on each result. The pager, car and motorcycle view models are scoped to the activity, so they
 * are shared with other screens. `FilterListVehicleViewModel` is scoped to this fragment alone.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.R
import br.com.brabeza.cockpit.stock.databinding.FragmentFilterListVehiclesBinding
import br.com.brabeza.cockpit.stock.view.adapter.FilterVehicleAdapter
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.cockpit.stock.viewmodel.FilterListVehicleViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcyleViewModel

import javax.inject.Inject

class FilterListVehiclesFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed, so a fragment instance inflates its layout at most once
     * and later views reuse the same widgets.
     */
    private var binding: FragmentFilterListVehiclesBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which must come after `viewModelFactory` has been injected.
     */
    val viewModel: FilterListVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FilterListVehicleViewModel::class.java)
    }

    /**
     * `requireActivity()` makes these lazy getters throw if first used while the fragment is
     * detached.
     */
    private val modelViewPagerFilter: ConsultViewPagerViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            ConsultViewPagerViewModel::class.java
        )
    }

    private val modelCarFilter: ListCarViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            ListCarViewModel::class.java
        )
    }

    private val modelMotoFilter: ListMotorcyleViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            ListMotorcyleViewModel::class.java
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onCreateOptionsMenu` is not called and the clear item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
    }


    override fun getToolbarId(): Int? {
        return R.id.tbFilter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When returning to this fragment, the existing root is handed back instead of inflating a
        // second layout.
        return if (binding == null) {
            binding = FragmentFilterListVehiclesBinding.inflate(inflater, container, false)
            binding?.rootView
        } else {
            binding?.rootView
        }
    }

    override fun load() {
        binding?.tbFilter?.setTitle(br.com.brabeza.design.R.string.filter_list_title)

        // `toMutableMap` copies the map, so toggles below do not touch the shared pager filter
        // until the filter button writes it back.
        val filter = modelViewPagerFilter.filter.toMutableMap()


        viewModel.filter = filter.toMutableMap<String, Any>()

        // A null value is ignored. True starts the spinner and false stops it.
        observeWithRedirect(viewModel.isLoading, viewLifecycleOwner, {
            if (it != null) {
                if (it) {
                    startLoadingSpinner()
                } else {
                    stopLoadingSpinner()
                }
            }
        })

        observeWithRedirect(viewModel.filterResult, viewLifecycleOwner, { result ->
            result?.let {
                // A new adapter is built for each result. Selecting stores the id as text under
                // its title, for example id 7 as "7". Deselecting removes the title, so each title
                // holds at most one id.
                val adapterFilter = FilterVehicleAdapter(it) { title, idItem, isSelected ->
                    if (isSelected) {
                        viewModel.filter[title] = idItem.toString()
                    } else {
                        viewModel.filter.remove(title)
                    }
                }
                binding?.rvFilter?.adapter = adapterFilter
            }

        })

        observeWithRedirect(viewModel.error, viewLifecycleOwner, {
            it.handleError(this@FilterListVehiclesFragment)
        })

        // The search goes to whichever list view model matches the current tab, using the edited
        // copy, which becomes the shared filter that the list's next pages send; then the screen closes.
        binding?.btFilter?.setOnClickListener {
            val pos = modelViewPagerFilter.tabSelected
            // Values are stringified because the pager filter holds strings, while this view
            // model's map is typed as `Any`.
            modelViewPagerFilter.filter = viewModel.filter.mapValuesTo(mutableMapOf()) { it.value.toString() }
            if (pos == 0) {
                modelCarFilter.search(viewModel.filter)
            } else {
                modelMotoFilter.search(viewModel.filter)
            }
            findNavController().popBackStack()
        }
        // Tab 0 lists cars; any other tab, or none selected, lists motorcycles
        val pos = modelViewPagerFilter.tabSelected
        // The enum's `type` is converted to `Int` before it is passed as the vehicle type id.
        viewModel.getFilter(
            (if (pos == 0) {
                VehicleType.CAR
            } else {
                VehicleType.MOTORCYCLE
            }).type.toInt()
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The result of `super` is returned even for the clear item, so this method does not
            // mark the item as handled itself.
            R.id.clear_filter -> viewModel.clear()
        }
        return super.onOptionsItemSelected(item)
    }
}
