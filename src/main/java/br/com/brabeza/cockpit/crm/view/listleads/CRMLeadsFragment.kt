/*
 * Shows the CRM negotiations list as a Compose screen and connects it to CRMLeadsViewModel, which
 * holds the list state, the filters and the socket updates. onCreate restores the saved layout and
 * sort order and builds the Retrofit status service and the notification interactor. onCreateView
 * applies the navigation arguments and hands fragment methods to CRMLeadsContent as callbacks.
 * Lead actions flow through onCallLead, callPhoneNumber, updateStatus and the bottom sheets; the
 * lead being acted on is kept in the shared lead field. Results from screens opened for result
 * come back through onActivityResult, which reloads the list, often after a 2000 ms delay.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.base.interfaces.IFragmentManager
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.cockpit.core.utils.UXCamUtils
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.core.utils.permissions.PermissionVerifier
import br.com.brabeza.cockpit.crm.interfaces.ILeadContactManager
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadStatusKanbanModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.PhoneCall
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.external.ExternalAccess
import br.com.brabeza.cockpit.crm.tools.utils.listener.PhoneStateCallListener
import br.com.brabeza.cockpit.crm.viewmodel.filter.FilterCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.listleads.CRMLeadsViewModel
import br.com.brabeza.cockpit.crm.viewmodel.listleads.CRMLeadsViewModelState
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository
import br.com.brabeza.cockpit.notification.interactors.NotificationInteractor
import br.com.brabeza.cockpit.notification.viewmodel.NotificationViewModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetText
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.intercom.android.sdk.Intercom
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the list's ILeadContactManager, receiving call and schedule requests from lead cards,
 * and as an IFragmentManager, giving the host its drawer, toolbar and title and the load and
 * refresh entry points.
 */
