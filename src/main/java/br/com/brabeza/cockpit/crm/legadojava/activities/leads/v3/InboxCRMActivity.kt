/*
 * Shows lead inboxes in a horizontal list, first from the local cache and then from a CRM request
 * whose filters are read from shared preferences. onCreate builds the Retrofit provider, wires the
 * list and swipe-to-refresh, and then calls loadInbox; each pull-to-refresh runs that same method
 * again. A successful, non-empty response replaces the adapter items, the saved total, the menu
 * total and the cached inboxes. Tapping an inbox or any menu item leaves through backWithInbox,
 * which returns the chosen inbox to the caller as JSON when one has been picked.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.databinding.ActivityInboxBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.InboxesCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.InboxesJSONDeserializer
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InboxCRMActivity : BaseActivity() {

    /**
     * Set only by the adapter listener below. It stays null when the user leaves through a menu
     * item without tapping an inbox.
     */
    private var selectedInbox: InboxModel? = null
    private var inBoxesAdapter: InboxesCRMAdapter? = null
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    private var leadsCRMProvider: LeadsCRMProvider? = null

    /**
     * A pull-to-refresh repeats the whole load: cached items first, then the network request.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { loadInbox() }
    private var binding: ActivityInboxBinding? = null

    private val inBoxesAdapterListener = object :
        InboxesCRMAdapter.InboxesAdapterListener {
        override fun onInboxSelected(inbox: InboxModel, position: Int) {
            selectedInbox = inbox
            backWithInbox()
        }
    }

    override fun sendAnalyticsOnStart() {}

    /**
     * The binding is inflated only on the first call and later calls return the same root. The
     * views that onCreate and loadInbox reach through binding are therefore the ones created here.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityInboxBinding.inflate(layoutInflater)
            return binding?.root
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider must exist before loadInbox runs at the end of onCreate. If it were null,
        // the request would be skipped and the refresh indicator would never be cleared.
        leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        ).create(LeadsCRMProvider::class.java)

        setSupportActionBar(binding?.activityToolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        intent?.getStringExtra("INBOX")

        binding?.activityRecyclerView?.setHasFixedSize(true)
        // The list scrolls horizontally, with one card per inbox.
        binding?.activityRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        inBoxesAdapter = InboxesCRMAdapter(applicationContext , inBoxesAdapterListener)
        binding?.activityRecyclerView?.adapter = inBoxesAdapter
        binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )
        // This is assigned before loadInbox because loadInbox reads its filters through this
        // instance. If it were null, the lead type and temperature would fall back to 0.
        sharedPreferencesUtil = SharedPreferencesUtil(applicationContext)
        loadInbox()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.inbox, menu)
        val item = menu.findItem(R.id.action_inbox_menu_total)
        // The menu title shows the last saved total, which defaults to "0". It is empty only when
        // the preferences helper is null.
        item.title = sharedPreferencesUtil?.get(
            "br.com.brabeza.revendedor.lead-inbox-total-leads",
            "0"
        ) ?: ""
        return true
    }

    /**
     * Every menu item, including the home/up button, ends the screen the same way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        backWithInbox()
        return true
    }

    /**
     * With an inbox selected, the store filter is reset to "0" and the inbox is returned with
     * RESULT_OK. Without one, the screen finishes without setting a result, so the caller receives
     * Activity's default RESULT_CANCELED.
     */
    fun backWithInbox() {
        if (selectedInbox != null) {
            val returnIntent = Intent()
            sharedPreferencesUtil?.save(
                "br.com.brabeza.revendedor.store-filter-leads",
                "0"
            )
            returnIntent.putExtra("INBOX", Gson().toJson(selectedInbox))
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    fun loadInbox() {

        // The stored values are parsed with toInt, so a non-numeric stored string throws
        // NumberFormatException. The temperature defaults to -1 when its key is missing.
        val leadType: Int = sharedPreferencesUtil?.get(
            "br.com.brabeza.revendedor.lead-filter-lead_type",
            "0"
        )?.toInt() ?: 0
        val leadTemperature: Int = sharedPreferencesUtil?.get(
            "br.com.brabeza.revendedor.lead-filter-rated",
            "-1"
        )?.toInt() ?: 0
        // The start and end dates are sent exactly as stored, without parsing.
        val storeLeadFilter: String = SharedPreferencesUtil.getInstance(this.applicationContext)
            .get("br.com.brabeza.revendedor.datainicio", "")
        val storeLeadFilterFim: String = SharedPreferencesUtil.getInstance(this.applicationContext)
            .get("br.com.brabeza.revendedor.datafim", "")
        val userID: Int =
            SharedPreferencesUtil.getInstance(this.applicationContext)
                .get("br.com.brabeza.revendedor.vendedores", "0").toInt()
        val canal: Int =
            SharedPreferencesUtil.getInstance(this.applicationContext)
                .get("br.com.brabeza.revendedor.origem-de-lead", "0").toInt()

        val leadModels: MutableList<Any> = ArrayList()
        val leadsInboxDAO = LeadsInboxDAO(this)
        // The cached inboxes are shown at once, so the list is filled before the network answers.
        val inboxesModel = leadsInboxDAO.loadData()

        for (i in 0 until inboxesModel.inboxes.size) {
            leadModels.add(inboxesModel.inboxes[i])
        }

        binding?.activityRecyclerView?.adapter = inBoxesAdapter
        inBoxesAdapter?.setItemView(inboxesModel.inboxes, 0)
        // The spinner starts only when there is no adapter to notify.
        inBoxesAdapter?.notifyDataSetChanged() ?: kotlin.run { startLoadingSpinner() }
        // These six filter values become the body of the getInbox request.
        val params = hashMapOf<String, Any>("dataInicio" to storeLeadFilter)
        params["idUsuarioFiltro"] = userID
        params["idCanal"] = canal
        params["dataFim"] = storeLeadFilterFim
        params["temperaturaLead"] = leadTemperature
        params["tipoLead"] = leadType
        // The indicator is switched on here. Every response and failure path below switches it off
        // again.
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        leadsCRMProvider?.getInbox(params)
            ?.enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    stopLoading()
                    if (response.isSuccessful) {
                        val inbox = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                            .let {
                                try {
                                    // Only the first element of "Retorno" is read; a missing key,
                                    // empty array or non-object throws JSONException and yields
                                    // null, which is reported as an error below.
                                    it.getJSONArray("Retorno").getJSONObject(0)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                        // When the body cannot be parsed this block is skipped and an error is
                        // shown instead.
                        inbox?.let {
                            val inboxesModel = InboxesJSONDeserializer().deserialize(it)
                            // A null or empty list stores a total of "0" but leaves the cached
                            // items shown in the adapter.
                            if (inboxesModel.inboxes != null && inboxesModel.inboxes.isNotEmpty()) {
                                sharedPreferencesUtil?.save(
                                    "br.com.brabeza.revendedor.lead-inbox-total-leads",
                                    inboxesModel.total.toString()
                                )
                                binding?.activityRecyclerView?.adapter = inBoxesAdapter
                                inBoxesAdapter?.setItemView(inboxesModel.inboxes, 0)
                                inBoxesAdapter?.notifyDataSetChanged()
                                val total = inboxesModel.total
                                // The visible menu item is updated directly, because
                                // onCreateOptionsMenu has already read the previous total.
                                findViewById<ActionMenuItemView>(R.id.action_inbox_menu_total).text = total.toString()
                                // Replace the cached inboxes with the fresh ones
                                LeadsInboxDAO(this@InboxCRMActivity).let { leadsInboxDAO ->
                                    leadsInboxDAO?.deleteAll()
                                    leadsInboxDAO?.insert(inboxesModel)
                                }
                            } else {
                                sharedPreferencesUtil?.save(
                                    "br.com.brabeza.revendedor.lead-inbox-total-leads",
                                    "0"
                                )
                            }
                            binding?.activitySwipeRefreshLayout?.isRefreshing = false
                        }
                        // This covers a successful HTTP status whose body had no readable first
                        // "Retorno" object.
                        if (inbox == null) {
                            binding?.activitySwipeRefreshLayout?.isRefreshing = false
                            toast(getString(R.string.error_default))
                        }
                    } else {
                        // The refresh indicator is stopped and an error toast is shown.
                        binding?.activitySwipeRefreshLayout?.isRefreshing = false
                        toast(getString(R.string.error_default))
                    }
                }

                // On a network failure, the list keeps whatever the cache showed and only the
                // indicator and a toast change.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    stopLoading()
                    inBoxesAdapter?.itemCount
                    binding?.activitySwipeRefreshLayout?.isRefreshing = false
                    toast(getString(R.string.error_default))
                }
            })
    }
}
