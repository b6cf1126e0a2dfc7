/*
 * Launches the lead details screen for one lead and records a tracking event. It serves as the
 * onClick of the primary button on the selected-lead sheet, and it holds the fragment and the lead
 * it acts on.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.app.ActivityOptions
import android.content.Intent
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson

/**
 * Abre a tela de detalhes do lead selecionado
 * Chamado dentro de lambda de onClick do botão de detalhes do BottomSheet
 */
class OpenLeadDetailsAction(
    private val fragment: CRMLeadsFragment,
    private val lead: Registros
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, LeadDetailsCRMActivity::class.java)

        // The whole lead is passed as a Gson JSON string, so the receiving screen has to read it
        // back from JSON.
        val gson = Gson().toJson(lead)
        intent.putExtra("LEAD_MODEL", gson)
        intent.putExtra("idNegociacao", lead.idNegociacao)
        intent.putExtra("FROM_LIST_LEADS", 1)
        val i = Intent(intent)

        // The details screen's result comes back to the fragment under request code 101. Tracking
        // is sent only after the launch call.
        fragment.startActivityForResult(
            i,
            101,
            ActivityOptions.makeCustomAnimation(
                fragment.context?.applicationContext,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
        fragment.sendTracking()
    }
}
