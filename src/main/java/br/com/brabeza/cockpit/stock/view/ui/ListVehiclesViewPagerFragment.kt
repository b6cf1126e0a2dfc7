/*
 * Shows a paged vehicle stock list with pull-to-refresh and paging triggered by scrolling. When
 * the view is created, the fragment observes ListCarViewModel's list, next-page and loading
 * LiveData, then asks for the first page. During that first request, the loading state drives the
 * full-screen spinner. Swipe refresh and paging detach that observer and drive the refresh
 * indicator instead.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.stock.databinding.FragmentListVehiclesViewPagerBinding
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel

class ListVehiclesViewPagerFragment : BaseFragment() {

    private var binding: FragmentListVehiclesViewPagerBinding? = null
    /**
     * This ViewModel is scoped to the fragment. viewModelFactory must be assigned before the first
     * access, or reading the lateinit property throws.
     */
    private val model: ListCarViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ListCarViewModel::class.java]
    }
    /**
     * Scoped to the activity, so every fragment asking through the same activity gets the same
     * instance.
     */
    private val modelViewPagerFilter: ConsultViewPagerViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ConsultViewPagerViewModel::class.java]
    }
    /**
     * Set to false once a next-page result arrives empty, and from then on the scroll listener
     * stops requesting pages.
     */
    private var hasNext = true
    private val initialLoader = Observer<Boolean> { show ->
        if (show) startLoadingSpinner() else stopLoadingSpinner()
    }
    private val swipeLoader = Observer<Boolean> { show ->
        binding?.activitySwipeRefreshLayout?.isRefreshing = show
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.getInt("status", 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cleared in onDestroyView, so each new view inflates its own layout.
        if (binding == null)
            binding = FragmentListVehiclesViewPagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeWithRedirect(model.vehicleList, viewLifecycleOwner, Observer<VehicleStock?> { })
        observeWithRedirect(
            model.vehicleListNextPage,
            viewLifecycleOwner,
            Observer<List<VehicleStockModel>> { list -> hasNext = list.isNotEmpty() }
        )

        binding?.activitySwipeRefreshLayout?.setOnRefreshListener {
            // removeObservers drops every loading observer tied to the view lifecycle, so the
            // spinner observer stops reacting before the refresh indicator observer is attached.
            model.loading.removeObservers(viewLifecycleOwner)
            observeWithRedirect(model.loading, viewLifecycleOwner, swipeLoader)
            model.getList(mutableMapOf())
        }

        // Attached before the first getList call, so the first request shows the full-screen
        // spinner.
        observeWithRedirect(model.loading, viewLifecycleOwner, initialLoader)

        model.getList(mutableMapOf())

        setScrollListener()
    }

    // Requests the next page once the list is scrolled down to its last items
    private fun setScrollListener() {
        binding?.recyclerVehicleList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    val visibleItemCount = (binding?.recyclerVehicleList?.layoutManager as LinearLayoutManager).childCount
                    val totalItemCount = (binding?.recyclerVehicleList?.layoutManager as LinearLayoutManager).itemCount
                    val pastVisibleItems = (binding?.recyclerVehicleList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // Both true and null fail this check, so no page is requested while a load
                    // runs or before loading has a value.
                    if (model.loading.value == false) {
                        if (hasNext) {
                            // With 5 children on screen, the first at position 15 and 20 items in
                            // all, 5 + 15 >= 20 requests the next page; with the first at position
                            // 14, 19 < 20 and nothing happens.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                // Detaching first keeps the full-screen spinner from reacting to
                                // paging, and the refresh indicator observer is attached again
                                // after nextPage is called.
                                model.loading.removeObservers(viewLifecycleOwner)
                                model.nextPage(mutableMapOf())
                                observeWithRedirect(
                                    model.loading,
                                    viewLifecycleOwner,
                                    swipeLoader
                                )
                            }
                        }
                    }
                }
            }
        })
    }
}
