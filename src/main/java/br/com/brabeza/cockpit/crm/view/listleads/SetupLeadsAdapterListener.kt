/*
 * Handles lead taps and prospection accept and refuse actions from the leads list adapter, working
 * only through the fragment it holds for context, view model, bindings and UI helpers. Selecting a
 * lead opens the details activity with the lead serialized as JSON, behind a confirmation bottom
 * sheet when the lead is in anonymous trading. Accept and refuse each send a tracking event chosen
 * by campaign and then ask the view model to change the lead's CRM status. They then observe the
 * view model's sucessRequest through the fragment's observeWithRedirect. Accept handles the result
 * inline, while refuse hands it to StepsObserver.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.app.ActivityOptions
import android.content.Intent

import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadsCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadStatusKanbanModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.stock.view.ui.StepsObserver
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetCompose
import br.com.brabeza.design.components.bottomsheet.compose.Header
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

class SetupLeadsAdapterListener(private val fragment: LeadsCRMFragment) :
    LeadsCRMAdapter.LeadsCRMAdapterListener {
    override fun onLeadSelected(lead: Registros) {
        // The host context is cast to BaseActivity, so the fragment must be attached to one; it
        // also serves as the owner when the bottom sheet is shown.
        val activity = fragment.context as BaseActivity
        // Only an explicit true shows the anonymous-trading warning first; false or null opens the
        // details straight away.
        if (lead.anonymousTrading == true) {
            with(activity) {
                BottomSheetCompose().apply {
                    header = Header.HeaderIcon(
                        title = fragment.getString(R.string.crm_title_bottom_sheet_anonymous_trading),
                        titleWeight = FontWeight.Bold,
                        iconResourceId = R.drawable.ic_anonymous_user
                    )
                    setBody(fragment.getString(R.string.crm_message_bottom_sheet_anonymous_trading))
                    // The first button opens the lead details exactly as the else branch does; the
                    // second button is given no click action here.
                    setFooter(
                        firstTextButton = fragment.getString(R.string.crm_text_first_button_bottom_sheet_),
                        onFirstClickButton = {
                            val intent = Intent(fragment.context, LeadDetailsCRMActivity::class.java)
                            intent.putExtra("LEAD_MODEL", Gson().toJson(lead))
                            intent.putExtra("FROM_LIST_LEADS", FROM_LIST_LEADS)

                            val options = ActivityOptions.makeCustomAnimation(
                                fragment.context?.applicationContext,
                                R.anim.slide_in,
                                R.anim.slide_in_finish
                            )
                            fragment.startActivityForResult(
                                intent,
                                LEADS_FRAGMENT_REQUEST_CODE,
                                options.toBundle()
                            )
                            fragment.sendTracking()
                        },
                        secondTextButton = fragment.getString(R.string.crm_text_second_button_bottom_sheet_),
                        typeBtnSecond = WMButton.Type.TYPE_TEXT
                    )
                }.show(this, false)
            }
        } else {
            val intent = Intent(fragment.context, LeadDetailsCRMActivity::class.java)
            // The whole lead is serialized with Gson, so the details screen receives it as a JSON
            // string under LEAD_MODEL.
            intent.putExtra("LEAD_MODEL", Gson().toJson(lead))
            intent.putExtra(
                "FROM_LIST_LEADS",
                FROM_LIST_LEADS
            )

            val options = ActivityOptions.makeCustomAnimation(
                fragment.context?.applicationContext,
                R.anim.slide_in,
                R.anim.slide_in_finish
            )
            // Request code 101 identifies this launch when its result comes back to the fragment.
            fragment.startActivityForResult(
                intent,
                LEADS_FRAGMENT_REQUEST_CODE,
                options.toBundle()
            )
            // Tracking follows the launch, so in the anonymous case it is sent only from the
            // bottom sheet's first button.
            fragment.sendTracking()
        }
    }

    override fun onProspectionAccept(lead: Registros) {
        // The spinner started here is stopped by the observer below on both success and failure;
        // on failure the refresh indicator is cleared as well.
        fragment.startLoadingSpinner()

        // WhatsApp leads (campaign id 507) get their own tracking key; every other campaign is
        // recorded as a prospection being worked.
        when {
            (lead.campanha.id_campanha == ID_CAMPAIGN_WHATSAPP) -> {
                SendCustomTracking(fragment.requireContext(), fragment.buildConstants).sendCustomtracking(
                    CustomTrackingKeys.TRABALHAR_LEAD_WHATSAPP.idTipoAcao,
                    lead.idNegociacao,
                    null,
                    null
                )
            }
            else -> {
                SendCustomTracking(fragment.requireContext(), fragment.buildConstants).sendCustomtracking(
                    CustomTrackingKeys.TRABALHAR_NEGOCIACAO_PROSPECCAO.idTipoAcao,
                    lead.idNegociacao,
                    null,
                    null
                )
            }
        }
        // The negotiation id is sent with CHANGE_STATUS_INDEX and the accept card value 2; the
        // request is skipped entirely if the fragment has no context.
        fragment.context?.let {
            fragment.model.changeStatusCRM(
                LeadStatusKanbanModel(lead.idNegociacao, CHANGE_STATUS_INDEX, CARD_PROSPECTING_ACCEPT_REFUSE, false, 0),
                fragment.buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                it
            )
        }

        // If the fragment has no activity, the request may already have been sent, but its result
        // is not observed.
        val activity = fragment.activity ?: return

        fragment.model.sucessRequest?.apply {
            // The activity is passed as owner; a non-null result counts as success and opens the
            // lead details, while null counts as failure.
            fragment.observeWithRedirect(this, activity, Observer {
                if (it != null) {
                    fragment.stopLoadingSpinner()
                    val intent = Intent(fragment.context, LeadDetailsCRMActivity::class.java)
                    intent.putExtra("LEAD_MODEL", Gson().toJson(lead))
                    intent.putExtra("FROM_LIST_LEADS", FROM_LIST_LEADS)

                    val options = ActivityOptions.makeCustomAnimation(
                        fragment.context,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    )
                    fragment.startActivityForResult(
                        intent,
                        LEADS_FRAGMENT_REQUEST_CODE,
                        options.toBundle()
                    )

                } else {
                    fragment.stopLoadingSpinner()
                    // Binding and the refresh layout are read null-safely, so this step does
                    // nothing once the view is gone.
                    fragment.binding?.activitySwipeRefreshLayout?.isRefreshing = false
                    fragment.toast(fragment.getString(R.string.error_try_again_later))
                }
            })
        }
    }

    override fun onProspectionRefuse(lead: Registros) {
        // Refusal follows the same order as acceptance: start the spinner, send tracking, request
        // the status change, then observe the result.
        fragment.startLoadingSpinner()

        when {
            (lead.campanha.id_campanha == ID_CAMPAIGN_WHATSAPP) -> {
                // The WhatsApp ignore event is sent once, so it is recorded once per refusal.
                SendCustomTracking(fragment.requireContext(), fragment.buildConstants).sendCustomtracking(
                    CustomTrackingKeys.IGNORAR_LEAD_WHATSAPP.idTipoAcao,
                    lead.idNegociacao,
                    null,
                    null
                )
            }
            else -> {
                // Non-WhatsApp refusals are recorded as an ignored prospection.
                SendCustomTracking(fragment.requireContext(), fragment.buildConstants).sendCustomtracking(
                    CustomTrackingKeys.IGNORAR_NEGOCIACAO_PROSPECCAO.idTipoAcao,
                    lead.idNegociacao,
                    null,
                    null
                )
            }
        }

        fragment.context?.let {
            // Card value 6 marks this as a refusal, where the accept request sends 2; the request
            // again needs an attached context.
            fragment.model.changeStatusCRM(
                LeadStatusKanbanModel(lead.idNegociacao, CHANGE_STATUS_INDEX, CARD_PROSPECTING_ACCEPT_REFUSE_IGNORED, false, 0),
                fragment.buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                it
            )
        }

        val activity = fragment.activity ?: return

        fragment.model.sucessRequest?.apply {
            // Handling of the result is delegated to StepsObserver with the argument 1 instead of
            // an inline observer.
            fragment.observeWithRedirect(this, activity, StepsObserver(fragment, 1))
        }
    }

    /**
     * Request code, origin flag, WhatsApp campaign id and status values shared by the handlers
     * above.
     */
    private companion object {
        const val LEADS_FRAGMENT_REQUEST_CODE = 101
        const val FROM_LIST_LEADS = 1
        const val ID_CAMPAIGN_WHATSAPP = 507
        const val CHANGE_STATUS_INDEX = 9
        const val CARD_PROSPECTING_ACCEPT_REFUSE = 2
        const val CARD_PROSPECTING_ACCEPT_REFUSE_IGNORED = 6
    }
}
