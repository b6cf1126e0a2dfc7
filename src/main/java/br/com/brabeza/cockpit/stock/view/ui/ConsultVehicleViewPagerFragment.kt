/*
 * Shows the stock vehicle list as tabs of a ViewPager2, one tab per vehicle type, with a toolbar
 * search, a filter screen, an order bottom sheet and a card/list layout toggle. Each user choice
 * is written into the filter map of the activity-scoped ConsultViewPagerViewModel, followed by a
 * call to model.applyFilters(), so the model, not this fragment, holds the list's query. load()
 * wires the buttons, attaches the tab mediator, selects the starting tab and replaces the filter
 * map from the navigation arguments; onResume then clears the arguments so they act only once. The
 * tab listener is added in onViewCreated and removed in onDestroyView.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.PropertiesManager
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeVehicleType
import br.com.brabeza.cockpit.datastock.models.OrderVehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.databinding.FragmentConsultVehicleViewPagerBinding
import br.com.brabeza.cockpit.stock.view.adapter.StockViewPagerAdapter
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shared-preferences key holding LAYOUT_CARD_VALUE or LAYOUT_LIST_VALUE; a missing entry is read
 * as card in both places that read it.
 */
private const val KEY_STOCK_LAYOUT_LIST = "br.com.brabeza.revendedor.layout_type_list_consult"
private const val LAYOUT_CARD_VALUE = "card"
private const val LAYOUT_LIST_VALUE = "list"

class ConsultVehicleViewPagerFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the same instance and its filter map are shared with any other
     * fragment of that activity that asks for this class; it must not be touched before attach,
     * and viewModelFactory must already be injected.
     */
    private val model: ConsultViewPagerViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ConsultViewPagerViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var drawerManager: IDrawerManager? = null
    override fun getToolbarTitle(): Int? = R.string.toolbar_title_list
    override fun getToolbarId(): Int? = R.id.tbStock
    override val drawerColorIcon: Int
        get() = R.color.black
    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()
    /**
     * Kept after the view is destroyed and reused by onCreateView, so the pager, tabs and adapter
     * survive back navigation instead of being rebuilt.
     */
    var binding: FragmentConsultVehicleViewPagerBinding? = null
    private var stockAdapter: StockViewPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    lateinit var brabezaLogin: BrabezaLogin

    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtil

    var searchView: SearchView? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentConsultVehicleViewPagerBinding.inflate(inflater, container, false)
        }
        setHasOptionsMenu(true)
        return binding?.rootView
    }

    override fun onDestroyView() {
        // The selected tab stays while another screen is on top: the filter screen, which replaces
        // this view, searches and filters the list of that tab
        binding?.tlStock?.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_menu, menu)

        val item: MenuItem = menu.findItem(R.id.item_search)
        // The search menu item must declare a SearchView action view, otherwise this cast throws.
        searchView = item.actionView as SearchView
        //take maximum width
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is stored as an empty string; returning false leaves the
                // SearchView's default submit handling in place.
                model.filter["search"] = query ?: ""
                model.applyFilters()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })
        // On expand, hides the toolbar items placed before the search item; the early return stops
        // at the search item, so items after it stay visible.
        searchView?.setOnSearchClickListener {
            binding?.tbStock?.menu?.children?.forEach {
                if (it.itemId == R.id.item_search) {
                    return@setOnSearchClickListener
                }
                it.setVisible(false)
            }
        }
        searchView?.setOnCloseListener {
            searchView?.setBackgroundResource(0)
            // Mirrors the expand handler: only the items before the search item are shown again,
            // then the search key is dropped and the list is requeried without it.
            binding?.tbStock?.menu?.children
                ?.takeWhile { it.itemId != R.id.item_search }
                ?.forEach { it.setVisible(true) }
            model.filter.remove("search")
            model.applyFilters()
            false
        }
        // search_src_text is the SearchView's inner text field; getDimension returns pixels, hence
        // COMPLEX_UNIT_PX.
        val searchText: TextView? = searchView?.findViewById(R.id.search_src_text)
        searchText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_size_small)
        )
    }

    override fun load() {

        binding?.lyFilter?.apply {

            changeLayout.setOnClickListener {
                val propertyManager = PropertiesManager.defaultStockProperties
                brabezaTracking.trackEvent(
                    "exibirAnunciosEstoqueAppPJ",
                    BrabeZaCustomProperties(propertyManager)
                )
                // Toggles the stored layout: card becomes list, list becomes card; any other
                // stored value leaves everything unchanged.
                val layoutInUse = sharedPreferencesUtils.get(KEY_STOCK_LAYOUT_LIST, LAYOUT_CARD_VALUE)
                if (layoutInUse == LAYOUT_CARD_VALUE) {
                    changeLayoutDisplay(R.drawable.dsv3_ic_grid, LAYOUT_LIST_VALUE)
                } else if (layoutInUse == LAYOUT_LIST_VALUE) {
                    changeLayoutDisplay(R.drawable.ic_icon_list, LAYOUT_CARD_VALUE)
                }
            }
            clFilter.setOnClickListener {
                findNavController().navigate(R.id.filterListVehiclesFragment)
            }
            clOrder.setOnClickListener {
                // The order options arrive through model.orderFilter, and getOrderFilter() is
                // called after the observer is registered.
                model.orderFilter.observeWithRedirect(
                    viewLifecycleOwner
                ) {
                    it?.let { orderModel ->
                        BottomSheetList(
                            getString(R.string.order_by),
                            orderModel,
                            { selected ->
                                (selected as? OrderVehicleModel)?.let { orderVehicle ->
                                    val clonedMap = model.filter.toMutableMap()
                                    // The copy is taken before this write, so the tracking event
                                    // fires only when the pick changed the map; picking the order
                                    // already set leaves the maps equal, yet filters are still
                                    // reapplied.
                                    model.filter[orderVehicle.filter] = orderVehicle.id.toString()
                                    if (clonedMap != model.filter) {
                                        val propertyManager =
                                            PropertiesManager.defaultStockProperties
                                        brabezaTracking.trackEvent(
                                            "ordenarAnunciosEstoqueAppPJ",
                                            BrabeZaCustomProperties(propertyManager)
                                        )
                                    }
                                    model.applyFilters()
                                }
                            }
                        ).show(childFragmentManager, null)
                    }
                }
                model.getOrderFilter()
            }
        }

        binding?.fabAdd?.setOnClickListener {
            findNavController().navigate(R.id.actionOpenFormVehicle)
        }
        // Created once per fragment instance; with the reused binding the pager keeps this adapter
        // across view recreation.
        if (stockAdapter == null) {
            stockAdapter = StockViewPagerAdapter(this@ConsultVehicleViewPagerFragment)
            binding?.vpStock?.adapter = stockAdapter
        }
        binding?.apply {
            // load() may run again on the same binding, so the previous mediator is detached
            // before a new one is attached; position 0 is titled from VehicleType.getType(1).
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(tlStock, vpStock, true) { tab, position ->
                tab.text = System.getProperty("line.separator")?.let {
                    // the tab shows the type's label (its short name), up to a line break if it has one
                    VehicleType.getType(position + 1).shotName.substringBefore(it)
                }
            }.also { it.attach() }
        }
        binding?.vpStock?.offscreenPageLimit = 1
        // The icon shows the layout the toggle switches to: with card in use it shows the list
        // icon.
        val layoutInUse = sharedPreferencesUtils.get(KEY_STOCK_LAYOUT_LIST, LAYOUT_CARD_VALUE)
        if (layoutInUse == LAYOUT_CARD_VALUE) {
            binding?.lyFilter?.ivLayout?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_icon_list
                )
            )
        } else {
            binding?.lyFilter?.ivLayout?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.dsv3_ic_grid
                )
            )
        }

        // The add button is only made visible for role "2"; nothing here hides it for other roles.
        if (brabezaLogin.getJWT()?.role == "2") {
            binding?.fabAdd?.visibility = View.VISIBLE
        }
        binding?.vpStock?.let {
            // Runs once, just before the pager's first draw, ending the transition postponed in
            // onViewCreated and marking stock in the drawer.
            OneShotPreDrawListener.add(it) {
                startPostponedEnterTransition()
                drawerManager?.changeSelectedItemToStock()
            }
        }
        var idOrigin = 0
        val vehicleQuery = mutableMapOf<String, String>()
        // Every argument readable as an int of 0 or more goes into the query as a string;
        // Bundle.getInt yields -1 for absent or non-int values, so those are skipped.
        arguments?.let {
            it.keySet()?.forEach { key ->
                it.getInt(key, -1).takeIf { id -> id >= 0 }?.let { idOrigin ->
                    vehicleQuery[key] = idOrigin.toString()
                }
            }
            // A numeric "type" is a 1-based type id, so "2" selects tab 1; a name is looked up
            // with getByName, falling back to CAR when unknown.
            idOrigin = it.getString("type")?.let { stringType ->
                if (stringType.toDoubleOrNull() == null) {
                    (VehicleType.getByName(stringType)?.type ?: VehicleType.CAR.type).toString()
                } else {
                    stringType
                }.toInt().minus(1)
            } ?: 0
        }
        binding?.tlStock?.getTabAt(idOrigin)?.select()
        // The old map is cleared before it is replaced, so anything still holding a reference to
        // it sees it empty. Only a navigation's arguments replace it: back from the filter screen
        // or a detail, the list's next pages go on with the filter, search and order it was listed with.
        if (arguments != null) {
            model.filter.clear()
            model.filter = vehicleQuery
        }
    }

    /**
     * The tag is published and at once reset to null, so the value left stored in layoutApply is
     * null; a null tag is saved as an empty string.
     */
    fun changeLayoutDisplay(@DrawableRes idDrawable: Int, tag: String?) {
        model.layoutApply.value = tag
        model.layoutApply.value = null
        binding?.lyFilter?.ivLayout?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), idDrawable)
        )
        sharedPreferencesUtils.save(KEY_STOCK_LAYOUT_LIST, tag.orEmpty())
    }

    override fun onResume() {
        // A "refresh" argument triggers model.refresh(); clearing the arguments afterwards means a
        // later load() keeps the current filter map instead of replacing it.
        if (arguments?.getBoolean("refresh") == true) {
            model.refresh()
        }
        arguments = null
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.vpStock?.isSaveEnabled = true
        // With this false, the next tab selection skips the first applyFilters call and the reload
        // flag is only set again when the tab actually changes.
        model.shouldReloadList = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tlStock?.addOnTabSelectedListener(tabSelectedListener)
        // The 3000 ms timeout starts the transition even if the pager never reaches its pre-draw.
        postponeEnterTransition(3000L, TimeUnit.MILLISECONDS)
        super.onViewCreated(view, savedInstanceState)
    }

    private val tabSelectedListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Tab position is 0-based while the type id is 1-based: tab 0 writes "1".
            model.filter["type"] = (tab?.position?.plus(1)).toString()
            if (model.shouldReloadList) {
                model.applyFilters()
            }
            // Tracking fires only when a previous tab is known and differs; tab 0 is reported as
            // car and any other tab as motorcycle.
            if (model.tabSelected != null && model.tabSelected != tab?.position) {
                val props = PropertiesManager.defaultStockProperties
                props.putProperty(
                    AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY,
                    (if (tab?.position == 0) AdobeVehicleType.CAR else AdobeVehicleType.MOTORCYCLE).id
                )
                props.putProperty(
                    AdobeCustomProperties.ADOBE_VEHICLE_TYPE_NAME_KEY,
                    (if (tab?.position == 0)
                        AdobeVehicleType.CAR else AdobeVehicleType.MOTORCYCLE).description
                )
                brabezaTracking.trackScreen(
                    screenName = "${this@ConsultVehicleViewPagerFragment::class.simpleName}",
                    properties = BrabeZaCustomProperties(props)
                )
                model.shouldReloadList = true
            }
            model.tabSelected = tab?.position
            model.applyFilters()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }
}
