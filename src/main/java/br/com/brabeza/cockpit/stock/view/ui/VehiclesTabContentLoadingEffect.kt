/*
 * Mirrors the refresh state of the two paging streams onto the activity's loading spinner.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.stock.view.ui.models.StockVehicleUIModel

internal fun vehiclesTabContentLoadingEffect(
    carPagingItems: LazyPagingItems<StockVehicleUIModel>,
    motorcyclePagingItems: LazyPagingItems<StockVehicleUIModel>,
    context: BaseActivity?
) {
    // Loading on either tab starts the spinner, and every other call, including both idle or
    // errored, calls stopLoading. A null activity makes both branches no-ops.
    if (carPagingItems.loadState.refresh is LoadState.Loading || motorcyclePagingItems.loadState.refresh is LoadState.Loading) {
        context?.startLoadingSpinner()
    } else {
        context?.stopLoading()
    }
}
