/*
 * Shows a list of schedule reasons or justifications fetched from the CRM service in a
 * RecyclerView. onCreate reads the "justification" flag from the launching intent, and that flag
 * picks both the toolbar title and which provider endpoint is called. A successful response body
 * goes through jsonArrayDeserializer, is parsed by Gson into MotivosModel entries and is handed to
 * ScheduleReasonAdapter. startLoadingSpinner runs before the request, and every callback path ends
 * with stopLoading.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonArrayDeserializer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.databinding.ActivityReasonScheduleBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.ScheduleReasonAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.ScheduleProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReasonScheduleActivity : BaseActivity() {

    /**
     * Set from the "justification" extra; true selects the justification endpoint and the
     * select-reason title, false the reason-type ones.
     */
    var isJustification: Boolean = false
    private var binding: ActivityReasonScheduleBinding? = null
    private var adapter: ScheduleReasonAdapter? = null
    private var scheduleProvider: ScheduleProvider? = null
    /**
     * Taken from the "reasonType" intent extra; it is null when the extra is absent.
     */
    var justificationType: String? = null

    override fun getContentViewFromBinding(): View? {
        // The binding is inflated only on the first call and reused after that, so repeated calls
        // return the same root view.
        if (binding == null) binding = ActivityReasonScheduleBinding.inflate(layoutInflater)
        return binding?.rootView
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the extra is missing, which makes the screen load reason types.
        isJustification = intent.getBooleanExtra("justification", false)
        justificationType = intent.getStringExtra("reasonType")

        binding?.listReasonScheduleRecyclerView?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding?.listReasonScheduleRecyclerView?.layoutManager = layoutManager
        adapter = ScheduleReasonAdapter(this)

        setSupportActionBar(binding?.activityReasonScheduleToolbar)

        if (isJustification) {
            supportActionBar?.title = getString(R.string.select_reason)
        } else {
            supportActionBar?.title = getString(R.string.select_type)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        startLoadingSpinner()

        scheduleProvider = RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true).create<ScheduleProvider>(ScheduleProvider::class.java)

        if (isJustification) {
            // In justification mode, a network failure or a non-success response shows the default
            // error toast and leaves the screen through onBackPressed, so a failed load does not
            // leave an empty list open.
            scheduleProvider?.getScheduleJustifications(10)?.enqueue(object : Callback<Any?> {
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    stopLoading()
                    toast(getString(R.string.error_default))
                    onBackPressed()
                }

                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    if (response.isSuccessful) {
                        // The deserialized array is turned back into a string and parsed as
                        // MotivosModel[]; a body with two entries gives the adapter a two-item
                        // list.
                        val motivoModels = Gson().fromJson<Array<MotivosModel>>(jsonArrayDeserializer(response).toString(), Array<MotivosModel>::class.java)
                        // The adapter is attached only here, so the list has no adapter until data
                        // arrives.
                        binding?.listReasonScheduleRecyclerView?.adapter = adapter
                        adapter?.reasonsList = listOf(*motivoModels)
                        adapter?.notifyDataSetChanged()
                    } else {
                        toast(getString(R.string.error_default))
                        onBackPressed()
                    }
                    // This runs after onBackPressed in the error branch too, so the spinner stops
                    // on both paths.
                    stopLoading()
                }
            })
        } else {
            // Reason-type mode only stops the spinner on failure or on a non-success response,
            // leaving the screen open with no list.
            scheduleProvider?.getScheduleReasons(1)?.enqueue(object : Callback<Any?> {
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    stopLoading()
                }

                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    if (response.isSuccessful) {
                        val motivoModels = Gson().fromJson<Array<MotivosModel>>(jsonArrayDeserializer(response).toString(), Array<MotivosModel>::class.java)
                        binding?.listReasonScheduleRecyclerView?.adapter = adapter
                        adapter?.reasonsList = listOf(*motivoModels)
                        adapter?.notifyDataSetChanged()
                    }
                    stopLoading()
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow calls finish directly and plays the same slide animation that
        // onBackPressed uses.
        return if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Overridden with an empty body, so nothing runs here when the screen starts.
     */
    override fun sendAnalyticsOnStart() {
    }

    enum class ReasonType {
        EDIT,
        DELETE
    }
}
