package br.com.brabeza.cockpit.stock.view.ui

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Shows a stock call's error on the screen: the server's message, or the generic error when it
 * sent none. No error (null) shows nothing; an expired session is handled by observeWithRedirect.
 */
fun StockErrorModel?.handleError(fragment: BaseFragment) {
    if (this == null || !fragment.isAdded) return
    fragment.toast(data?.message?.takeIf { it.isNotBlank() } ?: fragment.getString(R.string.error_generic))
}
