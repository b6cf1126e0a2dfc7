/*
 * Lets the user choose tags for one negotiation. onCreate reads the negotiation id from the
 * intent, loads the category 2 options from the CRM service, marks as selected those whose id
 * matches a motive in the "tags" extra, and hands that list to the adapter and to the tags field.
 * Taps in the adapter toggle selection on those same model objects, so the OK button's save
 * request posts the user's current choices. SendTagsCallback then closes the screen, while back
 * and home leave without saving.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityTagsCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.TagsCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.json.TagsJSONSerializer
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OptionCRMModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TagsCRMActivity : BaseActivity(), TagsCRMAdapter.TagsAdapterClickListener {
    override fun sendAnalyticsOnStart() {}

    private var binding: ActivityTagsCrmBinding? = null
    /**
     * Inflates the layout once and checks the required children in order. missingId always holds
     * the id currently being checked, so the exception names the first absent view. The
     * ProgressBar must exist but is not passed to the binding. Later calls return the cached root.
     */
    override fun getContentViewFromBinding(): View? {
            if (binding == null) {
                val view = layoutInflater.inflate(R.layout.activity_tags_crm, null, false)
                var missingId = R.id.activity_tag_toolbar
                val activity_tag_toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.activity_tag_toolbar)
                if (activity_tag_toolbar != null) {
                    missingId = R.id.activity_tags_ok_button
                    val activity_tags_ok_button = ViewBindings.findChildViewById<Button>(view, R.id.activity_tags_ok_button)
                    if (activity_tags_ok_button != null) {
                        missingId = R.id.list_tags_recycler_view
                        val list_tags_recycler_view =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_tags_recycler_view)
                        if (list_tags_recycler_view != null) {
                            missingId = R.id.progressBar
                            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) != null) {
                                binding = ActivityTagsCrmBinding(
                                    view as LinearLayout,
                                    activity_tag_toolbar,
                                    activity_tags_ok_button,
                                    list_tags_recycler_view
                                )
                                return binding?.rootView
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            return binding?.rootView
        }

    @JvmField
    var tagsCRMAdapter: TagsCRMAdapter? = null
    /**
     * Starts as an empty list and is replaced by the loaded options, or by null if parsing fails.
     * Pressing OK before the load finishes sends the empty list.
     */
    @JvmField
    var tags: List<OptionCRMModel>? = ArrayList()
    private var leadsCRMProvider: LeadsCRMProvider? = null
    private var negotiationId = 0

    /**
     * Leaves without saving, using the same slide-out animation as a successful save.
     */
    override fun onBackPressed() {
        finish()
        setResult(RESULT_CANCELED, Intent())
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * The provider must exist before both the load below and sendTags. binding!! further down
     * throws if getContentViewFromBinding has not run by this point.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        ).create(LeadsCRMProvider::class.java)
        // negotiationId is read from the intent before tracking and before any request.
        negotiationId = intent.getIntExtra("NegociationId", 0)
        SendCustomTracking(this, buildConstants).sendCustomtracking(
            CustomTrackingKeys.INICIAR_EDICAO_TAGS.idTipoAcao,
            negotiationId
        )
        // Makes the toolbar the action bar and turns on the up button, so its taps arrive in
        // onOptionsItemSelected as android.R.id.home.
        binding?.activityTagToolbar?.let { setSupportActionBar(it) }
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
        }
        // This activity is passed as the click listener, so row taps reach onSelectedOption.
        tagsCRMAdapter =
            TagsCRMAdapter(this, binding!!.listTagsRecyclerView, this)
        startLoadingSpinner()
        val filter = HashMap<String, Any>()
        // Both the option list and the later save use category 2.
        filter["categoria"] = 2
        val listCall = leadsCRMProvider?.getOptionsCRM(filter)
        listCall?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                stopLoading()
                if (response.isSuccessful) {
                    // Expects an object holding a "Retorno" array; each element becomes a
                    // TagsJSONSerializer option.
                    val jResponse = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                    var jServices: ArrayList<OptionCRMModel>? = null
                    try {
                        val servicesArray = jResponse!!.getJSONArray("Retorno")
                        jServices = ArrayList()
                        for (i in 0 until servicesArray.length()) {
                            val obj = servicesArray.getJSONObject(i)
                            val tagsJSONSerializer = TagsJSONSerializer(obj)
                            jServices.add(tagsJSONSerializer)
                        }
                    } catch (e: JSONException) {
                        // On malformed JSON, jServices becomes null, so the adapter receives null
                        // and the tags field is cleared.
                        e.printStackTrace()
                        toast(getString(R.string.error_loading_tags))
                        jServices = null
                    }
                    // The motives already attached to the negotiation; only their idMotivo is
                    // compared here.
                    val tags = intent.getSerializableExtra("tags") as ArrayList<MotivosModel>
                    // Read again from the same intent extra; the value matches the one set in
                    // onCreate.
                    negotiationId = intent.getIntExtra("NegociationId", 0)
                    // Mark as selected the options already attached to the negotiation
                    for (j in tags.indices) {
                        val model = tags[j]
                        // Compares every existing motive against every loaded option. Example:
                        // motives with idMotivo 7 and options with ids 3, 7 and 9 select only the
                        // option with id 7.
                        jServices?.size?.let {
                            for (g in 0 until it) {
                                if (jServices!![g] != null && model.idMotivo == jServices[g].id) {
                                    jServices[g].select()
                                }
                            }
                        }
                    }
                    // The adapter and the tags field hold the same list, so later toggles made
                    // through the adapter show up in what sendTags posts.
                    tagsCRMAdapter?.update(jServices)
                    this@TagsCRMActivity.tags = jServices
                }
            }

            // After a failure, tags keeps its earlier value, the empty initial list.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                stopLoading()
                toast(getString(R.string.error_loading_tags))
            }
        })
        // Attached right after the load is queued, so the button can be used before the options
        // arrive.
        binding?.activityTagsOkButton?.setOnClickListener {
            sendTags()
        }
    }

    /**
     * Returns true without inflating a menu, so only the home button shows.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Every item sets RESULT_CANCELED and plays the animation, but only home finishes the screen.
     * All items report as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val toReturn = Intent()
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED, toReturn)
            finish()
        }
        setResult(RESULT_CANCELED, toReturn)
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)

        return true
    }

    /**
     * Changes the selection only in memory; nothing is sent until OK is pressed.
     */
    override fun onSelectedOption(model: OptionCRMModel) {
        model.toggleSelected()
    }

    /**
     * Posts the whole option list, with each model's selection state, for this negotiation.
     * SendTagsCallback stops the spinner on both outcomes.
     */
    private fun sendTags() {
        startLoadingSpinner()

        val filter = HashMap<String, Any?>().apply {
            this["operation"] = 2
            this["categoriaMotivo"] = 2
            this["motivos"] = tags
        }

        val listCall = leadsCRMProvider?.setLeadMotives(negotiationId, filter)
        listCall?.enqueue(SendTagsCallback(this))
    }
}
