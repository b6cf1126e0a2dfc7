/*
 * Lets the user write a note for a negotiation and post it to the legacy CRM service. onCreate
 * builds the Retrofit LeadsCRMProvider and reads the negotiation id from the intent. It then wires
 * the toolbar close action and the OK button. The OK button starts loading and hands the request
 * to NotesCRMSendNoteCallback, which stops loading and either finishes with RESULT_OK or shows a
 * toast. Every tracking event carries the same negotiation id, read once before any listener is
 * set.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.os.Bundle
import android.view.View
import android.widget.Toast

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityNotesCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call

class NotesCRMActivity : BaseActivity() {

    /**
     * Filled on the first read of contentViewFromBinding and reused afterwards, so the layout is
     * inflated once per activity instance.
     */
    var binding: ActivityNotesCrmBinding? = null

    /**
     * Assigned in onCreate; only the OK button listener uses it, and that runs only after a click.
     */
    lateinit var leadsCRMProvider : LeadsCRMProvider
    val sharedPreferencesUtil = SharedPreferencesUtil(this)

    override fun getContentViewFromBinding(): View? {
            // Without this check every read would inflate a new layout and return a different root
            // view.
            if (binding == null) {
                binding = ActivityNotesCrmBinding.inflate(layoutInflater)
            }
            return binding?.root
        }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this@NotesCRMActivity, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
        ).create(LeadsCRMProvider::class.java)

        // A missing extra yields 0, and that 0 is sent as-is to tracking and to postSendNotes.
        val negotiationId = intent.getIntExtra("NegociationId", 0)

        SendCustomTracking(this, buildConstants).sendCustomtracking(
            CustomTrackingKeys.CLICAR_ADICIONAR_NOTAS.idTipoAcao, negotiationId
        )

        sharedPreferencesUtil["br.com.brabeza.revendedor.user-hash", ""]
        setSupportActionBar(binding?.activityNotescrmToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.create_note)
        // With an empty note the close icon exits at once; otherwise a confirmation dialog is
        // shown.
        binding?.activityNotescrmToolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val observation = binding?.fragmentObservationInput!!.text.toString()
                // The text is never null here, and a note of only spaces is not empty, so it still
                // opens the dialog.
                if (observation.isNullOrEmpty()) {
                    finish()
                } else {
                    editTextDefaultDialog(
                        this@NotesCRMActivity,
                        R.string.title_dialog_task_ontroller,
                        R.string.confirm
                    ) {
                        // Only the negative button closes the screen, sending tracking after
                        // finish; the positive button only sends tracking and leaves the screen
                        // and its text as they are.
                        onNegativeButtonClick = {
                            finish()
                            SendCustomTracking(
                                this@NotesCRMActivity, buildConstants
                            ).sendCustomtracking(
                                CustomTrackingKeys.CLICAR_NEGATIVO_ALERTA_SAIR_ADICIONAR_NOTA.idTipoAcao,
                                negotiationId
                            )
                        }
                        onPositiveButtonClick = {
                            SendCustomTracking(
                                this@NotesCRMActivity, buildConstants
                            ).sendCustomtracking(
                                CustomTrackingKeys.CLICAR_POSITIVO_ALERTA_SAIR_ADICIONAR_NOTA.idTipoAcao,
                                negotiationId
                            )
                        }
                    }
                }
            }
        })
        binding?.notesActivityCrmOkButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val observation = binding!!.fragmentObservationInput.text.toString()
                // The same emptiness rule as the close action: an empty note sends no request and
                // only shows a toast.
                if (!observation.isNullOrEmpty()) {
                    // Loading starts before enqueue, and the callback stops it on every path,
                    // success or failure.
                    startLoadingSpinner()
                    leadsCRMProvider.postSendNotes(negotiationId, observation)
                        .enqueue(NotesCRMSendNoteCallback(this@NotesCRMActivity, negotiationId))
                } else {
                    Toast.makeText(
                        this@NotesCRMActivity,
                        getString(R.string.no_observation),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun sendAnalyticsOnStart() {}
}

/** Posts a negotiation's note: the same call as sendNote, with the negotiation id in the path. */
fun LeadsCRMProvider.postSendNotes(negotiationId: Int, note: String): Call<Any> =
    sendNote("v3/crm/negociacao/$negotiationId/nota", mapOf("nota" to note))
