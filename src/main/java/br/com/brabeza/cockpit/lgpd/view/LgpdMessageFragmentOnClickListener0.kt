/*
 * Sends each click to one of three actions chosen by classId, casting target to that screen's
 * type, so a target of the wrong type for its id throws ClassCastException. Id 0 posts the
 * LgpdMessageFragment's text as a QUESTION term, id 1 leaves the financing result screen for lead
 * details, and any other id hands the click to a static handler on TypeTaggingFragment.
 */
package br.com.brabeza.cockpit.lgpd.view

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.financing.ResultSimulateFinancingActivity
import br.com.brabeza.cockpit.lgpd.domain.StatusTerm
import br.com.brabeza.cockpit.lgpd.domain.TermId
import br.com.brabeza.cockpit.lgpd.viewmodel.LgpdViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import com.torritec.sdk.camera.preview.damage.redesign.type.TypeTaggingFragment

// Shared click listener; classId selects which screen's action runs on the target
class LgpdMessageFragmentOnClickListener0(private val target: Any?, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // Reads binding and lgpdViewModel directly, so this only works after the
                // fragment's onViewCreated has run.
                val lgpdMessageFragment = target as LgpdMessageFragment
                val question: String = lgpdMessageFragment.binding.tietCustomerMessage.text.toString()
                val lgpdViewModel: LgpdViewModel = lgpdMessageFragment.lgpdViewModel
                lgpdViewModel.postTerms(
                    status = StatusTerm.QUESTION.status,
                    termId = TermId.DEFAULT.id,
                    message = question
                )
            }
            1 -> {
                val simulateFinancingActivity = target as ResultSimulateFinancingActivity
                // Only idNegociacao is set on the new Registros; every other field keeps its
                // default before Gson serializes it into the LEAD_MODEL extra.
                val leads = Registros()
                // Tracking is sent before navigating, using the same negotiation id that goes into
                // the lead.
                SendCustomTracking(
                    simulateFinancingActivity,
                    simulateFinancingActivity.buildConstants
                ).sendCustomtracking(
                    CustomTrackingKeys.VOLTAR_TELA_SIMULACAO.idTipoAcao,
                    simulateFinancingActivity.registros.idNegociacao
                )
                leads.setIdNegociacao(simulateFinancingActivity.registros.idNegociacao)
                val intent = Intent(
                    simulateFinancingActivity,
                    LeadDetailsCRMActivity::class.java
                )
                intent.putExtra("LEAD_MODEL",
                    Gson().toJson(
                        leads
                    )
                )
                intent.putExtra("FROM_LIST_LEADS", 2)
                // The copied Intent carries the same extras; the options bundle applies the two
                // slide animations.
                simulateFinancingActivity.startActivity(
                    Intent(intent),
                    ActivityOptions.makeCustomAnimation(
                        simulateFinancingActivity,
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    ).toBundle()
                )
            }
            else -> TypeTaggingFragment.`$r8$lambda$AQ4dWtFHcRjOqxX0e4z_K0bzOzM`(target as TypeTaggingFragment, view)
        }
    }
}
