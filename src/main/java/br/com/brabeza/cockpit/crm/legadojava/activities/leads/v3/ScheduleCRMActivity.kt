/*
 * Lets the user pick a date, start and end time, reason, optional justification and observation
 * for a negotiation's appointment, then creates or edits it through the CRM API. onCreate reads
 * the fromMySchedule and fromPostCall flags, builds two Retrofit providers, routes every field to
 * onClick and, when a serialized Agendamentos arrives in the intent, pre-fills the form along with
 * the shared hour and minute. Choosing a date triggers a suggested-hours lookup, and the start
 * picker's stored hour and minute set the bounds of the end picker. The OK button validates every
 * field, then calls editSchedule when fromMySchedule is set and createSchedule otherwise. Both
 * calls reformat dates with getScheduledStatus, can be resent with the merge header after a
 * conflict dialog, and finish with a result code.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityScheduleCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.ScheduleCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SuggestedHoursModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SuggestedScheduleHoursModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.myactivities.MyActivitiesProvider
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click and focus listener, so a single onClick dispatches on the view id of every
 * form field and of the OK button.
 */
class ScheduleCRMActivity : BaseActivity(),
    View.OnClickListener,
    View.OnFocusChangeListener {

    /**
     * Created in onCreate. Because every call goes through ?., a request made before then does
     * nothing.
     */
    private var leadsCRMProvider: LeadsCRMProvider? = null
    private var myActivitiesProvider: MyActivitiesProvider? = null
    /**
     * Inflated on the first call to getContentViewFromBinding and reused afterwards. Every view
     * access goes through ?., so a null binding turns those calls into no-ops instead of crashes.
     */
    private var binding: ActivityScheduleCrmBinding? = null
    /**
     * Sent as the "merge" header by both requests. It is set to true only from the conflict
     * dialog's positive button, and nothing in this class sets it back to false, so later requests
     * from the same instance also carry true.
     */
    var merge = false
    /**
     * Filled from the "agendamento" extra when editing or coming from a call, and rebuilt from the
     * form on a post-call OK. editSchedule reads idNegociacao and idAgendamento from it, and the
     * post-call result serializes it back to the caller.
     */
    private var scheduling: Agendamentos? = null

    /**
     * Read from the "NegociationId" extra and 0 when that extra is absent.
     * checkAvailableScheduleDates falls back to the loaded schedule's id in that case.
     */
    private var negotiationId = 0

    /**
     * Inflates only when binding is still null, so repeated calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityScheduleCrmBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fromPostCall is only read when fromMySchedule is false, so the two flags are never both
        // true. OK relies on this: it chooses edit or create by fromMySchedule alone, and it
        // rebuilds scheduling only when fromPostCall is set.
        intent.apply {
            fromMySchedule = getBooleanExtra("fromMySchedule", false)
            if (!fromMySchedule) {
                fromPostCall = getBooleanExtra("fromPostCall", false)
            }
        }

        // Both providers are built from the same base URL and the same getRetrofit arguments. They
        // differ only in the service interface they create.
        leadsCRMProvider =
            RetrofitApiProvider.getRetrofit(
                this,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                true
            ).create(LeadsCRMProvider::class.java)
        myActivitiesProvider =
            RetrofitApiProvider.getRetrofit(
                this,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                true
            ).create(MyActivitiesProvider::class.java)
        setSupportActionBar(binding?.activitySchedulecrmToolbar)

        // The title tells the user whether they are editing an existing appointment or adding a
        // new one.
        if (fromMySchedule) {
            supportActionBar?.title = getString(R.string.edit_schedule_title)
        } else {
            supportActionBar?.title = getString(R.string.add_schedule_title)
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Every input is opened by a click handled in onClick. The observation hit area is the one
        // exception: it uses the focus listener instead.
        binding?.let {
            it.etDataSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.teStartHourSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.teEndHourSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.etReasonSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.etJustificationSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.observationSchedule.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }

            it.observationHitArea.apply {
                onFocusChangeListener = this@ScheduleCRMActivity
            }

            it.scheduleTagsOkButton.apply {
                setOnClickListener(this@ScheduleCRMActivity)
            }
        }

        // Quarter-hour slots over the whole day
        val pickableTimeListPost = mutableListOf<Timepoint>()
        // Produces 24 × 4 = 96 points, from 0:00 to 23:45. Each time picker combines this list
        // with its own min and max time, so only quarter hours inside that window can be picked.
        for (i in 0..23) {
            for (j in 0..45 step 15) {
                pickableTimeListPost.add(Timepoint(i, j, 0))
            }
        }
        // Kept in a field because both the start branch and the end branch of onClick pass it to
        // setSelectableTimes.
        pickableTimeList = pickableTimeListPost.toTypedArray()

        // The same extra is read again directly in createSchedule and in the tracking calls, not
        // through this field.
        negotiationId = intent.getIntExtra("NegociationId", 0)
        // A single try covers the whole prefill. Bad JSON or a malformed date makes parse throw
        // before any setText runs, so the form stays empty and the error is only logged.
        try {
            if (fromMySchedule || fromPostCall) {
                if (intent.hasExtra("agendamento")) {
                    scheduling = Gson().fromJson(
                        intent.getStringExtra("agendamento"),
                        Agendamentos::class.java
                    )
                    // Server dates are expected as "yyyy-MM-dd'T'HH:mm", with a literal T and no
                    // seconds. A string with extra trailing parts still parses, because parse
                    // reads only from the start of the text.
                    val simpleDateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm",
                        Locale.getDefault()
                    )

                    // A missing dataEvento or dataFim leaves the matching date null. The date and
                    // hour texts derived from it then become empty strings rather than failing.
                    val startDate = scheduling?.dataEvento?.let { simpleDateFormat.parse(it) }
                    val endDate = scheduling?.dataFim?.let { simpleDateFormat.parse(it) }
                    val date = startDate?.let {
                        SimpleDateFormat(
                            "dd/MM/yyyy",
                            Locale.getDefault()
                        ).format(it)
                    } ?: ""
                    // The times are shown as "H:mm", the same text the pickers write, and both end
                    // up joined into the date sent to the API.
                    val startHour = startDate?.let { SimpleDateFormat("H:mm", Locale.getDefault()).format(it) } ?: ""
                    val endHour = endDate?.let { SimpleDateFormat("H:mm", Locale.getDefault()).format(it) } ?: ""
                    // Seeds the shared hour and minute from the loaded start time. This lets the
                    // end picker be opened and bounded correctly without reopening the start
                    // picker.
                    startDate?.let {
                        val startCalendar = Calendar.getInstance().apply { time = it }
                        hour = startCalendar.get(Calendar.HOUR_OF_DAY)
                        minute = startCalendar.get(Calendar.MINUTE)
                    }

                    binding?.etDataSchedule?.setText(date)
                    binding?.teStartHourSchedule?.setText(startHour)
                    binding?.teEndHourSchedule?.setText(endHour)
                    binding?.etReasonSchedule?.setText(scheduling?.descricaoMotivo)
                    // The stored description is treated as HTML, so its markup is rendered as
                    // formatted text in the observation field.
                    binding?.observationSchedule?.setText(Html.fromHtml(scheduling?.descricao))
                    // A missing reason or justification id becomes 0. editSchedule sends both ids
                    // exactly as they are stored here.
                    resultReason = scheduling?.idMotivo ?: 0
                    resultJustification = scheduling?.idTipoMotivoAlteracao ?: 0
                    // The justification field appears only when the reason id is 38 and the screen
                    // is editing. onActivityResult applies the same rule whenever the reason
                    // changes. Validation on OK checks the justification only while the field is
                    // visible.
                    binding?.tilJustificationSchedule?.visibility =
                        if (resultReason == 38 && fromMySchedule) View.VISIBLE else View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("Bundle", e.message ?: "")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clears any earlier date error and opens the date picker on today's date.
            R.id.etDataSchedule -> {
                binding?.tilDataSchedule?.error = null
                binding?.etDataSchedule?.error = null
                // The calendar and the year and month fields are only used here, to give the
                // picker its initial position.
                calendar = Calendar.getInstance()
                year = calendar?.get(Calendar.YEAR) ?: 0
                month = calendar?.get(Calendar.MONTH) ?: 0
                val dayOfMonth = calendar?.get(Calendar.DAY_OF_MONTH) ?: 0
                datePickerDialog =
                    DatePickerDialog.newInstance(
                        onDateSetListener,
                        year,
                        month,
                        dayOfMonth
                    )
                datePickerDialog?.apply {
                    setThemeDark(false)
                    showYearPickerFirst(false)
                    setTitle(this@ScheduleCRMActivity.getString(R.string.select_the_date))
                    setOkText(this@ScheduleCRMActivity.getString(R.string.schedule_title))
                }

                // minDate is built from the current time minus one second. Only its day matters to
                // a date picker.
                val today = Calendar.getInstance()
                today.timeInMillis = System.currentTimeMillis() - 1000

                // Past 17:45 the earliest selectable day is tomorrow
                if (today.get(Calendar.HOUR_OF_DAY) == 17 && today.get(Calendar.MINUTE) >= 45
                    || today.get(Calendar.HOUR_OF_DAY) > 17) {
                    today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1)
                }

                datePickerDialog?.apply {
                    minDate = today
                }

                datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
            }
            // The start picker opens only when a date has been chosen. Otherwise the date field is
            // made non-focusable and an error is shown under the start hour.
            R.id.teStartHourSchedule -> {
                binding?.tilStartHourSchedule?.error = null
                binding?.teStartHourSchedule?.error = null
                if ("${binding?.etDataSchedule?.text}".matches("".toRegex())) {
                    binding?.etDataSchedule.let {
                        it?.isFocusable = false
                    }
                    binding?.let {
                        it.tilStartHourSchedule.error = getString(R.string.select_a_date)
                    }
                } else {
                    binding?.etDataSchedule.let {
                        it?.isFocusable = true
                    }
                    val now = Calendar.getInstance()
                    // Opens the picker at the next quarter hour. At 10:07, 7 / 15 * 15 + 15 gives
                    // 15, so it opens at 10:15. From minute 45 on, it opens at the top of the next
                    // hour, so 10:50 opens at 11:00.
                    val startMinute = if (now.get(Calendar.MINUTE) >= 45) {
                        0
                    } else {
                        now.get(Calendar.MINUTE) / 15 * 15 + 15
                    }

                    val startHour =
                        if (now.get(Calendar.MINUTE) >= 45) now.get(Calendar.HOUR_OF_DAY) + 1 else now.get(
                            Calendar.HOUR_OF_DAY
                        )

                    // Besides writing the "H:mm" text, this stores hourOfDay and minuteOfHour in
                    // the shared fields. The end picker's bounds depend on them, so choosing a new
                    // start moves the end window.
                    val startDatePickerDialog =
                        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour, _ ->
                            hour = hourOfDay
                            minute = minuteOfHour
                            binding?.teStartHourSchedule?.setText(
                                "$hourOfDay:${if (minuteOfHour < 10) "0$minuteOfHour" else "$minuteOfHour"}"
                            )
                        }
                    val timePickerDialog = TimePickerDialog.newInstance(
                        startDatePickerDialog,
                        startHour,
                        startMinute,
                        true
                    )
                    // Rebuilds today's date zero-padded as dd/MM/yyyy, the same format
                    // onDateSetListener writes. This lets a plain string comparison detect that
                    // the chosen date is today. For example, day 5 of the third month gives
                    // "05/03/" followed by the year.
                    val todayDay = now[Calendar.DAY_OF_MONTH]
                    val todayMonth = now[Calendar.MONTH] + 1
                    val todayYear = now[Calendar.YEAR]
                    val todayStringDate = StringBuilder()
                        .append(if (todayDay < 10) "0$todayDay" else todayDay)
                        .append("/")
                        .append(if (todayMonth < 10) "0$todayMonth" else todayMonth)
                        .append("/")
                        .append(todayYear)
                        .toString()

                    // If the chosen date is today and it is already 9:00 or later, the earliest
                    // time is now. Otherwise it is 9:00. With the max at 17:45 and quarter-hour
                    // slots, choosing today at 14:20 leaves 14:30 to 17:45 to pick from.
                    if ("${binding?.etDataSchedule?.text}" == todayStringDate &&
                        now.get(Calendar.HOUR_OF_DAY) >= 9
                    ) {
                        timePickerDialog.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0)
                    } else {
                        timePickerDialog.setMinTime(9, 0, 0)
                    }
                    timePickerDialog.setMaxTime(17, 45, 0)

                    timePickerDialog.setSelectableTimes(pickableTimeList)
                    timePickerDialog.setOkText(getString(R.string.schedule_title))
                    timePickerDialog.show(supportFragmentManager, "TimePickerDialog")
                }
            }
            // The end picker requires both a chosen date and a start text. Each missing one shows
            // its own error under the end hour field.
            R.id.teEndHourSchedule -> {
                binding?.tilEndHourSchedule?.error = null
                binding?.teEndHourSchedule?.error = null
                if ("${binding?.etDataSchedule?.text}".matches("".toRegex())) {
                    binding?.let {
                        it.etDataSchedule.isFocusable = false
                    }
                    binding?.let {
                        it.tilEndHourSchedule.error = getString(R.string.select_a_date)
                    }
                } else if ("${binding?.teStartHourSchedule?.text}".matches("".toRegex())) {
                    binding?.let {
                        it.tilEndHourSchedule.error = getString(R.string.choose_a_start_hour)
                    }
                } else {
                    binding?.etDataSchedule?.let {
                        it.isFocusable = true
                    }

                    // Unlike the start listener, this one only writes the text. It leaves the
                    // shared hour and minute untouched.
                    val endDatePickerDialog =
                        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour, _ ->
                            binding?.teEndHourSchedule?.setText(
                                "$hourOfDay:${if (minuteOfHour < 10) "0$minuteOfHour" else "$minuteOfHour"}"
                            )
                        }
                    // The picker opens at the stored start hour and minute, which the start
                    // picker's listener sets, or which come from a schedule loaded from the intent.
                    val timePickerDialog = TimePickerDialog.newInstance(
                        endDatePickerDialog,
                        hour,
                        minute,
                        true
                    )

                    // For example, a start of 10:30 gives a minimum end of 10:45, and a start of
                    // 10:45 gives 11:00.
                    val startMinute: Int
                    val startHour: Int

                    // The end hour starts 15 minutes after the chosen start hour
                    if (minute < 45) {
                        startMinute = minute + 15
                        startHour = hour
                    } else {
                        startMinute = (minute + 15) - 60
                        startHour = hour + 1
                    }

                    timePickerDialog.setMinTime(startHour, startMinute, 0)
                    // The stored minute is never negative, so this always evaluates to hour + 1,
                    // and the max minute below equals minute. The end therefore falls between 15
                    // and 60 minutes after the start. A start of 10:30 allows an end from 10:45 to
                    // 11:30.
                    val limit = (hour + if (minute >= 0) {
                        1
                    } else {
                        0
                    })
                    timePickerDialog.setMaxTime(limit, (minute + 60) - if (minute >= 0) 60 else 0, 0)
                    timePickerDialog.setSelectableTimes(pickableTimeList)
                    timePickerDialog.setOkText(getString(R.string.schedule_title))
                    timePickerDialog.show(supportFragmentManager, "TimePickerDialog")
                }
            }
            // Opens the reason list with request code 1. The chosen id and name come back in
            // onActivityResult.
            R.id.etReasonSchedule -> {
                binding?.let {
                    it.tilReasonSchedule.error = null
                }
                val intent =
                    Intent(this, ReasonScheduleActivity::class.java)
                intent.putExtra("reasonType", "EDIT")
                startActivityForResult(
                    intent, 1,
                    ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                )
            }
            // Uses the same request code as the reason list. onActivityResult tells the two apart
            // by the returned "isJustification" extra, not by the request code.
            R.id.etJustificationSchedule -> {
                binding?.let {
                    it.tilJustificationSchedule.error = null
                }
                val intent =
                    Intent(this, ReasonScheduleActivity::class.java)
                intent.putExtra("justification", true)
                startActivityForResult(
                    intent, 1,
                    ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                )
            }
            R.id.observation_schedule -> {
                val observation_schedule = "${binding?.observationSchedule?.text}"
            }
            // The "agendar" event is sent on every press, before validation. Each field is then
            // checked on its own, so all missing fields get their errors in a single pass.
            R.id.schedule_tags_ok_button -> {
                sendTrackEvent(
                    "agendar",
                    adobeCustomProperties,
                    null
                )
                val dataEvents =
                    "${binding?.etDataSchedule?.text}".matches("".toRegex())
                if (dataEvents) {
                    binding?.let {
                        it.tilDataSchedule.error = getString(R.string.choose_a_date)
                    }
                }
                val startHours =
                    "${binding?.teStartHourSchedule?.text}".matches("".toRegex())
                if (startHours) {
                    binding?.let {
                        it.tilStartHourSchedule.error = getString(R.string.choose_a_start_hour)
                    }
                }
                val endHours =
                    "${binding?.teEndHourSchedule?.text}".matches("".toRegex())
                if (endHours) {
                    binding?.let {
                        it.tilEndHourSchedule.error = getString(R.string.choose_an_end_hour)
                    }
                }
                // The reason is invalid when it is empty or still shows the choose_a_type
                // placeholder text.
                val reasons = "${binding?.etReasonSchedule?.text}".matches("".toRegex()) ||
                    "${binding?.etReasonSchedule?.text}".matches(getString(R.string.choose_a_type).toRegex())
                if (reasons) {
                    binding?.let {
                        it.tilReasonSchedule.error = getString(R.string.choose_a_type)
                    }
                }

                // Stays false while the justification field is hidden, so a hidden field never
                // blocks saving.
                var justifications = false
                binding?.let {
                    if (it.tilJustificationSchedule.visibility == View.VISIBLE) {
                        justifications = "${binding?.etJustificationSchedule?.text}".matches("".toRegex()) ||
                            "${binding?.etJustificationSchedule?.text}".matches(getString(R.string.choose_a_reason).toRegex())

                        if (justifications) {
                            binding?.let {
                                it.tilJustificationSchedule.error = getString(R.string.choose_a_reason)
                            }
                        }
                    }
                }

                // Sends only when all five checks pass. Failed fields keep their error texts until
                // the user opens them again.
                if (!dataEvents && !startHours && !endHours && !reasons && !justifications) {
                    // In the post-call flow a fresh Agendamentos is built from the form, with its
                    // dates converted by getScheduledStatus just like the request body. Its
                    // idAgendamento is never set here. After a successful request it is serialized
                    // into the result intent.
                    if (fromPostCall) {
                        scheduling = Agendamentos()
                        scheduling?.let {
                            it.dataEvento = getScheduledStatus(
                                binding?.etDataSchedule?.text.toString() + "T" +
                                    binding?.teStartHourSchedule?.text.toString()
                            )
                        }
                        scheduling?.let {
                            it.dataFim = getScheduledStatus(
                                binding?.etDataSchedule?.text.toString() + "T" +
                                    binding?.teEndHourSchedule?.text.toString()
                            )
                        }
                        scheduling?.let {
                            it.descricao = observationIsNotEmpty()
                        }
                        scheduling?.let {
                            it.descricaoMotivo = binding?.etReasonSchedule?.text.toString()
                        }
                        scheduling?.let {
                            it.idNegociacao = intent.getIntExtra("NegociationId", 0)
                        }
                        scheduling?.let {
                            it.idMotivo = resultReason
                        }
                        scheduling?.let {
                            it.idTipoMotivoAlteracao = resultJustification
                        }
                    }

                    // The choice between edit and create depends only on fromMySchedule.
                    if (fromMySchedule) {
                        editSchedule()
                    } else {
                        createSchedule()
                    }
                }
            }
        }
    }

    /**
     * Looks up suggested hours for a chosen dd/MM/yyyy date. The result shows them in the
     * suggestions panel, or hides the panel on failure or on a status other than 200.
     */
    private fun checkAvailableScheduleDates(fieldsValue: String) {
        startLoadingSpinner()

        val body: MutableMap<String, Any> = HashMap()
        // A non-zero negotiation id from the intent wins. If it is 0, the loaded schedule's id is
        // used, and failing that, 0. For example, intent 0 and scheduling id 123 send 123.
        body["idNegociacao"] = negotiationId.takeUnless { it == 0 } ?: scheduling?.idNegociacao ?: negotiationId
        // fieldsValue comes from onDateSetListener and is 10 characters long, so
        // getScheduledStatus takes its date-only branch and returns yyyy-MM-dd.
        body["dataAgenda"] = getScheduledStatus(fieldsValue)

        myActivitiesProvider?.getAvailableScheduleDates(
            body
        )?.enqueue(object : Callback<SuggestedScheduleHoursModel> {
            override fun onFailure(
                call: Call<SuggestedScheduleHoursModel>,
                t: Throwable
            ) {
                binding?.clSuggestedHoursSchedule?.visibility = View.GONE
                stopLoading()
            }

            override fun onResponse(
                call: Call<SuggestedScheduleHoursModel>,
                response: Response<SuggestedScheduleHoursModel>
            ) {
                stopLoading()
                val responseCode = response.code()
                if (responseCode == 200) {
                    // An empty list gets a single item whose endHour carries the no-suggestions
                    // text, so the panel shows a message row. When hoursReturn is null, the
                    // safe-call add does nothing and the adapter receives an empty list.
                    if (response.body()?.hoursReturn.isNullOrEmpty()
                    ) {
                        val fullHour = SuggestedHoursModel()
                        val noSugestion = getString(R.string.no_suggestions_within_selected_date)
                        fullHour.apply {
                            endHour = noSugestion
                        }
                        response.body()?.hoursReturn?.add(fullHour)
                    }

                    // The adapter gets a mutable copy of the returned list, not the response's own
                    // list.
                    binding?.rvSuggestedHoursList.let {
                        it?.adapter =
                            ScheduleCRMAdapter(
                                (response.body()?.hoursReturn ?: listOf()).toMutableList()
                            )
                    }
                    binding?.clSuggestedHoursSchedule.let {
                        it?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.clSuggestedHoursSchedule.let {
                        it?.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Sends the form as a new appointment, with categoria 1 and the current merge flag as headers.
     * Success and network failure both finish the activity. A server error either offers an
     * overwrite, which resends with merge set, or shows a toast.
     */
    fun createSchedule() {
        startLoadingSpinner()

        val body: MutableMap<String, Any> = HashMap()
        // The date text and the "H:mm" start are joined with "T" and parsed with
        // dd/MM/yyyy'T'HH:mm. SimpleDateFormat accepts a single-digit hour, so a time part of 9:15
        // comes out as 09:15 in the output.
        body["dataEvento"] = getScheduledStatus(
            binding?.etDataSchedule?.text.toString() +
                "T" + binding?.teStartHourSchedule?.text.toString()
        )
        body["dataFim"] = getScheduledStatus(
            binding?.etDataSchedule?.text.toString() +
                "T" + binding?.teEndHourSchedule?.text.toString()
        )

        body["descricao"] = observationIsNotEmpty()
        // The negotiation id is read straight from the intent here, not through negotiationId or
        // scheduling.
        body["idNegociacao"] = intent.getIntExtra("NegociationId", 0)
        body["idMotivo"] = resultReason

        val headers = HashMap<String, Any>()
        headers["categoria"] = 1
        headers["merge"] = merge

        // The "?????" placeholder in the path is replaced by the intent's negotiation id, which is
        // 0 when the extra is absent.
        leadsCRMProvider?.postSchedule(
            "v3/crm/negociacao/?????/agendamento"
                .replace(
                    "?????",
                    "${intent.getIntExtra("NegociationId", 0)}"
                ), headers, body
        )?.enqueue(object : Callback<Any> {
            // A network failure ends the screen with RESULT_CANCELED. There is no retry.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                stopLoading()
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                stopLoading()
                if (response.isSuccessful) {
                    // The post-call success path tracks the event, then returns the serialized
                    // scheduling together with a readable summary "date - start" plus the end-time
                    // phrase.
                    if (fromPostCall) {
                        SendCustomTracking(
                            this@ScheduleCRMActivity,
                            buildConstants
                        )
                            .sendCustomtracking(
                                169,
                                intent.getIntExtra("NegociationId", 0)
                            )
                        val intent = Intent()
                        intent.putExtra(
                            "agendamento",
                            Gson().toJson(scheduling)
                        )
                        // The phrase is the until_end_timestamp text with "{endHour}" replaced by
                        // the end time. It is empty when the end text is blank.
                        val sms = if (binding?.teEndHourSchedule?.text != null &&
                            !binding?.teEndHourSchedule?.text.isNullOrBlank()
                        ) {
                            getString(R.string.until_end_timestamp).replace(
                                "{endHour}",
                                "${binding?.teEndHourSchedule?.text}"
                            )
                        } else {
                            ""
                        }
                        intent.putExtra(
                            "dataEvento",
                            "${binding?.etDataSchedule?.text} - ${binding?.teStartHourSchedule?.text} ${sms}"
                        )
                        intent.putExtra("dataEventoFim", binding?.teEndHourSchedule?.text)
                        // The post-call flow returns code 5 and the other flow returns 9. Both are
                        // custom values rather than RESULT_OK.
                        setResult(5, intent)
                        finish()
                        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    } else {
                        SendCustomTracking(
                            this@ScheduleCRMActivity,
                            buildConstants
                        )
                            .sendCustomtracking(
                                43,
                                intent.getIntExtra("NegociationId", 0)
                            )
                        setResult(9, Intent())
                        finish()
                    }
                } else {
                    // When no message can be read from the error body, nothing is shown. Loading
                    // has already stopped and the screen stays open.
                    val responseMessage = ArraysUtilJVM.jsonMessageErrorDeserializer(response)
                    if (responseMessage != null) {
                        var message = getString(R.string.schedule_already_exists_and_ask_for_overwrite)
                        // The dialog appears only when the server message contains the
                        // already_exists text. Reason 1 picks the visit message, 2 the return
                        // message, 38 the videocall message, and any other reason keeps the
                        // generic one.
                        if (responseMessage.contains(getString(R.string.already_exists))) {
                            when(resultReason) {
                                1 -> message = getString(R.string.visit_already_exists_and_ask_for_overwrite)
                                2 -> message = getString(R.string.return_already_exists_and_ask_for_overwrite)
                                38 -> message = getString(R.string.videocall_already_exists_and_ask_for_overwrite)
                            }

                            val positiveButton = getString(R.string.alert_dialog_default_positive_message)
                            val negativeButton = getString(R.string.alert_dialog_default_negative_message)
                            val title = getString(R.string.merge_schedule_title)
                            val subTitle = getString(R.string.change)

                            // The positive button shows the change text. Pressing it sets merge
                            // and resends the current form values. Because the dialog cannot be
                            // cancelled, one of its two buttons must be chosen. The negative
                            // button only closes it and leaves the form open.
                            AlertDialog.Builder(this@ScheduleCRMActivity, R.style.BrabezaDialogStyle)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(
                                    subTitle
                                ) { dialogInterface, i ->
                                    merge = true
                                    createSchedule()
                                }
                                .setNegativeButton(negativeButton, null)
                                .setCancelable(false)
                                .show().run {
                                    getButton(DialogInterface.BUTTON_NEGATIVE).let {
                                        it.setTextColor(
                                            resources.getColor(R.color.color_gray)
                                        )
                                    }
                                }
                        } else {
                            toast(responseMessage)
                        }
                    }
                }
            }
        })
    }

    /**
     * Mirrors createSchedule for an existing appointment. The ids come from the loaded scheduling,
     * and the justification id is also sent. The request goes through myActivitiesProvider to a
     * path that carries both the negotiation id and the appointment id. Conflicts resend through
     * editSchedule with merge set.
     */
    fun editSchedule() {
        startLoadingSpinner()

        val body: MutableMap<String, Any> = HashMap()
        body["dataEvento"] = getScheduledStatus(
            binding?.etDataSchedule?.text.toString() +
                "T" + binding?.teStartHourSchedule?.text.toString()
        )
        body["dataFim"] = getScheduledStatus(
            binding?.etDataSchedule?.text.toString() +
                "T" + binding?.teEndHourSchedule?.text.toString()
        )

        body["descricao"] = observationIsNotEmpty()
        body["idNegociacao"] = scheduling?.idNegociacao ?: 0
        body["idMotivo"] = resultReason
        // Sent whether or not the justification field is visible. It holds the loaded or last
        // returned value, and 0 when there is none.
        body["idTipoMotivoAlteracao"] = resultJustification

        val headers = HashMap<String, Any>()
        headers["categoria"] = 1
        headers["merge"] = merge
        // Both placeholders are filled from the loaded scheduling, so this path depends on the
        // "agendamento" extra having been parsed in onCreate.
        val path = "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}"
            .replace("{idNegociacao}", "${scheduling?.idNegociacao}")
            .replace("{idAgendamento}", "${scheduling?.idAgendamento}")

        myActivitiesProvider?.editSchedule(
                path, headers, body
            )
            ?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    stopLoading()
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    stopLoading()
                    if (response.isSuccessful) {
                        if (fromPostCall) {
                            SendCustomTracking(
                                this@ScheduleCRMActivity,
                                buildConstants
                            )
                                .sendCustomtracking(
                                    169,
                                    intent.getIntExtra("NegociationId", 0)
                                )
                            val intent = Intent()
                            intent.putExtra(
                                "agendamento",
                                Gson().toJson(scheduling)
                            )
                            val sms = if (binding?.teEndHourSchedule?.text != null &&
                                !binding?.teEndHourSchedule?.text.isNullOrBlank()
                            ) {
                                getString(R.string.until_end_timestamp).replace(
                                    "{endHour}",
                                    "${binding?.teEndHourSchedule?.text}"
                                )
                            } else {
                                ""
                            }
                            // Unlike createSchedule, this result has no dataEventoFim extra. Only
                            // the summary string carries the end time.
                            intent.putExtra(
                                "dataEvento",
                                "${binding?.etDataSchedule?.text} - ${binding?.teStartHourSchedule?.text} $sms"
                            )
                            setResult(5, intent)
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        } else {
                            // The non-post-call success is tracked with a different id than in
                            // createSchedule, but it returns the same code 9.
                            SendCustomTracking(
                                this@ScheduleCRMActivity,
                                buildConstants
                            )
                                .sendCustomtracking(
                                    98,
                                    intent.getIntExtra("NegociationId", 0)
                                )
                            setResult(9, Intent())
                            finish()
                        }
                    } else {
                        val responseMessage = ArraysUtilJVM.jsonMessageErrorDeserializer(response)
                        if (responseMessage != null) {
                            var message = getString(R.string.schedule_already_exists_and_ask_for_overwrite)
                            if (responseMessage.contains(getString(R.string.already_exists))) {
                                when(resultReason) {
                                    1 -> message = getString(R.string.visit_already_exists_and_ask_for_overwrite)
                                    2 -> message = getString(R.string.return_already_exists_and_ask_for_overwrite)
                                    38 -> message = getString(R.string.videocall_already_exists_and_ask_for_overwrite)
                                }

                                val positiveButton = getString(R.string.alert_dialog_default_positive_message)
                                val negativeButton = getString(R.string.alert_dialog_default_negative_message)
                                val title = getString(R.string.merge_schedule_title)
                                val subTitle = getString(R.string.change)

                                AlertDialog.Builder(this@ScheduleCRMActivity, R.style.BrabezaDialogStyle)
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(
                                        subTitle
                                    ) { dialogInterface, i ->
                                        merge = true
                                        editSchedule()
                                    }
                                    .setNegativeButton(negativeButton, null)
                                    .setCancelable(false)
                                    .show().run {
                                        getButton(DialogInterface.BUTTON_NEGATIVE).let {
                                            it.setTextColor(
                                                resources.getColor(R.color.color_gray)
                                            )
                                        }
                                    }
                            } else {
                                toast(responseMessage)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Runs on both gaining and losing focus, since hasFocus is ignored, and turns off touch-mode
     * focus for the hit area.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding?.let {
            it.observationHitArea.isFocusableInTouchMode = false
        }
    }

    /**
     * Returns the field's text for sending. Text that trims to nothing, using characters up to and
     * including space, is cleared first so "" is sent; otherwise the untrimmed text is returned.
     * For example, "  " gives "" and "ok " stays "ok ".
     */
    private fun observationIsNotEmpty(): String {
        val observation: String = "${binding?.observationSchedule?.text}"
            .trim { it <= ' ' }
        if (observation == "") {
            binding?.let {
                it.observationSchedule.setText("")
            }
        }
        return "${binding?.observationSchedule?.text}"
    }

    /**
     * Acts only on RESULT_OK with a "resultIntentSchedule" extra, whatever the request code.
     * "isJustification" decides whether the returned id and name update the justification or the
     * reason. A missing id becomes 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK) {
            if(data != null && data.hasExtra("resultIntentSchedule")) {
                if(data.getBooleanExtra("isJustification", false)) {
                    resultJustification = data.getIntExtra("resultIntentSchedule", 0)
                    binding?.etJustificationSchedule?.setText(data.getStringExtra("resultIntentScheduleName"))
                    data.getStringExtra("resultIntentScheduleName")
                } else {
                    resultReason = data.getIntExtra("resultIntentSchedule", 0)
                    binding?.etReasonSchedule?.setText(data.getStringExtra("resultIntentScheduleName"))
                    data.getStringExtra("resultIntentScheduleName")

                    // Recomputed after every reason change, so picking a reason other than 38
                    // hides the justification field again.
                    binding?.tilJustificationSchedule?.visibility =
                        if (resultReason == 38 && fromMySchedule) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Sets RESULT_CANCELED and finishes with the same slide-out animation the post-call success
     * path uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * The toolbar up arrow follows the same cancel path and consumes the event. Any other item is
     * passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
                overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun sendAnalyticsOnStart() {
        sendTrackScreen("ScheduleCRMActivity", adobeCustomProperties)
    }

    /**
     * One builder shared by the screen view and the "agendar" event. Nothing in this class adds
     * properties to it.
     */
    private val adobeCustomProperties by lazy {
        BrabeZaCustomProperties.Builder()
    }

    /**
     * monthOfYear is zero-based, so 1 is added before padding. Day 7 of month index 0 gives
     * "07/01/" followed by the year. The text is written first, then the suggestions lookup uses
     * the same string.
     */
    private val onDateSetListener =
        DatePickerDialog.OnDateSetListener { _, selectedYear, monthOfYear, dayOfMonth ->
            val selectedDate =
                "${if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"}/${if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else "${monthOfYear + 1}"}/$selectedYear"
            binding?.etDataSchedule?.setText(selectedDate)
            checkAvailableScheduleDates(selectedDate)
        }

    /**
     * Ids of the current reason and justification, filled from a loaded schedule or from
     * onActivityResult. They are 0 when neither has provided one.
     */
    var resultReason = 0
    var resultJustification = 0
    private var fromMySchedule = false
    private var fromPostCall = false

    private var year = 0
    private var month = 0

    /**
     * The start time shared by the start picker, the schedule prefill and the end picker's bounds.
     * It stays 0:00 until one of the first two sets it.
     */
    private var hour = 0
    private var minute = 0

    private var datePickerDialog: DatePickerDialog? = null
    private var calendar: Calendar? = null
    /**
     * Stays empty until onCreate fills it with the 96 quarter-hour points.
     */
    private var pickableTimeList: Array<Timepoint> = arrayOf()

    companion object {
        // The length alone picks the format. A 10-character input such as dd/MM/yyyy is treated as
        // date only and becomes yyyy-MM-dd. Any other length is parsed as date'T'time and becomes
        // yyyy-MM-dd'T'HH:mm. Used for both request bodies and the rebuilt post-call schedule.
        fun getScheduledStatus(selectedData: String): String {
            val formatIncome = if (selectedData.length == 10) {
                "dd/MM/yyyy"
            } else {
                "dd/MM/yyyy'T'HH:mm"
            }

            val formatOutput = if (selectedData.length == 10) {
                "yyyy-MM-dd"
            } else {
                "yyyy-MM-dd'T'HH:mm"
            }

            val dateFormat = SimpleDateFormat(formatIncome, Locale.getDefault())

            // If parsing throws, the exception is only printed and data stays null, so the text
            // is handed on as it was typed.
            var data: Date? = null
            try {
                data = dateFormat.parse(selectedData)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val dateFormatOut = SimpleDateFormat(formatOutput, Locale.getDefault())

            // On success the value is reformatted; when parsing failed, data is null and the input
            // comes back unchanged.
            return data?.let { dateFormatOut.format(it) } ?: selectedData
        }
    }
}
