/*
 * On swipe, posts a PainelCRMFragmentRefreshRunnable with argument 0 to the fragment's handler
 * with no delay; nothing runs if mHandler is null.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PainelCRMFragmentRefreshListener(private val fragment: PainelCRMFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.mHandler?.postDelayed(PainelCRMFragmentRefreshRunnable(fragment, 0), 0)
    }

}
