/*
 * Prepares the not-sold reasons for a lead, from the local table or from the server. It stores the
 * lead, loads cached reasons through StatusMotiveNotSoldCrmDAO, and compares today's date with a
 * date kept in shared preferences to decide whether to refresh. A refresh saves today's date and
 * enqueues a request whose callback takes over from there. Otherwise the cached reasons are copied
 * into statusDatabase and listNotSoldReasons, and the selector opens.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.content.Context
import android.widget.Toast

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusMotiveNotSoldCrmDAO
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import kotlin.math.abs

import retrofit2.Call

class CRMLeadsFragmentLambda13(private val fragment: CRMLeadsFragment) : Function1<Registros, Unit> {
    override fun invoke(p1: Registros) {
        fragment.lead = p1

        val context = fragment.requireContext()
        val databaseReasons = StatusMotiveNotSoldCrmDAO(context).loadData()

        val endDateOrNow = Calendar.getInstance()

        // format dates
        val sdf = SimpleDateFormat(
            fragment.getString(R.string.date_format_MM_dd_yyyy),
            Locale.getDefault()
        )

        // Today's date as text. It is also the default when no date is saved, which makes the
        // difference zero.
        val endDate = sdf.format(endDateOrNow.time)

        val time = fragment.requireContext()
            .getSharedPreferences("br.com.brabeza.revendedor", Context.MODE_PRIVATE)
            ?.getString(
                "br.com.brabeza.revendedor.date_last_lead_not_sold_crm_filter",
                endDate
            ) ?: ""

        // calculate days of diff dates
        var days = 0
        try {
            val dtEndDate = sdf.parse(endDate)
            val dtTime = sdf.parse(time)
            // The millisecond gap is divided by 86,400,000 and truncated. For example, a saved
            // date two days back gives 172,800,000 / 86,400,000 = 2. abs makes the order of the
            // two dates irrelevant.
            days = (abs(dtEndDate.time - dtTime.time) / (1000 * 60 * 60 * 24)).toInt()
        } catch (ex: ParseException) {
            // On a parse failure the exception is recorded and days stays 0, so only an empty
            // table can trigger a refresh.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }

        // The list is cleared before either branch, so it is always rebuilt from scratch.
        fragment.listNotSoldReasons.clear()

        when {
            // The reasons are refreshed when none are cached or at least a day has passed. For
            // example, a filled table with today's date saved gives days = 0 and takes the else
            // branch.
            databaseReasons.isEmpty() || days >= 1 -> {
                val prefs = SharedPreferencesUtil(fragment.requireContext())
                // The date is saved before the request is enqueued, so it is recorded whatever the
                // request's outcome.
                prefs.save(
                    "br.com.brabeza.revendedor.date_last_lead_not_sold_crm_filter",
                    endDate
                )

                val body = HashMap<String, Any>()
                body["categoria"] = 3

                // When leadsCRMProvider is null no request is made, and nothing more happens on
                // this path.
                val call: Call<Any>? = fragment.leadsCRMProvider?.getNotSoldReasons(body)
                call?.enqueue(CRMLeadsFragmentListNotSoldReasonsCallback(fragment))
            }

            else -> {
                fragment.stopLoadingSpinner()

                fragment.statusDatabase.clear()
                // distinctBy keeps the first reason for each title.
                fragment.statusDatabase.addAll(databaseReasons.distinctBy { it.title })

                // add the stored reasons whose title is not in listNotSoldReasons yet
                fragment.listNotSoldReasons.apply {
                    // Because listNotSoldReasons was cleared above, the none filter excludes
                    // nothing here, and every distinct reason is added.
                    this.addAll(
                        fragment.statusDatabase.distinctBy { it.title }
                            .filter { statustatusDatabase -> this.none { listNotSoldReasons -> listNotSoldReasons.title == statustatusDatabase.title } }
                    )
                }

                if (fragment.listNotSoldReasons.isNotEmpty()) {
                    fragment.openStatusNotSoldSelector()
                } else {
                    // An empty result is recorded and shown as a generic error toast instead of
                    // opening an empty selector.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("listNotSoldReasons is empty"))
                    Toast.makeText(fragment.requireContext(), R.string.error_default, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
