/*
 * Requests the next page when a downward scroll reaches the last loaded item, no load is in
 * progress and the view model reports more data. It records scroll counters on the fragment and
 * swaps loading observers so paging shows only the swipe indicator.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(private val fragment: ConsultListVehicleFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.view != null) {
            val layoutManager = fragment.binding?.recyclerConsultVehicleList?.layoutManager as? LinearLayoutManager
            if (dy > 0) {
                fragment.visibleItemCount = layoutManager?.childCount?: 0
                fragment.totalItemCount = layoutManager?.itemCount?: 0
                fragment.pastVisibleItems = layoutManager?.findFirstVisibleItemPosition()?: 0
                val loading = fragment.viewModel.loading.value
                // True only when loading holds false; a null value (nothing loaded yet) or true (a
                // load in progress) blocks paging.
                val loadNeverDone = loading != null && !loading
                val haveMoreData = fragment.viewModel.hasNext
                // For example, 6 visible children whose first is at position 14 in 20 items gives
                // 20 >= 20, so the next page is requested.
                val pastAllItens = fragment.visibleItemCount + fragment.pastVisibleItems >= fragment.totalItemCount
                if (loadNeverDone && haveMoreData && pastAllItens) {
                    with(fragment) {
                        // Removes every loading observer for this owner, including the spinner
                        // one, before the request, so the next page shows only the swipe
                        // indicator.
                        viewModel.loading.removeObservers(viewLifecycleOwner)
                        viewModel.nextPage(modelViewPager.filter)
                        viewModel.loading.observeWithRedirect(viewLifecycleOwner, swipeLoaderObserver)
                    }
                }
            }
        }
    }
}
