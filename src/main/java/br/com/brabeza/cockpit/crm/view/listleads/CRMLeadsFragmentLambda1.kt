/*
 * Handles a lead picked for closing a sale. It raises the closing-sale flag, stores the lead on
 * the fragment and checks whether any of its leads matches the type and channel ids tested below.
 * On a match it loads vehicles of interest for the negotiation, resets addVehiclesOfInterest and
 * mounts a ClosingSaleBottomSheet whose callbacks lead back into the fragment's view models and
 * flags. Otherwise it goes straight to the vehicle-deactivation prompt with SOLD_REASON_CODE. The
 * sheet and the fragment share state through fragment.lead, selectedVeiculo and the two show
 * flags.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMChannel
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMType
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

class CRMLeadsFragmentLambda1(private val fragment: CRMLeadsFragment) : Function1<Registros, Unit> {
    override fun invoke(p1: Registros) {
        // The flag is raised before the branch, so it is true on both paths until a callback below
        // lowers it.
        fragment.showClosingSaleBottomSheet.value = true
        fragment.lead = p1
        // Because leads is nullable, whatsAppLead is a Boolean?. A null list gives null, which the
        // == true test treats like false, so leads = null ends in the else branch.
        val whatsAppLead = p1.leads?.any {
            it.idTipo == LeadCRMType.WHATSAPP.id && it.idCanal == LeadCRMChannel.BRABEZA.id
        }
        if (whatsAppLead == true) {
            // This reads fragment.lead, which was just set to p1. Without an idNegociacao no
            // vehicles are requested, but the sheet still opens.
            fragment.lead?.idNegociacao?.let {
                fragment.leadNegotiationCRMViewModel.getVehiclesOfInterest(it)
            }

            // addVehiclesOfInterest is set to 0 before the sheet mounts, so each opening starts
            // from that value.
            fragment.leadNegotiationCRMViewModel.updateState {
                copy(addVehiclesOfInterest = 0)
            }

            (fragment.activity as? BaseActivity)?.addComposeViewToActivity {
                // The sheet is mounted only when the host activity is a BaseActivity, because the
                // safe cast gives null for any other activity.
                ClosingSaleBottomSheet(
                    getVehiclesOfInterest = {
                        fragment.leadNegotiationCRMViewModel
                    },
                    needToHideClosingSaleBottomAppBar = {
                        fragment.showClosingSaleBottomAppBar.value = it
                    },
                    checkStatus = { lead, vehicle, motive ->
                        if (lead == null) {
                            // A null lead reports a status error instead of calling
                            // checkStatusLead. Both cases then lower the closing-sale flag.
                            fragment.leadNegotiationCRMViewModel.checkStatusError()
                        } else {
                            // The sku is the vehicle id as a string, and the motive is the
                            // reason's codigoIntegracao, or null when no motive is given.
                            fragment.leadNegotiationCRMViewModel.checkStatusLead(
                                lead = lead,
                                sku = vehicle.id.toString(),
                                motive = motive?.codigoIntegracao
                            )
                        }

                        fragment.showClosingSaleBottomSheet.value = false
                    },
                    updateLeadStatus = { lead, stockId, idCamposCliente, reasonCode ->
                        if (lead == null) {
                            // This follows the same null-lead pattern as checkStatus, but this
                            // callback leaves the show flag unchanged.
                            fragment.leadNegotiationCRMViewModel.updateStatusError()
                        } else {
                            fragment.leadNegotiationCRMViewModel.updateLeadStatus(
                                lead = lead,
                                motive = reasonCode,
                                anuncioBrabeza = stockId,
                                idCamposCliente = idCamposCliente
                            )
                        }
                    },
                    leadSold = {
                        fragment.showClosingSaleBottomSheet.value = false
                        fragment.askDeactivateVehicle(StatusSelectorModel(fragment.SOLD_REASON_CODE))
                    },
                    setSelectedVehicle = {
                        fragment.selectedVeiculo = it
                    },
                    updateParentBottomSheetState = {
                        fragment.showClosingSaleBottomSheet.value = it
                    },
                    leadsViewModelState = {
                        fragment.crmLeadsViewModel.viewModelState.value
                    }
                )
            }
        } else {
            // With no matching lead, the sheet is skipped and the same deactivation prompt that
            // leadSold uses opens at once.
            fragment.askDeactivateVehicle(StatusSelectorModel(fragment.SOLD_REASON_CODE))
        }
    }
}
