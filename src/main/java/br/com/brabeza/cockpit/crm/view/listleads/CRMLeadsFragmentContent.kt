/*
 * Builds the Compose screen for the CRM leads list by rendering LeadsCRMRoute and wiring each of
 * its callbacks to the fragment, its crmLeadsViewModel or a screen launch. The unread count is
 * read from a LiveData as Compose state, so the route recomposes when that count changes. The
 * filter screen and the lead-detail screen both start through the fragment's
 * startActivityForResult, with request codes 102 and 101, so their results come back to the
 * fragment. A layout change is saved to shared preferences and also written into the view model's
 * state flow, so it survives a restart and updates the screen at once.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.app.ActivityOptions
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import kotlinx.coroutines.flow.update

import unnamed.LeadsCRMRoute

class CRMLeadsFragmentContent(
    private val fragment: CRMLeadsFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // observeAsState yields null until the LiveData first emits, so the route must accept a
        // null unread count.
        val totalUnread by fragment.notificationViewModel.totalUnread.observeAsState()
        val viewModel = fragment.crmLeadsViewModel
        // The unnamed lambdas bind to LeadsCRMRoute's parameters by position, so reordering or
        // inserting an argument silently moves a handler onto a different event.
        LeadsCRMRoute(
            viewModel = viewModel,
            totalNotificationsUnread = totalUnread,
            { outsideFilter ->
                fragment.crmLeadsViewModel.checkForCrmPaid()
            },
            {
                fragment.crmLeadsViewModel.clearAllFilters()
            },
            { idNegociacao ->
                fragment.crmLeadsViewModel.showMessage(idNegociacao)
            },
            onClickFloatingAction = fragment::handleClickFloatingAction,
            onClickLayout = { layoutType ->
                fragment.crmLeadsViewModel.checkForCrmPaid()

                // save SharedPrefs
                val crmLeadsViewModel = fragment.crmLeadsViewModel
                crmLeadsViewModel.sharedPreferencesUtils.save(
                    layoutType.id,
                    "br.com.brabeza.revendedor.layout_type"
                )
                crmLeadsViewModel._viewModelState.update { state ->
                    state.copy(layoutType = LayoutType.getLayoutById(layoutType.id))
                }
            },
            onClickFilterCta = {
                fragment.context?.let { context ->
                    SendCustomTracking(context, fragment.buildConstants).sendCustomtracking(
                        CustomTrackingKeys.FILTRAR_POR.idTipoAcao,
                        null,
                        null,
                        null
                    )
                }
                fragment.startActivityForResult(
                    Intent(
                        fragment.context,
                        FilterCRMActivity::class.java
                    ).apply {
                        // The current inbox is read from the state flow when the user clicks and
                        // sent as a Gson JSON string, so the filter screen has to parse it back
                        // into an object.
                        putExtra(
                            "INBOX",
                            Gson()
                                .toJson(fragment.crmLeadsViewModel._viewModelState.value.currentInbox)
                        )
                        // Hands over the previous filter so the filter screen can start from it;
                        // the extra is null when no filter has been applied.
                        putExtra("lastFilter", fragment.crmLeadsViewModel.filterBundle)
                    },
                    102
                )
            },
            onClickNotificationsBell = fragment::handleClickNotificationsBell,
            onClickLead = { leadSelected ->

                fragment.crmLeadsViewModel.removeTagSocketNewLead(leadSelected.idNegociacao)

                fragment.lead = leadSelected

                if (leadSelected.anonymousTrading == true) {
                    (fragment.activity as? BaseActivity)?.let { baseActivity ->
                        baseActivity.addComposeViewToActivity(
                            composeView = {
                                HandleSelectedLead(
                                    fragment = fragment,
                                    leadSelected = leadSelected,
                                )
                            }
                        )
                    }
                } else {
                    // Only non-anonymous leads reach this branch; anonymous ones open inside a
                    // compose view added to the host BaseActivity, and nothing opens if the
                    // activity is not a BaseActivity.
                    val intent = Intent(fragment.context, LeadDetailsCRMActivity::class.java)
                    intent.putExtra("LEAD_MODEL", Gson().toJson(leadSelected))
                    intent.putExtra("idNegociacao", leadSelected.idNegociacao)
                    intent.putExtra("FROM_LIST_LEADS", 1)
                    // Intent(intent) passes a copy carrying the same component and extras; the
                    // bundle from makeCustomAnimation supplies the slide-in transition.
                    fragment.startActivityForResult(
                        Intent(intent),
                        101,
                        ActivityOptions.makeCustomAnimation(
                            fragment.context?.applicationContext,
                            R.anim.slide_in,
                            R.anim.slide_in_finish
                        ).toBundle()
                    )
                    // Detail tracking fires only on this path, after the launch call, so anonymous
                    // leads are never tracked here.
                    fragment.sendLeadDetailsTracking()
                }
            },
            { idNegociacao ->
                fragment.crmLeadsViewModel.hideMessage(idNegociacao)
            },
            { leadSelected ->
                fragment.crmLeadsViewModel.callLead(leadSelected, fragment.context)
            },
            { idNegociacao ->
                fragment.crmLeadsViewModel.addSelectedLeadId(idNegociacao)
            },
            { idNegociacao ->
                fragment.crmLeadsViewModel.removeSelectedLeadId(idNegociacao)
            },
            {},
            {},
            {},
            {
                // The export runs only when a filter bundle exists, so with a null filterBundle
                // this click does nothing.
                val bundle = fragment.crmLeadsViewModel.filterBundle
                bundle?.let { filterBundle ->
                    fragment.crmLeadsViewModel.exportLeadsCsv(filterBundle, fragment.context)
                }
            },
        )
    }
}
