/*
 * Handles the apply button for two screens, chosen by classId. With 0, it writes every field of
 * the filter screen's model to shared preferences, sends a tracking event and finishes that screen
 * with RESULT_OK and its own launching intent. With any other id, it saves the selected vehicle
 * for the current negotiation through the CRM provider on the vehicle association screen.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.app.Activity
import android.view.View
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ClickAssociateToChangeVehicleCallback

/**
 * classId must match the activity type: 0 needs a FilterCRMActivity and any other value an
 * AssociateVehicleActivity, otherwise the cast throws ClassCastException.
 */
class FilterCRMActivityApplyClickListener(activity: BaseActivity?, classId: Int) : View.OnClickListener {
    private val activity: BaseActivity?
    private val classId: Int
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (activity as FilterCRMActivity).run {
                    filterModel.run {
                        // The "-key" entries and the sub channel value are the ones
                        // FilterCRMActivity.onCreate reads back from preferences.
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.datainicio", startDateValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.datafim", endDateValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.vendedores", sellersValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.vendedores-key", sellersKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-rated", scoreValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-rated-key", scoreKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-lead_type", typeOfContactValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-filter-lead_type-key", typeOfContactKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.origem-de-lead", originLeadValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.origem-de-lead-key", originLeadKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-status_response_value", responseStatusValue)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-status_response_key", responseStatusKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-subchannel_key", subChannelKey)
                        SharedPreferencesUtil.getInstance(applicationContext).save("br.com.brabeza.revendedor.lead-subchannel_value", subChannelValue)
                    }

                    SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.APLICAR_FILTRO_NEGOCIACAO.idTipoAcao)
                    // The result carries the intent that started this screen, unchanged.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> (activity as AssociateVehicleActivity).run {
                startLoadingSpinner()

                // Builds the request body, then saves through leadsCRMProvider at a path whose
                // placeholder is replaced by the negotiation id. With a null provider nothing is
                // sent; otherwise ClickAssociateToChangeVehicleCallback receives the reply.
                val data = HashMap<String, Any>()
                // With no vehicle selected, the id sent is 0.
                data["idVeiculo"] = selectedVehicle?.id ?: 0
                data["idNegociacao"] = negotiationId

                (if(leadsCRMProvider != null) leadsCRMProvider!!.saveVehicle("v3/crm/negociacao/?????/identificacao-veiculo".replace(oldValue = "?????", newValue = negotiationId.toString()), data) else null)
                        ?.enqueue(ClickAssociateToChangeVehicleCallback(this))
            }

        }
    }

    init {
        this.activity = activity
        this.classId = classId
    }
}