class CRMLeadsFragment : Hilt_CRMLeadsFragment(),
    ILeadContactManager,
    IFragmentManager {

    /**
     * Fragment-scoped view model that owns the screen state, the filter bundle and the list
     * requests; every reload in this class goes through it.
     */
    val crmLeadsViewModel by viewModels<CRMLeadsViewModel>()

    /**
     * Set in onAttach only when the host context implements IDrawerManager; it stays null
     * otherwise and the drawer getter then returns null.
     */
    private var drawerManager: IDrawerManager? = null

    /**
     * Lead last passed to onCallLead. updateStatus, sendTracking, onActivityResult and the
     * not-sold sheet all read it, and it is null until the first call request.
     */
    var lead: Registros? = null
    /**
     * Built in onCreate from the CRM base URL; updateStatus reaches it through a safe call, so
     * nothing is sent while it is still null.
     */
    var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Kept so that onRequestPermissionsResult can dial the same number again once the user has
     * answered the permission prompt.
     */
    private var phoneToCall: String? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * Delegates to the attached drawer manager and falls back to null when the host did not
     * provide one.
     */
    override val drawer: DrawerLayout?
        get() {
            drawerManager?.let {
                return it.drawer
            }

            return null
        }

    override val toolbarId: Int?
        get() = R.id.activity_leads_toolbar

    override val toolbarTitle: Int?
        get() = R.string.text_negociations

    /**
     * A constant true, so load always takes its first-load branch and clears the shared values
     * before loading.
     */
    private val firstLoad = true

    /**
     * Page size passed as count to requestOpenSearch on every open search.
     */
    private val qtyToLoad = 20

    /**
     * Flipped inside openStatusNotSoldSelector's compose block; the sheet reads its starting
     * visibility from this value.
     */
    private var shouldShowNotSoldBottomSheet = false
    /**
     * Reasons shown in the not-sold sheet. The first entry, when there is one, becomes the initial
     * selection.
     */
    val listNotSoldReasons = arrayListOf<StatusSelectorModel>()

    /**
     * Code given to CRMLeadsFragmentContent together with the not-sold reasons.
     */
    val NOT_SOLD_REASON_CODE = 6

    val SOLD_REASON_CODE = 5

    /**
     * Fallback for the not-sold selection when listNotSoldReasons is empty; it is then reduced to
     * entries with distinct titles.
     */
    val statusDatabase = arrayListOf<StatusSelectorModel>()

    /**
     * Intent extra keys that callPhoneNumber all sets to the same SIM slot index on dual-SIM
     * devices, so a dialer that reads any one of them gets the chosen slot.
     */
    private val simSlotName = arrayOf("extra_asus_dial_use_dualsim",
        "com.android.phone.extra.slot", "slot", "simslot",
        "sim_slot", "subscription", "Subscription", "phone", "com.android.phone.DialingMode",
        "simSlot", "slot_id", "simId", "simnum", "phone_type", "slotId", "slotIdx"
    )

    /**
     * Activity-scoped, so every fragment of the same activity shares one instance. It is lazy
     * because requireActivity works only once the fragment is attached.
     */
    val leadNegotiationCRMViewModel by lazy {
        ViewModelProvider(requireActivity())[LeadNegotiationCRMViewModel::class.java]
    }

    /**
     * Sends a tracking event with the raw query each time, including an empty one. A non-empty
     * query such as "abc" sets the open-search flags and requests the first 20 matches. An empty
     * query leaves search mode and rebuilds the normal list from the inboxes and the saved
     * filters.
     */
    fun handleSearch(searchQuery: String) {
        context?.let {
            SendCustomTracking(
                context = it,
                buildConstants = buildConstants
            ).sendCustomtracking(
                CustomTrackingKeys.REALIZAR_BUSCA_ABERTA.idTipoAcao,
                0,
                0,
                searchQuery
            )
        }

        crmLeadsViewModel.apply {
            // load and onActivityResult read this flag to choose between the open-search path and
            // the normal inbox path.
            isOpenSearchActive = searchQuery.isNotEmpty()
            if (searchQuery.isNotEmpty()) {
                updateState {
                    copy(
                        isOpenSearch = true,
                    )
                }
                requestOpenSearch(count = qtyToLoad, query = searchQuery)
            } else {

                updateState {
                    copy(
                        isOpenSearch = false
                    )
                }
                // Runs before getLeadsList, which builds its filter bundle from shared
                // preferences, so this order decides which stored values the reloaded list uses.
                cleanShareds()
                requestInboxes()
                this@CRMLeadsFragment.getLeadsList()
            }
        }
    }

    /**
     * Tags the session only when the navigation intent carries the cameFromNotification extra and
     * its data string equals the waiting-response deeplink. Any other entry adds no listener.
     */
    override fun setupNotificationTracking() {
        navIntent?.let {
            if (it.hasExtra("cameFromNotification")) {
                val deeplinkData = it.dataString
                if (deeplinkData != null && deeplinkData == DeeplinkUtils.DEEPLINK_CRM_WAITING_RESPONSE) {
                    // seta a flag de tracking no UXcam
                    UXCamUtils.addListener { screen ->
                        UXCamUtils.trackScreenTag("Response_Needed_Screen")
                        UXCamUtils.tagUserAttributes("Response_Needed_Tag", "came_push")
                    }
                }
            }
        }
    }

    /**
     * Keeps the host as the drawer manager when it implements IDrawerManager; the drawer getter
     * depends on this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    /**
     * Assigned in onCreate, inside the context?.let block, and read in onResume, so onCreate has
     * to run with a context before the fragment resumes.
     */
    lateinit var notificationViewModel: NotificationViewModel

    /**
     * Asks for the unread notification count again on every resume, so the badge follows changes
     * made on other screens.
     */
    override fun onResume() {
        super.onResume()
        notificationViewModel.getNotificationsUnreadCount()
    }

    /**
     * Restores the saved layout type and sort order, creates the fragment-scoped view models,
     * builds the CRM Retrofit service and the notification interactor, and starts observing
     * new-lead events. All of it runs only when a context is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // getting data layout to determine recycler list type
            val layoutType = crmLeadsViewModel.sharedPreferencesUtils.get(1, LAYOUT_TYPE)

            crmLeadsViewModel.updateState {
                copy(
                    layoutType = LayoutType.getLayoutById(layoutType)
                )
            }

            // DESC is the fallback order when no order has been saved under ORDER_STATUS.
            val order = OrderStatus.DESC.order
            val contentOrderPropertie = crmLeadsViewModel.sharedPreferencesUtils.get(ORDER_STATUS, order)

            crmLeadsViewModel.updateState {
                copy(lastFilterOrder = OrderStatus.getByOrder(contentOrderPropertie))
            }

            // Created with this fragment's viewModelStore, so its lifetime is tied to this
            // fragment and not to the activity.
            notificationViewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            ).get(NotificationViewModel::class.java)

            // Filter
             val filterCRMViewModel = ViewModelProvider(
                 viewModelStore,
                 defaultViewModelProviderFactory,
                 defaultViewModelCreationExtras).get(FilterCRMViewModel::class.java)

            // The host has to be a BaseActivity: the cast throws otherwise. The URL is its legacy
            // CRM base URL.
            val retrofit = RetrofitApiProvider.getRetrofit(
                requireContext(),
                (requireActivity() as BaseActivity).buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                true
            )
            leadsCRMProvider = retrofit.create(LeadsCRMProvider::class.java)

            // The interactor uses the cockpit base URL and the BrabezaNotification.Environment
            // constant whose name matches the configured environment.
            notificationViewModel.let { vm ->
                val service = BrabezaNetworkProvider(it).getRetrofit(buildConstants.BASE_URL_COCKPIT)
                vm.interactor = NotificationInteractor(
                    NotificationRepository(service),
                    BrabezaNotification.Environment.valueOf(buildConstants.NOTIFICATION_ENVIRONMENT?.name.toString())
                )
            }

            // Observed with the fragment as lifecycle owner; every non-null emission shows the
            // new-lead toast.
            crmLeadsViewModel.notifyNewLead.observe(this) {
                it?.let {
                    showToast("Você recebeu um novo lead")
                }
            }
        }
    }

    /**
     * A numeric "column" argument selects the inbox by code: "3" becomes an InboxModel with code
     * 3. Any other text is kept as currentInboxByName. A "status" argument is stored under the
     * lead-status preference key, which getLeadsList later sends as ConversationStatus.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let { argument ->
            // screen After Login
            argument.getString("column")?.let { column ->
                val inbox = if (column.toDoubleOrNull() != null) {
                    InboxModel().also { inbox -> inbox.code = column.toInt() }
                } else {
                    null
                }
                // Update column
                inbox?.let {
                    crmLeadsViewModel.updateState {
                        copy(
                            currentInbox = inbox
                        )
                    }
                } ?: run {
                    crmLeadsViewModel.updateState {
                        copy(
                            currentInboxByName = column
                        )
                    }
                }
            }

            argument.getString("status")?.let { status ->
                SharedPreferencesUtil.getInstance(requireContext()).save(
                    "br.com.brabeza.revendedor.lead-status_response_value",
                    status
                )
            }
        }

        // Builds the Compose content and passes fragment methods and view model functions as
        // callbacks, so UI events come back to this class.
        return fragmentComposeView {
            // Turning off the minimum interactive size enforcement lets the list's touch targets
            // keep the sizes they declare.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                CRMLeadsContent(
                    viewModelState = crmLeadsViewModel.viewModelState.value,
                    viewModel = crmLeadsViewModel,
                    leadNegotiationCRMViewModel = leadNegotiationCRMViewModel,
                    buildConstant = buildConstants,
                    toast = this::toast,
                    fragmentManager = parentFragmentManager,
                    sendTracking = this::sendTracking,
                    updateState = crmLeadsViewModel::updateState,
                    retryFunction = this::getLeadsList,
                    requestLeadsList = crmLeadsViewModel::requestLeadsList,
                    refreshFragment = this::refreshFragment,
                    updateStatus = this::updateStatus,
                    clearList = crmLeadsViewModel::clearList,
                    loadFirstOpenLeads = ::loadLeadsList,
                    openStatusNotSoldSelector = this::openStatusNotSoldSelector,
                    changeOrder = ::applyOrder,
                    callSetup = this::setupCustomMenuWrapper,
                    getSocketMessageConnect = crmLeadsViewModel::getSocketMessageConnect,
                    removeTagSocketNewLead = crmLeadsViewModel::removeTagSocketNewLead,
                    showSnackBar = { showSnackbar(it) },
                    closingSaleProductVisible = crmLeadsViewModel.canEnableClosingSale(),
                    completeLoading = { crmLeadsViewModel.updateState { copy(isLoadingNextInbox = false) } },
                    handleBack = crmLeadsViewModel::handleBack
                )
            }
        }
    }

    /**
     * Set to false by every button and by dismissal of the deactivate-vehicle sheet.
     */
    val showClosingSaleBottomSheet: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Stops the host's loading indicator and then branches on the vehicle count. Zero shows
     * nothing. One opens the deactivate prompt once. Two or more show a sheet where the user keeps
     * or removes stock; both buttons stay disabled while idPublication is -1, and choosing a
     * vehicle in the content reports its id through callback.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ClosingSaleBottomSheet(
        vehicles: List<VehicleContentUIModel>,
        idPublication: Long,
        statusModel: StatusSelectorModel,
        callback: (publicationId: Long) -> Unit
    ) {
        (activity as? BaseActivity)?.stopLoading()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Remembered across recompositions, so dismissing the sheet keeps it hidden while this
        // composable stays in the tree.
        val showSoldBottomSheet = remember { mutableStateOf(true) }
        // One-shot guard: without it every recomposition with one vehicle would add another
        // deactivate prompt to the activity.
        val removeVehicleBottomSheet = remember { mutableStateOf(true) }

        when (vehicles.size) {
            0 -> Unit
            1 -> {
                (activity as? BaseActivity)?.stopLoading()

                if (removeVehicleBottomSheet.value) {
                    removeVehicleBottomSheet.value = false
                    askDeactivateVehicle(statusModel)
                }
            }
            else -> {
                if (showSoldBottomSheet.value) {
                    WMBottomSheet(
                        sheetState = sheetState,
                        title = BottomSheetTitle(
                            stringResource(id = R.string.closing_sale_title)
                        ),
                        icon = BottomSheetIcon(br.com.brabeza.design.R.drawable.ic_baseline_sold_verticle_12),
                        primaryButton = BottomSheetButton.outlined(
                            text = stringResource(id = R.string.closing_sale_keep_stock),
                            enable = idPublication != -1L
                        ) {
                            statusModel.removeVehicle = false
                            updateStatus(statusModel)
                        },
                        secondaryButton = BottomSheetButton.contained(
                            text = stringResource(id = R.string.closing_sale_remove_stock),
                            enable = idPublication != -1L
                        ) {
                            statusModel.removeVehicle = true
                            updateStatus(statusModel)
                        },
                        textButton = BottomSheetButton.text(
                            text = stringResource(id = R.string.car_sold_bottom_sheet_cancel),
                            style = WMButton.Style.STYLE_SECONDARY) {
                        },
                        content = {
                            CRMLeadsFragmentClosingSaleContent(vehicles, idPublication) { id ->
                                callback.invoke(id)
                            }
                        },
                        onDismissRequest = {
                            showSoldBottomSheet.value = false
                        }
                    )
                }
            }
        }
    }

    /**
     * Saves the new sort order, then empties the list and requests it again with null, so the
     * items are fetched in the new order instead of being appended to the old ones.
     */
    fun applyOrder(sortType: OrderStatus) {
        crmLeadsViewModel.updateOrder(sortType)

        crmLeadsViewModel.clearList()
        crmLeadsViewModel.requestLeadsList(null)
    }

    /**
     * Tracks opening a negotiation under the stored lead's negotiation id, which is null when no
     * lead has been stored.
     */
    fun sendTracking() {
        context?.let {
            SendCustomTracking(
                context = it,
                buildConstants = buildConstants
            ).sendCustomtracking(
                idTipoAcao = CustomTrackingKeys.ABRIR_NEGOCIACAO.idTipoAcao,
                idNegociacao = this.lead?.idNegociacao
            )
        }
    }

    /**
     * Runs the paid-CRM check before the base class's onStart.
     */
    override fun onStart() {
        crmLeadsViewModel.checkForCrmPaid()
        super.onStart()
    }

    /**
     * Empties the list, copies the saved filters from shared preferences into the view model's
     * filterBundle and requests the list with null. The period value is split on " - ": "A - B"
     * gives start A and end B, and a value with no separator gives the whole string for both.
     */
    fun getLeadsList() {
        crmLeadsViewModel.clearList()

        val firstDateLead: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datainicio", null)
        val lastDateLead: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datafim", null)
        val periodLead: List<String?> = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.period", null).split(" - ")
        val sellerIdLead: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.vendedores", null)

        val channelIds: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.origem-de-lead", null)
        val leadType: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.lead-filter-lead_type", null)
        val rating: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.lead-filter-rated", null)
        val conversationStatus: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.lead-status_response_value", null)
        val event: String? = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.lead-subchannel_key", null)

        crmLeadsViewModel.filterBundle.putString("negotiationStartDate", periodLead.firstOrNull())
        crmLeadsViewModel.filterBundle.putString("negotiationEndDate", periodLead.lastOrNull())

        crmLeadsViewModel.filterBundle.putString("InclusionStartDate", firstDateLead)
        crmLeadsViewModel.filterBundle.putString("InclusionEndDate", lastDateLead)
        crmLeadsViewModel.filterBundle.putString("UserIds", sellerIdLead)
        crmLeadsViewModel.filterBundle.putString("channelIds", channelIds)
        crmLeadsViewModel.filterBundle.putString("leadType", leadType)
        crmLeadsViewModel.filterBundle.putString("ConversationStatus", conversationStatus)

        // The request is made only while the fragment still has a context.
        context?.let {
            crmLeadsViewModel.requestLeadsList(null)
        }
    }

    /**
     * Waits 2000 ms on the main looper, then clears the list and requests it again with null,
     * which gives a just-made change time to reach the list the server returns.
     */
    override fun refreshFragment() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(kotlinx.coroutines.Runnable {
            crmLeadsViewModel.clearList()
            crmLeadsViewModel.requestLeadsList(null)
        }, 2000)
    }

    /**
     * Sends a status change for the stored lead: its negotiation id, current status id and vehicle
     * id become 0 when no lead is stored, and the new code and removeVehicle come from
     * statusModel. The request is asynchronous, and its callback either finishes the host activity
     * or shows the general error toast.
     */
    fun updateStatus(statusModel: StatusSelectorModel) {
        val param = LeadStatusKanbanModel(
            this.lead?.idNegociacao ?: 0, this.lead?.idStatusNegociacao
                ?: 0, statusModel.code, false, 0, statusModel.removeVehicle, this.lead?.idVeiculo
                ?: 0).getParam()
        // getParam's result is cast to JSONObject and turned into a map for the request; when
        // leadsCRMProvider is still null nothing is sent.
        leadsCRMProvider?.changeStatusCRM(Utils.toMap(param as JSONObject))?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
                if (response != null && response.isSuccessful) {
                    // Success needs a "sucesso" field that is present and true. A missing field, a
                    // false value or an unsuccessful HTTP response all end in the same error
                    // toast.
                    if (!(response.body() as JSONObject).isNull("sucesso") && (response.body() as JSONObject).getBoolean("sucesso")) {
                        val intent = Intent()
                        intent.putExtra(
                            "statusCode",
                            statusModel.code
                        )
                        // The host activity gets RESULT_OK with the new status code under
                        // "statusCode" and is then closed.
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    } else showToast(resources.getString(R.string.general_error_message))
                } else showToast(resources.getString(R.string.general_error_message))
            }

            override fun onFailure(call: Call<Any?>?, t: Throwable?) {
                showToast(resources.getString(R.string.general_error_message))
            }
        })
    }

    /**
     * Returns early when there is no data, except for the edit-status request code. Otherwise it
     * clears the new-lead tag of the stored lead, reconnects the kanban socket and reloads
     * according to the request and result codes.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null && requestCode != REQUEST_CODE_OPEN_EDIT_LEAD_STATUS) {
            return
        }

        crmLeadsViewModel.removeTagSocketNewLead(this.lead?.idNegociacao)
        // The current inbox is read before any reload, so it reflects the state from before the
        // result arrived.
        val inbox: InboxModel? = (crmLeadsViewModel.viewModelState.value as CRMLeadsViewModelState).currentInbox
        crmLeadsViewModel.getSocketMessageConnect(crmLeadsViewModel.actionKanban)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A chat result holds the opened lead's inbox as JSON under "INBOX" and ends in a
                // reload of the list.
                REQUEST_CODE_OPEN_CHAT -> {
                    val inboxFromOpenedLead = data?.getStringExtra("INBOX")
                    val inboxDetails = Gson().fromJson(inboxFromOpenedLead, InboxModel::class.java)
                    if (inbox != null && inbox == inboxDetails!!) {
                    }
                    loadLeadsList(resetInbox = false)
                }
                // Status edits and lead changes reload the inboxes and the list only outside open
                // search, so an active search keeps its results.
                REQUEST_CODE_OPEN_EDIT_LEAD_STATUS, REQUEST_CODE_CHANGE_LEAD -> {
                    if (!crmLeadsViewModel.isOpenSearchActive) {
                        val inboxFromOpenedLead = data?.getStringExtra("INBOX")
                        Gson().fromJson(inboxFromOpenedLead, InboxModel::class.java)
                        crmLeadsViewModel.requestInboxes()
                        crmLeadsViewModel.clearList()
                        loadLeadsList(resetInbox = false)
                    }
                }
                // Reloads after the same 2000 ms delay as refreshFragment, and only when data came
                // back.
                2 -> {
                    if (data != null) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(kotlinx.coroutines.Runnable {
                            crmLeadsViewModel.clearList()
                            crmLeadsViewModel.requestLeadsList(null)
                        }, 2000)
                    }
                }
            }
        }

        // The schedule screen started by onScheduleLead comes back here; when it returns data the
        // list reloads after a 2000 ms delay, whatever the result code.
        if (requestCode == REQUEST_CODE_SCHEDULE_CRM && data != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(kotlinx.coroutines.Runnable {
                crmLeadsViewModel.clearList()
                crmLeadsViewModel.requestLeadsList(null)
            }, 2000)

        }

        // Checked on every result, apart from the early return: result code 2 sets up the drawer
        // action bar and the menu again and reloads, and 15 clears the host's Glide caches.
        when(resultCode) {
            2 -> {
                setupDrawerActionBar(true)
                setupCustomMenuWrapper()
                loadLeadsList(resetInbox = false)
            }

            15 -> {
                (activity as? BaseActivity)?.also {
                    BaseActivity.clearGlideCaches(it)
                }
            }
        }
    }

    /**
     * Sends the user to the cockpit panel when the third-partner flag saved in preferences is "1"
     * and the user's CRM product has neither the CRM_SMART nor the CRM_SMART_PLUS plan. Without
     * stored user data the plan check gives false.
     */
    fun setupCustomMenuWrapper() {
        context?.let {
            val isThirdPart = SharedPreferencesUtil.getInstance(
                requireContext()
            ).get(
                "br.com.brabeza.revendedor.third-partner-crm",
                "0"
            )

            val hasCRMAutomatic = BrabezaSharedPreferences(it).getUserDataModel()?.products?.first {
                it.idProduct == DataUser.Product.CRM.value
            }?.plans?.any {
                it.idPlan == DataUser.CRMPlan.CRM_SMART.value || it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
            } ?: false

            if (isThirdPart == "1" && !hasCRMAutomatic) {
                findNavController().navigate(Uri.parse("webmotorspj://cockpit/panel"))
            }
        }
    }

    /**
     * Entry point called through IFragmentManager. It first sets the phone number format from the
     * international flag, then either leaves open search or runs the normal setup: inbox request,
     * chat launcher hidden, menu check, first load and Play Services check.
     */
    override fun load() {
        internationalModel?.internationalFlags?.isInternational?.let {
            crmLeadsViewModel.isPhoneCallFormat = !it
        }

        if (crmLeadsViewModel.isOpenSearchActive) {
            crmLeadsViewModel.clearList()
            // With open search active, clearing the list and calling handleSearch with an empty
            // query brings the screen back to the normal filtered list.
            handleSearch("")
        } else {

            crmLeadsViewModel.requestInboxes()

            // Any exception from the launcher call is recorded in Crashlytics instead of
            // interrupting load.
            try {
                Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            setupCustomMenuWrapper()

            if (firstLoad) {
                crmLeadsViewModel
                crmLeadsViewModel.cleanShareds()
                loadLeadsList(false)
            }

            val context = context

            // The availability check runs only when the context is a BaseActivity. A resolvable
            // error shows Google's dialog with request code 9000, any other failure only logs, and
            // both show the long Play Services toast.
            if (context is BaseActivity) {
                val googleApiAvailability = GoogleApiAvailability.getInstance()

                val status: Int? = context?.let { googleApiAvailability.isGooglePlayServicesAvailable(it) }
                if (status == null || status != ConnectionResult.SUCCESS) {
                    if (status != null && googleApiAvailability.isUserResolvableError(status)) {
                        googleApiAvailability.getErrorDialog(this, status, 9000)?.show()
                    } else {
                        Log.i(TAG, "Dispositivo não suportado.")
                    }
                    context?.let {
                        Toast.makeText(
                            context,
                            R.string.message_play_services,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
       }
    }

    /**
     * Requests the list with null, the same request the other reload paths make.
     */
    fun loadLeadsList(resetInbox: Boolean = true) {
        crmLeadsViewModel.requestLeadsList(null)
    }

    /**
     * Adds a not-sold reason sheet to the host activity. The selection starts at the first stored
     * reason or, without one, at the list of statuses with distinct titles. Confirm calls
     * updateStatus only when the selection holds a single StatusSelectorModel, so while it still
     * holds the fallback list nothing is sent.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun openStatusNotSoldSelector() {
        (activity as? BaseActivity)?.addComposeViewToActivity {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            // first stored reason or, without one, the status list with no repeated titles
            val selectedReason = remember {
                mutableStateOf(listNotSoldReasons.firstOrNull() ?: statusDatabase.distinctBy { it.title })
            }

            shouldShowNotSoldBottomSheet = !shouldShowNotSoldBottomSheet
            // remember keeps the value the field had at first composition, so later recompositions
            // that flip the field again do not change whether this sheet shows.
            val showNotSoldBottomSheet = remember { mutableStateOf(shouldShowNotSoldBottomSheet) }

            if (showNotSoldBottomSheet.value) {
                WMBottomSheet(
                    sheetState = sheetState,
                    title = BottomSheetTitle(
                        stringResource(id = R.string.unsold_car_title_bottom_sheet)
                    ),
                    icon = BottomSheetIcon(2131231240, LocalWMColors.current.dsColorsBrandPrimaryMedium),
                    primaryButton = BottomSheetButton.outlined(
                        text = stringResource(id = R.string.cancel_text)
                    ) {
                    },
                    secondaryButton = BottomSheetButton.contained(
                        text = stringResource(id = R.string.text_confirm)
                    ) {
                        (selectedReason.value as? StatusSelectorModel)?.let { updateStatus(it) }
                    },
                    onDismissRequest = {
                        showNotSoldBottomSheet.value = false
                    },
                    content = {
                        CRMLeadsFragmentContent(lead, listNotSoldReasons, NOT_SOLD_REASON_CODE, selectedReason)
                    }
                )
            }
        }
    }

    /**
     * Tracks the call click, then stops with a toast unless CALL_PHONE is granted. Otherwise it
     * registers a call-state listener for the lead, picks a SIM when two or more are active and
     * starts the dial intent.
     */
    fun callPhoneNumber(phone: String?, lead: Registros?) {
        val callIntent = PhoneCall.intentCallPhoneNumber(phone, crmLeadsViewModel.isPhoneCallFormat)
        context?.let {
            SendCustomTracking(
                context = it,
                buildConstants = buildConstants
            ).sendCustomtracking(
                idTipoAcao = CustomTrackingKeys.CLICAR_LIGAR.idTipoAcao,
            )
        }

        val canCallPhone = context?.let { ctx ->
            ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        } ?: false

        if (!canCallPhone) {
            toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
            return
        }

        telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val subscriptionManager = requireContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

        // Created only when a lead is given; without one no call-state listener is registered.
        var phoneCallListener: PhoneStateCallListener? = null
        lead?.also {
            phoneCallListener =  PhoneStateCallListener(activity, lead.idNegociacao, lead, buildConstants)
        }

        // Below Android S the deprecated listen API is used with a PhoneStateListener wrapper;
        // from S on, the lead's PhoneCallback is registered on the main executor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(phoneCallListener?.let { listener ->
                PhoneStateCallListenerWrapper(
                    listener
                )
            }, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            phoneCallListener?.also { listener ->
                requireContext().mainExecutor?.let { executor ->
                    telephonyManager?.registerTelephonyCallback(
                        executor,
                        listener.PhoneCallback()
                    )
                }
            }
        }

        // With two or more active SIMs the default voice subscription decides the slot. Without a
        // default, the loop leaves the slot of the last active subscription: for SIMs in slots 0
        // and 1 it picks 1.
        if (subscriptionManager.activeSubscriptionInfoCount >= 2) {
            var slot = 0

            val defaultSubSystem = SubscriptionManager.getDefaultVoiceSubscriptionId()
            if (defaultSubSystem != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                slot = subscriptionManager.getActiveSubscriptionInfo(defaultSubSystem).simSlotIndex
            } else {
                val simDual = subscriptionManager.activeSubscriptionInfoList
                for (subscription in simDual) {
                    slot = subscriptionManager.getActiveSubscriptionInfo(subscription.subscriptionId).simSlotIndex
                }
            }

            callIntent.putExtra("com.android.phone.force.slot", true)
            callIntent.putExtra("Cdma_Supp", true)

            // Every key in simSlotName gets the same slot value, alongside the forced-slot and
            // Cdma_Supp flags set just above.
            for (s in simSlotName) {
                callIntent.putExtra(s, slot)
            }
            val telecomManager = requireContext().getSystemService("telecom")
                    as TelecomManager

            // The call-capable accounts are indexed by the chosen slot. getOrNull leaves the
            // account extra out when the list is shorter, for example slot 1 with a single
            // account.
            val phoneAccountHandleList = telecomManager.callCapablePhoneAccounts

            phoneAccountHandleList.getOrNull(slot)?.let {
                callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it)
            }
        }

        startActivity(callIntent)
    }

    /**
     * Adds a sheet to the host activity. Both choices reset idPublicationCarSold to -1, send the
     * status change and hide the closing-sale flag: the primary button keeps the vehicle and the
     * text button removes it. Dismissing the sheet only hides the flag.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun askDeactivateVehicle(statusModel: StatusSelectorModel) {
        (activity as? BaseActivity)?.addComposeViewToActivity {
            WMBottomSheet(
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true
                ),
                title = BottomSheetTitle(
                    stringResource(id = R.string.car_sold_bottom_sheet_third_title)
                ),
                primaryButton = BottomSheetButton.contained(
                    text = stringResource(id = R.string.car_sold_bottom_sheet_third_primary),
                    enable = true
                ) {
                    crmLeadsViewModel.updateState {
                        copy(
                            idPublicationCarSold = -1L
                        )
                    }
                    statusModel.removeVehicle = false
                    updateStatus(statusModel)

                    showClosingSaleBottomSheet.value = false
                },
                textButton = BottomSheetButton.text(
                    text = stringResource(id = R.string.car_sold_bottom_sheet_third_secondary),
                    style = WMButton.Style.STYLE_TERTIARY) {
                    crmLeadsViewModel.updateState {
                        copy(
                            idPublicationCarSold = -1L
                        )
                    }
                    statusModel.removeVehicle = true
                    updateStatus(statusModel)
                    showClosingSaleBottomSheet.value = false
                },
                onDismissRequest = {
                    showClosingSaleBottomSheet.value = false
                },
                content = {
                BottomSheetText(text = stringResource(id = R.string.car_sold_bottom_sheet_second_subtitle))
            })
        }
    }

    /**
     * Preference keys and request codes; onActivityResult matches the request codes to decide how
     * the list reloads.
     */
    companion object {
        val TAG = "LeadsCRMFragment"

        const val LAYOUT_TYPE = "br.com.brabeza.revendedor.layout_type"

        const val ORDER_STATUS = "br.com.brabeza.revendedor.order_status"

        const val REQUEST_CODE_OPEN_CHAT = 100
        private const val REQUEST_CODE_OPEN_EDIT_LEAD_STATUS = 101
        private const val REQUEST_CODE_SCHEDULE_CRM = 9
        private const val REQUEST_CODE_CHANGE_LEAD = 102
    }

    /**
     * Stores the lead and the number so the permission callback can retry, then asks for the call
     * and contact permissions. The call starts at once when CALL_PHONE or READ_PHONE_STATE is
     * already granted, although callPhoneNumber itself still requires CALL_PHONE. A granted
     * WRITE_CONTACTS also saves the contact, with its own tracking event.
     */
    override fun onCallLead(lead: Registros, phoneToCall: String, userName: String, userEmail: String) {
        this.lead = lead

        this.phoneToCall = phoneToCall

        PermissionVerifier.checkAndAskForCallAndSaveContactPermission(activity)

        activity?.let { fragmentActivity ->
            if (ContextCompat.checkSelfPermission(
                    fragmentActivity,
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    fragmentActivity,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callPhoneNumber(phoneToCall, lead)
            }
        }

        activity?.apply {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity?.let {
                    SendCustomTracking(
                        context = it,
                        buildConstants = buildConstants
                    ).sendCustomtracking(
                        idTipoAcao = CustomTrackingKeys.SALVAR_CONTATO.idTipoAcao,
                    )
                }
                ExternalAccess.addContact(
                    activity?.baseContext,
                    userEmail,
                    phoneToCall,
                    userName
                )
            }
        }
    }

    /**
     * Goes through the permissions in the result. CALL_PHONE retries the stored call when either
     * phone permission is granted and shows a toast otherwise. A denied WRITE_CONTACTS only shows
     * a toast; granting it here does not save the contact.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        for (permission in permissions) {
            if (Manifest.permission.CALL_PHONE == permission) {
                val canCallPhone = (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED)

                if (canCallPhone) {
                    callPhoneNumber(phoneToCall, lead)
                } else {
                    toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
                }

            } else if (Manifest.permission.WRITE_CONTACTS == permission) {
                val canSaveContact = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

                if (!canSaveContact) {
                    toast(getString(R.string.activity_lead_details_userinfo_write_contact_phone_auth_needed))
                }
            }
        }
    }

    /**
     * Tracks the schedule click, opens ScheduleCRMActivity with the id under "NegociationId" and a
     * slide animation, and starts it for REQUEST_CODE_SCHEDULE_CRM so that onActivityResult
     * reloads the list when it returns data.
     */
    override fun onScheduleLead(negotiationId: Int) {
        SendCustomTracking(
            context = requireContext(),
            buildConstants = buildConstants
        ).sendCustomtracking(
            idTipoAcao = CustomTrackingKeys.CLICAR_AGENDAR.idTipoAcao,
            idNegociacao = negotiationId
        )

        val auxIntent = Intent(
            requireContext(),
            ScheduleCRMActivity::class.java
        )
        auxIntent.putExtra("NegociationId", negotiationId)

        val options = ActivityOptions.makeCustomAnimation(
            requireContext(),
            R.anim.slide_in,
            R.anim.slide_in_finish
        ).toBundle()
        @Suppress("DEPRECATION")
        startActivityForResult(auxIntent, REQUEST_CODE_SCHEDULE_CRM, options)
    }
}
