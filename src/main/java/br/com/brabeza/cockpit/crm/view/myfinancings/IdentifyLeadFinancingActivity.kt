/*
 * Shows a paged list of leads, lets the user select one and opens the financing flow for it.
 * onCreate wires the adapter, the scroll and refresh listeners and the toolbar, then calls
 * requestData. requestData reads filter values from shared preferences and asks the view model for
 * one page. A single observer drops records with idSituacao 3 and hands a copy of the rest to the
 * adapter. The fields pagina, MINIMUM_HIDDE_ITEMS_BEFORE_LOADING and isLoadingLeads are shared by
 * both listeners and the observer to decide when the next page may be requested.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityIdentifyLeadFinancingBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.cockpit.crm.viewmodel.myfinancings.IdentifyLeadFinancingViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Activity para a tela de identificar leads [br.com.brabeza.cockpit.crm.view.myfinancings.IdentifyLeadFinancingActivity],
 * os dados da tela são exibidos através de um RecyclerView.
 */
class IdentifyLeadFinancingActivity : BaseActivity() {

    var binding: ActivityIdentifyLeadFinancingBinding? = null
    lateinit var model: IdentifyLeadFinancingViewModel
    var leadsAdapter: IdentifyLeadAdapter? = null
    /**
     * Replaced with an empty list at the start of every requestData call; the observer then fills
     * it from the next response.
     */
    lateinit var leadsList: ArrayList<Registros>

    /**
     * Set to true just before a request and back to false when the observer receives a result, so
     * the scroll listener does not start another page while one is pending.
     */
    var isLoadingLeads: Boolean = false
    private var isObservingLeads: Boolean = false
    /**
     * Holds the most recently selected record. Deselecting hides the button but leaves this value
     * in place.
     */
    private var registerListItem: Registros? = null

    /**
     * Item-position threshold that triggers the next page. Each page load raises it by qtyToLoad,
     * so it goes 10, 30, 50 and so on.
     */
    private var MINIMUM_HIDDE_ITEMS_BEFORE_LOADING = 10
    private val qtyToLoad = 20
    var pagina = 1

