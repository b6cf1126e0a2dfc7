/*
 * Handles the clean button for the same two screens as the apply listener, chosen by classId. With
 * 0, it resets the filter screen's model in place to its cleared values and refreshes the list
 * without saving anything, so only the apply button persists a choice. With any other id, it skips
 * the vehicle association step and finishes that screen with result code 5 and a slide-out
 * animation.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterCRMActivityCleanClickListener(activity: BaseActivity?, classId: Int) : View.OnClickListener {
    private val activity: BaseActivity?
    private val classId: Int
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (activity as FilterCRMActivity).run {
                    // Cleared values are not all empty: sellers, contact type and origin go to
                    // "0", while score, response status and sub channel go to "-1". The sub
                    // channel pair matches what onActivityResult sets when the origin changes.
                    filterModel.run {
                        startDateValue = ""
                        startDateKey = ""
                        endDateValue = ""
                        endDateKey = ""
                        sellersValue = "0"
                        sellersKey = ""
                        scoreValue = "-1"
                        scoreKey = ""
                        typeOfContactValue = "0"
                        typeOfContactKey = ""
                        originLeadValue = "0"
                        originLeadKey = ""
                        responseStatusValue = "-1"
                        responseStatusKey = ""
                        subChannelKey = "-1"
                        subChannelValue = ""
                    }
                    SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.CLICAR_PUSH_CONSUMO.idTipoAcao)
                    adapter?.notifyDataSetChanged()
                }
            }
            else -> (activity as AssociateVehicleActivity).run {
                SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.PULAR_ASSOCIAR_VEICULO_FLUXO_LOJA.idTipoAcao, 0)
                setResult(5, Intent())
                finish()
                // Called after finish so that the closing transition uses the slide-out pair.
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            }
        }
    }

    init {
        this.activity = activity
        this.classId = classId
    }
}
