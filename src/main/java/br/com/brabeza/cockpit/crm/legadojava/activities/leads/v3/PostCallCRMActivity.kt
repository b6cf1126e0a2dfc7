/*
 * Screen shown after a call on a negotiation, where a schedule is chosen before saving. onCreate
 * builds the LeadsCRMProvider, reads the negotiation id and hands the activity itself to three
 * click listener classes. A schedule picked on another screen comes back through onActivityResult
 * as JSON and is kept in agendamentos. PostCallCRMSaveCallback later reads negotiationId from this
 * activity. Closing through the toolbar or the back button sends cancel tracking and returns
 * RESULT_CANCELED.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityPostCallCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

class PostCallCRMActivity : BaseActivity() {
    public override fun sendAnalyticsOnStart() {}

    lateinit var leadsCRMProvider : LeadsCRMProvider
    /**
     * Points at this same activity once onCreate has run.
     */
    var context: PostCallCRMActivity? = null

    var binding: ActivityPostCallCrmBinding? = null

    override fun getContentViewFromBinding(): View? {
            if (binding == null) {
                binding = ActivityPostCallCrmBinding.inflate(layoutInflater)
            }
            return binding?.root
        }


    /**
     * Stays null until a result with code 5 brings back a schedule that parses.
     */
    var agendamentos : Agendamentos? = null


    /**
     * Stays 0 when the intent lacks "idNegociacao"; PostCallCRMSaveCallback reads it for tracking.
     */
    var negotiationId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this@PostCallCRMActivity, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
        ).create(LeadsCRMProvider::class.java)

        setSupportActionBar(binding?.activityPostCallCrmToolbar)
        supportActionBar?.title = getString(R.string.title_post_call)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("idNegociacao")) {
            // Null extras also give 0.
            negotiationId = intent.extras?.getInt("idNegociacao") ?: 0
        }

        // Each listener receives the activity, so it can reach the binding, the provider and the
        // public fields.
        binding?.constraintLayoutSchedule?.setOnClickListener(PostCallCRMScheduleClickListener(this))

        binding?.postCallButton?.setOnClickListener(PostCallCRMButtonClickListener(this))

        binding?.noteEditText?.setOnClickListener(PostCallCRMNoteClickListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the close icon set up in onCreate.
        if (item.itemId == android.R.id.home) {
            SendCustomTracking(
                this@PostCallCRMActivity, buildConstants
            ).sendCustomtracking(
                CustomTrackingKeys.CANCELAR_POS_LIGACAO.idTipoAcao
            )
            // RESULT_CANCELED lets the caller tell a close apart from a save, which sets
            // RESULT_OK.
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sends the same tracking and result as the toolbar path, so both exits report the cancel
        // the same way.
        SendCustomTracking(
            this@PostCallCRMActivity, buildConstants
        ).sendCustomtracking(
            CustomTrackingKeys.CANCELAR_POS_LIGACAO.idTipoAcao
        )
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 5 carries the chosen schedule as JSON plus its date text
        if (resultCode == 5 && data != null && data.hasExtra("agendamento")) {
            // Malformed JSON throws inside fromJson before agendamentos is reassigned, so the
            // earlier selection and labels stay as they were.
            try {
                val agendamentoEnviado: String? = data.getStringExtra("agendamento")
                val dataSelecionada = data.getStringExtra("dataEvento")
                agendamentos = Gson().fromJson(agendamentoEnviado, Agendamentos::class.java)
                binding?.textMotive?.text = agendamentos?.descricaoMotivo
                // The motive label becomes visible only after a schedule has come back.
                binding?.textMotive?.visibility = View.VISIBLE
                // The dataEvento text is shown as received, with no formatting.
                binding?.scheduleData?.text = dataSelecionada
            } catch (e: Exception) { }
        }
    }
}