    private val refreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            // A pull to refresh starts again from the first page with the starting threshold.
            pagina = 1
            MINIMUM_HIDDE_ITEMS_BEFORE_LOADING = 10
            requestData()
        }


    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            // Only downward scrolls (positive dy) can trigger paging.
            if (dy > 0) {
                val visibleItemCount = layoutManager!!.childCount
                // The cast relies on the LinearLayoutManager set in onCreate.
                val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // For example, with the first visible position at 5 and 6 visible children, 11 >
                // 10, so page 2 is requested and the threshold becomes 30.
                if (firstVisibleItem + visibleItemCount > MINIMUM_HIDDE_ITEMS_BEFORE_LOADING) {
                    if (!isLoadingLeads) {
                        pagina += 1
                        requestData()
                        MINIMUM_HIDDE_ITEMS_BEFORE_LOADING += qtyToLoad
                    }
                }
            }
        }
    }

    override fun getContentViewFromBinding(): View? {
        // Inflates the binding only once and returns the same root view on later calls.
        if (binding == null) {
            binding = ActivityIdentifyLeadFinancingBinding.inflate(layoutInflater)
        }
        return binding?.rootView
    }

    override fun sendAnalyticsOnStart() {
        // Override method to not call preview analytics
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(this).get(IdentifyLeadFinancingViewModel::class.java)

        leadsAdapter = binding?.activityRecyclerViewIdentify?.let {
            // The callback stores the selected record and shows the simulate button; on
            // deselection it only hides the button.
            IdentifyLeadAdapter(recyclerViewLead = it) { isSelectedItem, registros ->
                if (isSelectedItem) {
                    registerListItem = registros
                    binding?.btnIdentifyLeadSimulateNow?.visibility = View.VISIBLE
                } else {
                    binding?.btnIdentifyLeadSimulateNow?.visibility = View.GONE
                }
            }
        }


        binding?.activityRecyclerViewIdentify?.addOnScrollListener(scrollListener)
        binding?.activityRecyclerViewIdentify?.adapter = leadsAdapter
        binding?.activityRecyclerViewIdentify?.layoutManager = LinearLayoutManager(this)

        leadsAdapter?.initSelectionTracker()


        // The spinner is stopped by the observer once the first result arrives.
        startLoadingSpinner()
        requestData()

        binding.let {
            //hook actionbar
            setSupportActionBar(binding?.activityMyfinancingToolbar)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_24px)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.title = getString(R.string.title_activity_identify_lead)
            binding?.activityMyfinancingToolbar?.setNavigationOnClickListener { onBackPressed() }

            //set pull to refresh
            binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
            binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
                    R.color.swipe_to_refresh
                    , R.color.background_color_splash_screen)
        }

        // The button stays hidden until a record is selected.
        binding?.btnIdentifyLeadSimulateNow?.visibility = View.GONE
        binding?.btnIdentifyLeadSimulateNow?.setOnClickListener {
            // The non-null assertions depend on the button being visible only after a selection
            // has set registerListItem.
            SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.IDENTIFICAR_NEGOCIACAO_FINANCIAMENTO.idTipoAcao, registerListItem!!.idNegociacao)
            SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.ACESSAR_FLUXO_FINANCIAMENTO.idTipoAcao, registerListItem!!.idNegociacao)

            // If the stored terms flag is true, the user goes straight to simulation. If it is
            // false or missing, the terms screen opens first. Both screens receive the same
            // extras.
            val intent = if (SharedPreferencesUtil(this).get("IsFinancingTermsAccepted", false)){
                Intent(this, SimulateFinancingActivity::class.java)
            }else{
                Intent(this, FinancingTermActivity::class.java)
            }
            intent.putExtra("isReadOnly", false)
            intent.putExtra("FinancingData", registerListItem)
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
        }
    }



    private fun requestData() {
        leadsList = ArrayList()

        // Filters are stored as strings and parsed to Int, with defaults of 0 or -1. A stored
        // value that is not numeric makes parseInt throw NumberFormatException.
        val periodo = Integer.parseInt(SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.lead-filter-period", "0"))
        val dataInicio = SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.datainicio", "")
        val dataFim = SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.datafim", "")
        val vendedor = Integer.parseInt(SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.vendedores", "0"))
        val origem = Integer.parseInt(SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.origem-de-lead", "0"))

        val subcanal = Integer.parseInt(SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.lead-subchannel_key", "-1"))
        val statusResposta = Integer.parseInt(SharedPreferencesUtil.getInstance(this).get("br.com.brabeza.revendedor.lead-status_response_value", "-1"))

        isLoadingLeads = true
        model.requestLeadsList(this,
                InboxModel(),
                qtyToLoad,
                pagina,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                periodo,
                dataInicio,
                dataFim,
                vendedor,
                origem,
                subcanal,
                statusResposta)

        // The observer is registered only on the first call; refreshes and page loads reuse it.
        if (!isObservingLeads) {
        isObservingLeads = true
        model.getLeadsList().observeWithRedirect(this, { result ->
            for (i in result) {
                // idSituacao is converted through its string form before the comparison.
                val idSituacao = Integer.parseInt(i.idSituacao.toString())
                // Records whose situation is 3 are never shown.
                if (idSituacao != 3) { //3 = finalizado
                    leadsList.add(i)
                }
            }

            // The adapter gets its own copy, so later resets of leadsList do not change the list
            // it holds.
            val arrayList = ArrayList<Registros>()
            arrayList.addAll(leadsList)

            leadsAdapter?.setLeadst(arrayList)
            stopLoading()
            // Ends the pull-to-refresh animation and clears the loading flag, which allows the
            // next page request.
            binding?.activitySwipeRefreshLayout?.isRefreshing = false
            isLoadingLeads = false
        })
        }


    }
}
