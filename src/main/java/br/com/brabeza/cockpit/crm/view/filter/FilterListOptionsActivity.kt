/*
 * Lets the user pick one option for a single CRM filter, whose FilterModel and current
 * FilterToApplyModel arrive as intent extras, and hands the pick back to the caller as an activity
 * result. onCreate picks one of three sources by the filter's name: a seller list or a sub-channel
 * list, both fetched through FilterListOptionsViewModel and delivered by observation, or the combo
 * items already inside the FilterModel. Taps go through listenerClick or listenerClickSellers,
 * which track the action, put the chosen item under a filter-specific extra key, set a
 * FilterCRMActivity result code and finish with a slide animation. The clear menu item follows the
 * same path with a placeholder item, and back reports RESULT_CANCELED.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityFilterListOptionsBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel
import br.com.brabeza.cockpit.crm.viewmodel.filter.FilterListOptionsViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterListOptionsActivity : BaseActivity() {

    /**
     * Set in onCreate before any request is made; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var model : FilterListOptionsViewModel

    /**
     * Built by setupAdapter and used in the channel and combo modes; in seller mode it stays null,
     * so the adapter?. calls in the clear branches do nothing there.
     */
    private var adapter: FilterOptionsAdapter? = null
    private var adapterSellers: FilterOptionsSellersAdapter? = null
    /**
     * Filled lazily by getContentViewFromBinding; every view access goes through ?. so nothing
     * happens if it has not been inflated yet.
     */
    private var binding: ActivityFilterListOptionsBinding? = null

    /**
     * Inflates only on the first call and returns the same root afterwards, so repeated calls
     * never create a second view tree.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityFilterListOptionsBinding.inflate(layoutInflater)
        }
        return binding?.root
    }


    /**
     * Shared by FilterOptionsAdapter for every non-seller filter; which result key and code are
     * used depends only on intentFilter, not on the tapped item.
     */
    val listenerClick = object  : FilterOptionsAdapter.clickListener {
        override fun onClick(item: ComboItem) {

            // Branches are tried top to bottom and only the first match runs; the four key checks
            // come before the channel check, so a filter whose key matches one of them never
            // reaches the name-based channel branch.
            when {
                intentFilter.key == getString(R.string.api_key_qualification) -> {
                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.SELECIONAR_FILTRO_QUALIFICACAO.idTipoAcao)
                    // Each branch keeps the same order: build the result intent, setResult,
                    // finish, then override the transition, which must follow finish to apply to
                    // this exit.
                    val intent = Intent()
                    intent.putExtra("filterModelQualificacao", item)
                    setResult(FilterCRMActivity.REQUEST_FILTER_QUALIFCATION, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                intentFilter.key == getString(R.string.api_key_contact_type) -> {
                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.SELECIONAR_FILTRO_TIPO_CONTATO.idTipoAcao)
                    val intent = Intent()
                    intent.putExtra("filterModelTipoContato", item)
                    setResult(FilterCRMActivity.REQUEST_FILTER_TYPEOFCONTACT, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                intentFilter.key == getString(R.string.api_key_origin) -> {
                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.SELECIONAR_FILTRO_ORIGEM.idTipoAcao)
                    val intent = Intent()
                    intent.putExtra("filterModelOrigem", item)
                    setResult(FilterCRMActivity.REQUEST_FILTER_ORIGIN, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )}
                intentFilter.key == getString(R.string.api_key_response_status) -> {
                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.SELECIONAR_FILTRO_ORIGEM.idTipoAcao)
                    val intent = Intent()
                    intent.putExtra("filterModelStatusResposta", item)
                    setResult(FilterCRMActivity.REQUEST_FILTER_RESPONSE_STATUS, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                // Channel is matched by display name instead of key, with a case-sensitive
                // comparison against the string resource.
                intentFilter.name == getString(R.string.txt_filter_channel) -> {
                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(127)
                    val intent = Intent()
                    intent.putExtra("filterModelChannel", item)
                    setResult(FilterCRMActivity.REQUEST_FILTER_CHANNEL, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
            }
        }
    }


    /**
     * Used for the seller list; the tapped item may be null and is put into the result as is.
     */
    val listenerClickSellers = object  : FilterOptionsSellersAdapter.clickListener {
        override fun onClick(item: FilterSellersModel?) {
                SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                    .sendCustomtracking(128)
                val intent = Intent()
                intent.putExtra("filterModelSellers", item)
                setResult(FilterCRMActivity.REQUEST_FILTER_SELLERS, intent)
                finish()
                overridePendingTransition(
                    R.anim.slide_out,
                    R.anim.slide_out_finish
                )
        }
    }


    /**
     * Re-reads and casts the extra on every access with no caching; a missing or differently typed
     * "filterModel" extra makes the cast throw wherever this is first read.
     */
    val intentFilter : FilterModel
        get() = intent.getSerializableExtra("filterModel") as FilterModel

    /**
     * Same pattern for the current selection, read only when an adapter is being filled.
     */
    val intentFilterSelected : FilterToApplyModel
        get() = intent.getSerializableExtra("filterModelSelected") as FilterToApplyModel


    override fun sendAnalyticsOnStart() {
    }

    /**
     * Back, and the toolbar close button routed here, end the screen with RESULT_CANCELED and an
     * empty intent, using the same slide-out animation as a pick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent()
        setResult(RESULT_CANCELED, intent)
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * Order matters: the view model must exist before a request is issued, and the list source is
     * chosen before the toolbar is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(FilterListOptionsViewModel::class.java)
        model.onCreate()

        // equals with ignoreCase false is a case-sensitive name comparison; the seller check runs
        // before the channel check.
        if (intentFilter.name.equals(getString(R.string.txt_filter_seller), false)) {
            startLoadingSpinner()

            // The legacy CRM base URL and this activity are handed to the view model; the result
            // arrives later through listSellers.
            model.requestFilterTypeSellers(buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,this)
            model.listSellers.observeWithRedirect(this) { sellers ->
                // The sellers get their own adapter; a tap returns the seller (code 5).
                stopLoading()
                // The layout manager is set here because setupAdapter is not called in seller
                // mode.
                binding?.channelsListRecycler?.layoutManager = LinearLayoutManager(this)
                binding?.channelsListRecycler?.adapter = FilterOptionsSellersAdapter().apply {
                    context = this@FilterListOptionsActivity
                    listenerClick = listenerClickSellers
                    // A null seller list from the view model becomes an empty list, so the screen
                    // shows no rows instead of failing.
                    listFilters = sellers.orEmpty()
                    filterToApplyModel = intentFilterSelected
                }
            }
        }else if (intentFilter.name.equals(getString(R.string.txt_filter_channel), false)) {
            startLoadingSpinner()
            // Results arrive through listSubChannels; the spinner shown above is stopped inside
            // the observer.
            model.requestFilterTypeSubChannels(buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, this)
            model.listSubChannels.observeWithRedirect(this){ channels ->
                // The options of every returned filter are listed as the channel's choices.
                stopLoading()
                // Runs on every emission, so each update builds a new FilterOptionsAdapter and
                // drops the previous one's state.
                setupAdapter()
                binding?.channelsListRecycler?.adapter = adapter
                // Flattens the combo lists of all returned filters into one list; for example,
                // combos [A, B], null and [C] give [A, B, C].
                adapter?.listFilters = channels.orEmpty().flatMap { it.combo.orEmpty() }
                adapter?.filterToApplyModel = intentFilterSelected
                adapter?.notifyDataSetChanged()
            }
        } else {
            // Static mode: no request and no spinner, the options come straight from the
            // FilterModel extra.
            setupAdapter()
            binding?.channelsListRecycler?.adapter = adapter
            // If combo is null the adapter is attached but left without items, so the list stays
            // empty.
            intentFilter.combo?.let { lista ->
                adapter?.let { adapter ->
                    intentFilterSelected.let { selected ->
                        adapter.listFilters = lista
                        adapter.filterToApplyModel = selected
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Installs the binding's toolbar as the action bar with a close icon in the home position.
        setSupportActionBar(binding?.activityChannelsListOptionsToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The screen title is the filter's name, the same value used above to choose the list
        // source.
        title = intentFilter.name
        // Tapping the close icon goes through onBackPressed, so it also cancels.
        binding?.activityChannelsListOptionsToolbar?.setNavigationOnClickListener {
            onBackPressed() }
    }

    /**
     * Adds the clear action from the filtercrm menu; tapping it returns a placeholder selection
     * instead of a real option.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filtercrm, menu)
        val menuItem = menu?.findItem(R.id.filterClean)
        // Clearing returns an empty item carrying the "no filter" key for the current filter type
        menuItem?.setOnMenuItemClickListener {
            // Matched in a different order from the tap listener, but with the same rule that the
            // first matching branch wins.
            when {
                intentFilter.key == getString(R.string.api_key_response_status) -> {

                    val filterModel = ComboItem()
                    // Qualification and response status are cleared with key -1, while contact
                    // type, origin and channel use key 0; the value is left empty.
                    filterModel.key = "-1".toInt()
                    filterModel.value = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_QUALIFICACAO.idTipoAcao)
                    // Refreshing the list has no visible effect because finish follows right away.
                    adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelStatusResposta", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_RESPONSE_STATUS, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                intentFilter.key == getString(R.string.api_key_qualification) -> {

                    val filterModel = ComboItem()
                    filterModel.key = "-1".toInt()
                    filterModel.value = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_QUALIFICACAO.idTipoAcao)
                    adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelQualificacao", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_QUALIFCATION, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                intentFilter.key == getString(R.string.api_key_contact_type) -> {
                    val filterModel = ComboItem()
                    // Contact type clears with key 0 and an empty value, returned under the same
                    // extra key and code as a real pick.
                    filterModel.key = "0".toInt()
                    filterModel.value = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_TIPO_CONTATO.idTipoAcao)
                    adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelTipoContato", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_TYPEOFCONTACT, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                intentFilter.key == getString(R.string.api_key_origin) -> {
                    val filterModel = ComboItem()
                    filterModel.key = "0".toInt()
                    filterModel.value = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_ORIGEM.idTipoAcao)
                    adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelOrigem", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_ORIGIN, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                // Sellers clear with a FilterSellersModel carrying id 0 and an empty name,
                // matching the type that listenerClickSellers returns.
                intentFilter.name.equals(getString(R.string.txt_filter_seller), false) -> {
                    val filterModel = FilterSellersModel()
                    filterModel.id = "0".toInt()
                    filterModel.nome = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_VENDEDOR.idTipoAcao)
                    adapterSellers?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelSellers", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_SELLERS, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
                // Channel clears with a ComboItem of key 0, returned under the channel extra key
                // and code.
                intentFilter.name.equals(getString(R.string.txt_filter_channel), false) -> {
                    val filterModel = ComboItem()
                    filterModel.key = "0".toInt()
                    filterModel.value = ""

                    SendCustomTracking(this@FilterListOptionsActivity, this@FilterListOptionsActivity.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.LIMPAR_FILTRO_VENDEDOR.idTipoAcao)
                    adapter?.notifyDataSetChanged()

                    val intent = Intent()
                    intent.putExtra("filterModelChannel", filterModel)
                    setResult(FilterCRMActivity.REQUEST_FILTER_CHANNEL, intent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_out,
                        R.anim.slide_out_finish
                    )
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
        // Returning true lets the menu be shown.
        return true
    }


    /**
     * Prepares the recycler and creates the option adapter wired to listenerClick; callers attach
     * it and fill its list afterwards.
     */
    private fun setupAdapter() {
        // Fixed size tells the recycler that item changes do not resize the list view itself.
        binding?.channelsListRecycler?.setHasFixedSize(true)

        val layout = LinearLayoutManager(this)
        binding?.channelsListRecycler?.layoutManager = layout
        // Nested scrolling is turned off so the list does not pass its scrolling on to a scrolling
        // parent.
        binding?.channelsListRecycler?.isNestedScrollingEnabled = false

        adapter = FilterOptionsAdapter().apply {
            context = this@FilterListOptionsActivity
            listenerClick = this@FilterListOptionsActivity.listenerClick
        }

    }

}
