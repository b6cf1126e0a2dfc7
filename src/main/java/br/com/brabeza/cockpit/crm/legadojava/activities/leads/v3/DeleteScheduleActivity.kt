/*
 * Confirms deletion of one scheduled appointment that arrives as JSON in the launch intent.
 * onCreate decodes it, formats its start date and times into a confirmation message, and starts
 * observing the view model's deletion outcome. Tapping the reason field opens
 * ReasonScheduleActivity, and onActivityResult stores the chosen reason id. The delete button
 * sends that id and a path built from the appointment's ids to the view model. The observer then
 * either returns the list position to the caller or stops the spinner, while Back and Up both
 * cancel without deleting.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesCRMActivityViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

import com.google.gson.Gson

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class DeleteScheduleActivity : BaseActivity(), View.OnClickListener {
    private var positionHolder: Int = 0
    /**
     * Reason id sent with the delete request when the user never picks a reason; onActivityResult
     * also falls back to it if the picker's result lacks an id.
     */
    private var deleteReasonId: Int = 516
    private lateinit var model: MyActivitiesCRMActivityViewModel
    /**
     * Starts as an empty Agendamentos, so without an "agendamento" extra the delete path is built
     * from the ids of an empty instance.
     */
    private var schedules: Agendamentos = Agendamentos()

    private var binding: br.com.brabeza.cockpit.crm.databinding.ActivityDeleteScheduleBinding? = null

    /**
     * Inflates the binding only on the first call and returns the same root afterwards, so
     * repeated calls never build a second view tree.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = br.com.brabeza.cockpit.crm.databinding.ActivityDeleteScheduleBinding.inflate(
                layoutInflater
            )
        }
        return binding?.root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, and its onCreate runs before the observer
        // below is attached.
        model = ViewModelProvider(this).get(MyActivitiesCRMActivityViewModel::class.java)
        model.onCreate()

        setSupportActionBar(binding?.tTitleDeleteSchedule)
        supportActionBar?.title = getString(br.com.brabeza.webmotorsrevendedor.production.R.string.delete_schedule_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding?.etDeleteReasonSchedule?.setOnClickListener(this@DeleteScheduleActivity)
        binding?.btDeleteSchedule?.setOnClickListener(this@DeleteScheduleActivity)
        // Defaults to 0 when the caller passes no position, and that 0 is what gets echoed back on
        // success.
        positionHolder = intent.getIntExtra("positionHolder", 0)

        // On successful deletion the list position received at launch is echoed back so the caller
        // knows which row to drop; a failed deletion (already shown as a toast) keeps the screen.
        model.deleteScheduleSuccess.observeWithRedirect(this) {
            // A null value is handled the same as false, so only an explicit true closes the
            // screen.
            if (it != true) {
                stopLoading()
                return@observeWithRedirect
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("positionHolder", positionHolder))
            finish()
        }

        if (intent.hasExtra("agendamento")) {
            val scheduleObjToDelete: String? = intent.getStringExtra("agendamento")
            schedules = Gson().fromJson(scheduleObjToDelete, Agendamentos::class.java)
            val dateFormat: DateFormat = SimpleDateFormat(
                getString(br.com.brabeza.webmotorsrevendedor.production.R.string.date_format_yyyy_MM_dd_time_mm),
                Locale.getDefault()
            )
            // Text that is absent or doesn't match the pattern yields null, which the fallbacks
            // below cover.
            val startDate = schedules.dataEvento?.let { dateFormat.parse(it, ParsePosition(0)) }
            // The end time is parsed with the same pattern, but only its time part is shown.
            val endDate = schedules.dataFim?.let { dateFormat.parse(it, ParsePosition(0)) }

            // Missing or blank values fall back to placeholder masks
            val dateString: String = startDate?.let {
                SimpleDateFormat(
                    getString(br.com.brabeza.webmotorsrevendedor.production.R.string.date_format_dd_MM_yyyy),
                    Locale.getDefault()
                ).format(it)
            }?.takeIf { it.isNotBlank() } ?: "--/--/----"
            val startTimeString: String =
                startDate?.let {
                    // Times use the device locale's short style rather than the resource pattern,
                    // so 14:30 may show as "14:30" or "2:30 PM".
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                }?.takeIf { it.isNotBlank() } ?: "--:--"
            val endTimeString: String =
                endDate?.let {
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                }?.takeIf { it.isNotBlank() } ?: "--:--"


            // Each placeholder in the resource template is replaced by literal text. A blank
            // descricaoMotivo shows the "not defined" string, so a template "{startDateString}
            // {startTimeString}-{endTimeString}" could read "05/03/2024 09:00-10:00", or
            // "--/--/---- --:----:--" when both dates are missing.
            val deleteMessageBase = getString(br.com.brabeza.webmotorsrevendedor.production.R.string.asking_delete_schedule_reason).replace(
                "{reasonDescription}", schedules.descricaoMotivo.ifBlank { getString(br.com.brabeza.webmotorsrevendedor.production.R.string.not_defined) }
                ).replace(
            "{startDateString}", dateString
                ).replace(
            "{startTimeString}", startTimeString
                ).replace(
            "{endTimeString}", endTimeString
        )

            binding?.tvDeleteAsk?.text = deleteMessageBase
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code isn't checked, so any OK result carrying "resultIntentSchedule" and a
        // true "isJustification" updates the reason.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("resultIntentSchedule")) {
            if(data.getBooleanExtra("isJustification", false)){
                deleteReasonId = data.getIntExtra("resultIntentSchedule", 516)
                // A missing name clears the field instead of leaving the previous reason text.
                binding?.etDeleteReasonSchedule?.setText(data.getStringExtra("resultIntentScheduleName").orEmpty())
            }
        }
    }

    /**
     * Matches the Up button's behaviour, so both ways of leaving report a cancel and play the same
     * slide-out animation.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(
            br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_out,
            br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_out_finish
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                overridePendingTransition(
                    br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_out,
                    br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_out_finish
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun sendAnalyticsOnStart() {
        sendTrackScreen("DeleteScheduleActivity", adobeCustomProperties)
    }

    /**
     * Built once on first use and shared by the screen-view and "excluir" click tracking, so both
     * carry the same page properties.
     */
    private val adobeCustomProperties: BrabeZaCustomProperties.Builder by lazy {
            val defaultProperties =
                AdobeTrackingUtils.DefaultProperties(
                    subEnvironment = "minhas-atividades",
                    pageType = "cockpit-minhas-atividades-excluir-compromisso",
                    pageName = "brabeza/cockpit/minhas-atividades/excluir-compromisso"
                )

            val brabeZaCustomProperties = BrabeZaCustomProperties.Builder()
            AdobeTrackingUtils.getDefaultProperties(defaultProperties, brabeZaCustomProperties)
            brabeZaCustomProperties
        }

    override fun onClick(v: View) {
        when (v.id) {
            // The picker is opened in justification mode with type DELETE. Its reply is read in
            // onActivityResult.
            br.com.brabeza.webmotorsrevendedor.production.R.id.etDeleteReasonSchedule -> {
                val activityReasonSchedule = Intent(
                    this@DeleteScheduleActivity,
                    ReasonScheduleActivity::class.java
                ).apply {
                    putExtra("justification", true)
                    putExtra("reasonType", "DELETE")
                }

                startActivityForResult(
                    activityReasonSchedule, 1,
                    ActivityOptions.makeCustomAnimation(this@DeleteScheduleActivity,
                        br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_in,
                        br.com.brabeza.webmotorsrevendedor.production.R.anim.slide_in_finish
                    ).toBundle()
                )

            }
            br.com.brabeza.webmotorsrevendedor.production.R.id.btDeleteSchedule -> {
                sendTrackEvent(
                    "excluir",
                    adobeCustomProperties,
                    null
                )
                // The spinner stays up until the observer stops it on failure or the activity
                // finishes on success.
                startLoadingSpinner()
                // The path template gets both ids substituted, e.g. idNegociacao 42 and
                // idAgendamento 7 give "v3/crm/negociacao/42/agendamento/7".
                model.deleteSchedule(
                    this@DeleteScheduleActivity,
                    deleteReasonId,
                    "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}"
                        .replace("{idNegociacao}", schedules.idNegociacao.toString())
                        .replace("{idAgendamento}", schedules.idAgendamento.toString()),
                    baseUrlCrm = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
                )
            }
        }
    }
}
