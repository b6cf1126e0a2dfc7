/*
 * Handles a tap for one of two host fragments, chosen by the classId passed at construction. With
 * 0, it tracks a new-negotiation click, saves "2" as the leads filter and navigates through a
 * leads deep link. Any other classId treats the host as the vehicle-search fragment: it tracks a
 * search, clears the toolbar's navigation icon and gives the search view a bordered background.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.net.Uri
import android.view.View

import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.PropertiesManager
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class PainelClickListener(
    private val fragment: BaseFragment,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // This cast throws ClassCastException if classId 0 is paired with a host that is
                // not a PainelCRMFragment; the local name shadows the constructor field from here
                // on.
                val fragment = fragment as PainelCRMFragment

                PainelViewModel.sendCustomtracking(
                    CustomTrackingKeys.CLICAR_NOVA_NEGOCIACAO.idTipoAcao,
                    fragment.requireActivity(),
                    fragment.buildConstants
                )

                fragment.panelViewModel.sharedPreferencesUtil.save("br.com.brabeza.revendedor.store-filter-leads", "2")
                // The deep link string is built from the number 2 and the localized negotiation
                // label, then parsed into a URI that navigation matches against deep links
                // declared in the graph.
                val deeplink =  DeeplinkUtils.getLeadsDeeplink(2, fragment.getString(R.string.negociation))
                val request = NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse(deeplink))
                    .build()
                // navigate throws IllegalArgumentException when no destination in the navigation
                // graph matches the request.
                fragment.findNavController().navigate(request)

            }
            else -> {
                // Every classId other than 0 ends up here, so the host must be a
                // ConsultVehicleViewPagerFragment or this cast throws.
                val fragment = fragment as ConsultVehicleViewPagerFragment
                fragment.brabezaTracking.trackEvent("busca",PropertiesManager.defaultStockProperties.build())
                // When the binding, toolbar or search view is null, these calls do nothing.
                fragment.binding?.tbStock?.navigationIcon = null

                fragment.searchView?.setBackgroundResource(R.drawable.shape_border_primary)
            }
        }
    }
}
