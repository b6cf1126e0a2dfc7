/*
 * Hosts the stock list screen as a Compose view inside a fragment, with car and motorcycle tabs in
 * a pager. Launch arguments are turned into a starting filter and tab before the UI is built. The
 * filter/order view model is shared across the stock navigation graph and emits one-shot view
 * states. The composition consumes each state to either open an order bottom sheet or reload the
 * list of the visible tab. Tab changes, searches and filter resets save the filter and re-read it,
 * which sends a new state back through the same path, while the unread notification count is
 * refreshed on every resume.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.PropertiesManager
import br.com.brabeza.cockpit.core.utils.extensions.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.core.utils.extensions.safeNavigate
import br.com.brabeza.cockpit.datastock.models.OrderVehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository
import br.com.brabeza.cockpit.notification.interactors.NotificationInteractor
import br.com.brabeza.cockpit.notification.viewmodel.NotificationViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultFilterOrderViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultFilterOrderViewModel.ConsultFilterOrderViewState
import br.com.brabeza.cockpit.stock.viewmodel.ConsultFilterOrderViewModel.ConsultFilterOrderViewState.FilterViewState
import br.com.brabeza.cockpit.stock.viewmodel.ConsultFilterOrderViewModel.ConsultFilterOrderViewState.OrderViewState
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged

@AndroidEntryPoint
class ListVehiclesFragment : Hilt_ListVehiclesFragment() {

    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Zero-based pager page to open first, where 0 is the car tab and 1 the motorcycle tab; set
     * from the "type" argument in onCreateView.
     */
    private var initialTabSelected: Int = 0

    /**
     * Scoped to the nav_stock graph, so every destination in that graph that requests it gets the
     * same instance and the filter map survives moving between them.
     */
    private val consultFilterOrderViewModel: ConsultFilterOrderViewModel by hiltNavGraphViewModels(R.id.nav_stock)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interactor is assigned by hand right after the view model is obtained; onResume
        // calls getNotificationsUnreadCount, which runs after onCreate, so this setup must stay
        // here.
        notificationViewModel =
            ViewModelProvider(
                this,
            ).get(NotificationViewModel::class.java)
        // The environment enum is looked up through the name of the build constant, so both enums
        // must use the same constant names.
        notificationViewModel.interactor =
            NotificationInteractor(
                NotificationRepository(
                    BrabezaNetworkProvider(requireContext()).getRetrofit(buildConstants.BASE_URL_COCKPIT),
                ),
                BrabezaNotification.Environment.valueOf(
                    buildConstants.NOTIFICATION_ENVIRONMENT?.name.toString(),
                ),
            )
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the saved filter each time the screen returns to the foreground, so the list
        // reflects changes made while away.
        consultFilterOrderViewModel.getSavedFilters()
        notificationViewModel.getNotificationsUnreadCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Non-negative integer arguments become the initial stock filter
        val filterHashMap = linkedMapOf<String, String>()
        // Each key is read with getInt and a default of -1, so keys holding non-Int values or
        // negative numbers are skipped; e.g. {brand=5, type="moto"} yields the filter {brand="5"}.
        arguments?.keySet()?.forEach { it ->
            arguments?.getInt(it, -1)?.takeIf { it >= 0 }?.let { id ->
                filterHashMap[it] = id.toString()
            }
        }
        // The tab comes from "type", either numeric text or a vehicle type name; an unknown name
        // falls back to CAR.
        arguments?.getString("type")?.let { type ->
            val toInt = if (type.toDoubleOrNull() != null) {
                type.toInt()
            } else {
                (VehicleType.getByName(type) ?: VehicleType.CAR).type.toInt()
            }
            // The number is clamped to 1..2 and then shifted to a page index: "2" gives page 1,
            // "7" is clamped to 2 and also gives page 1, and "0" gives page 0.
            initialTabSelected = toInt.coerceIn(1, 2) - 1
        }
        // Clearing the arguments means a view recreated later, for example when coming back from
        // the back stack, finds no filter keys and keeps the filter the user has set since.
        arguments?.clear()
        // The shared filter is replaced only when the arguments supplied entries, so a plain
        // launch keeps whatever filter the graph-scoped view model already holds.
        if (filterHashMap.isNotEmpty()) {
            // Empties the old map instance before the reference is swapped, so any holder of that
            // instance also sees it cleared.
            consultFilterOrderViewModel.filter.clear()
            consultFilterOrderViewModel.filter = filterHashMap
            // This state is picked up on the composition's first collection and triggers the
            // initial list load with the new filter.
            consultFilterOrderViewModel.postViewState(
                ConsultFilterOrderViewState.FilterViewState(consultFilterOrderViewModel.filter),
            )
        }

        return fragmentComposeView {
            val notificationCount by notificationViewModel.totalUnread.observeAsState()
            val tabsName =
                listOf(R.string.selext_vehicle_car, R.string.selext_vehicle_motorcycle)
            val pagerState =
                rememberPagerState(
                    initialPage = initialTabSelected,
                    pageCount = { tabsName.size },
                )
            val listState = rememberLazyListState()
            val carViewModel = hiltViewModel<ListCarViewModel>()
            val motorcycleViewModel = hiltViewModel<ListMotorcycleViewModel>()
            val sortFilterViewState =
                consultFilterOrderViewModel.viewState.collectAsStateWithLifecycleRedirect()
            val baseActivity = LocalContext.current.findActivity() as? BaseActivity
            // Re-chosen on every recomposition from the current page, so the callbacks built below
            // always act on the visible tab's view model.
            val currentViewModel: ListVehicleViewModel =
                if (pagerState.currentPage == 0) {
                    carViewModel
                } else {
                    motorcycleViewModel
                }

            // Keyed on pagerState, so a single collector runs for the composition's lifetime.
            // distinctUntilChanged ignores repeated values, and the initial page is emitted as
            // well. Each emission saves and re-reads the filter, so the newly shown tab reloads
            // with it.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .distinctUntilChanged()
                    .collect {
                        consultFilterOrderViewModel.saveFilterToState()
                        consultFilterOrderViewModel.getSavedFilters()
                    }
            }

            // The state acts as a one-shot event: it is reset to null at once, so later
            // recompositions do not reopen the sheet or repeat the request.
            sortFilterViewState.value?.let {
                consultFilterOrderViewModel.postViewState(null)
                when (it) {
                    is OrderViewState -> {
                        // The picked order is put in the shared filter map under its filter key,
                        // then the current tab reloads with that map and the tab's vehicle type.
                        BottomSheetList(
                            title = getString(R.string.order_by),
                            items = it.listOrder,
                            onClick = { selected ->
                                (selected as? OrderVehicleModel)?.let { order ->
                                    consultFilterOrderViewModel.filter[order.filter] = order.id.toString()
                                }
                                currentViewModel.getVehicleList(
                                    consultFilterOrderViewModel.filter,
                                    currentViewModel.vehicleType,
                                )
                            },
                        ).show(parentFragmentManager, null)
                    }
                    is FilterViewState -> {
                        // Loads the current tab using the filter carried inside the state rather
                        // than reading the view model field.
                        currentViewModel.getVehicleList(it.filter, currentViewModel.vehicleType)
                    }
                }
            }
            // True whenever the shared map holds any entry, including search text stored by
            // getSearch.
            val hasFilterSorting = consultFilterOrderViewModel.filter.isNotEmpty()

            // getSearch stores the text under the view model's search key, tracks the search, then
            // saves and re-reads the filter, and onClickClose does the same after swapping in an
            // empty map. The bell callback sets a shared-preferences flag about the unread count,
            // then opens the notification screen with an intent action that is limited to this
            // app's own package.
            ListVehiclesRoute(
                listState = listState,
                pagerState = pagerState,
                carViewModel = carViewModel,
                motorcycleViewModel = motorcycleViewModel,
                notificationCount = notificationCount,
                tabsName = tabsName,
                onClickSort = {
                    consultFilterOrderViewModel.getOrderFilter()
                },
                onClickFilter = {
                    consultFilterOrderViewModel.tabSelected = pagerState.currentPage
                    findNavController().navigate(R.id.filterListVehiclesFragment)
                },
                onClickAddCar = {
                    findNavController().navigate(R.id.nav_vehicle_include)
                },
                onRequestError = {
                    when (currentViewModel.hasRequestError) {
                        // The view model's hasRequestError flag shows the toast only for the first
                        // error in a run; onRequestFinish clears the flag, so the next failure
                        // after a completed request toasts again.
                        false -> {
                            currentViewModel.hasRequestError = true
                            baseActivity?.toast(
                                getString(R.string.error_generic),
                            )
                        }
                        // Errors that follow an already reported one stay silent until a request
                        // finishes.
                        true -> Unit
                    }
                },
                onRequestFinish = {
                    currentViewModel.hasRequestError = false
                },
                onClickNotification = {
                    sendTrackEvent(
                        "cliqueNoSino",
                        BrabeZaCustomProperties.Builder(),
                        listOf(
                            BrabezaTracking.TrackingService.FIREBASE,
                            BrabezaTracking.TrackingService.UXCAM,
                        ),
                    )
                    val context = requireContext()
                    SharedPreferencesUtil(context).save(
                        "br.com.brabeza.revendedor.update_unread_count",
                        true,
                    )
                    val intent = Intent("br.com.brabeza.cockpit.notification.open").setPackage(context.packageName)
                    startActivity(intent)
                },
                goToAddMotocycle = {
                    findNavController().navigate(R.id.nav_motocycle_include)
                },
                goToAddCar = {
                    findNavController().navigate(R.id.nav_car_include)
                },
                onClickBanner = {
                    val uri = Uri.parse("webmotorspj://cockpit/include/motocycle?vehicleId=")
                    goToUsingDeeplink(uri)
                },
                onClickItem = { idVehicle ->
                    val directions: NavDirections =
                        ListVehiclesFragmentDirections
                            .actionListVehiclesFragmentToConsultVehicleDetailFragment(
                                idVehicle = idVehicle,
                            )
                    parentFragment?.findNavController()?.safeNavigate(directions)
                },
                getSearch = { txtSearch ->
                    consultFilterOrderViewModel.filter[consultFilterOrderViewModel.search] = txtSearch
                    val properties = PropertiesManager.defaultStockProperties.build()
                    consultFilterOrderViewModel.brabezaTracking.trackEvent("busca", properties)
                    consultFilterOrderViewModel.saveFilterToState()
                    consultFilterOrderViewModel.getSavedFilters()
                },
                onClickClose = {
                    consultFilterOrderViewModel.filter = linkedMapOf()
                    consultFilterOrderViewModel.saveFilterToState()
                    consultFilterOrderViewModel.getSavedFilters()
                },
                hasFilterSorting = hasFilterSorting,
            )
        }
    }
}
