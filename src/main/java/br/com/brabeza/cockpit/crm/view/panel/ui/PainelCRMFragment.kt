/*
 * Drives the CRM panel screen: it shows counters, labels and colours cached in shared preferences,
 * then asks PainelViewModel to fetch client waiting time, activities and performance, and re-binds
 * observers for each. load() is the central refresh path; the swipe-to-refresh listener and the
 * store-selection result both run it again. Before load() fills any numbers,
 * getUserDataToPopulateMenu picks one of three layouts (select a group, no access, or the content)
 * from the user's role, stored store name, third-partner flag and CRM plan. onCreate builds the
 * notification view model whose unread count swaps the bell icon, and onCreateOptionsMenu stores
 * the menu that icon update relies on.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.base.interfaces.IFragmentManager
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.components.ShadowTransformer
import br.com.brabeza.cockpit.core.legado.db.dao.panel.PanelMyActivityDAO
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.PanelMyActivityDataModel
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.cockpit.core.utils.extensions.toSpanned
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.databinding.FragmentPainelCrmBinding
import br.com.brabeza.cockpit.crm.view.panel.adapter.CardPagerAdapter
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository
import br.com.brabeza.cockpit.notification.interactors.NotificationInteractor
import br.com.brabeza.cockpit.notification.viewmodel.NotificationViewModel
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import io.intercom.android.sdk.Intercom

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

/**
 * Fragment hosting the CRM dashboard; it also acts as IFragmentManager, so it exposes the host's
 * drawer when the host provides one.
 */
class PainelCRMFragment :
    BaseFragment(),
    IFragmentManager {

    /**
     * requireActivity() throws when the fragment is not attached, so the first read must happen
     * after attach; lazy then keeps that first activity for the fragment's lifetime.
     */
    private val fragmentActivity by lazy {
        requireActivity()
    }
    val activityContext get() = fragmentActivity

    override fun getToolbarId(): Int? {
        return R.id.activity_panel_toolbar_crm
    }


    override fun getToolbarTitle(): Int? {
        return R.string.name_cockpit_app
    }

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Only inflated when null (see onCreateView), so a later onCreateView call returns the
     * existing view tree instead of a new one.
     */
    var binding: FragmentPainelCrmBinding? = null
    private var drawerManager: IDrawerManager? = null

    var mHandler: Handler? = null
    /**
     * lateinit, so it must be filled before updateIndicators runs or that call throws.
     */
    lateinit var indicators: ArrayList<ImageView>
    var mCardAdapter: CardPagerAdapter? = null
    var mCardShadowTransformer: ShadowTransformer? = null
    var panelMenu: Menu? = null
    /**
     * load() can run many times (refresh, store result), and this flag keeps the redirect-to-login
     * observer from being added more than once.
     */
    private var isRedirectObserved = false
    /**
     * Observer objects are created once and reused by every loadMyActivityData call, so repeated
     * loads reuse the same handlers.
     */
    private val myActivityObserver = PainelCRMFragmentMyActivityObserver(this)
    private val daoObserver = PainelCRMFragmentDaoObserver(this)

    var panelMyActivityDAO: List<PanelMyActivityDataModel>? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Depends on viewModelFactory being injected before first use; lazy defers creation until
     * then.
     */
    val panelViewModel: PainelViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PainelViewModel::class.java]
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; whatever
     * result the store list returns, load() reruns so the panel reflects the newly chosen store.
     */
    val resultDefineStore: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            load()
        }

    /**
     * Null when the host activity does not implement IDrawerManager (see onAttach).
     */
    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()

    @Suppress("FunctionMaxLength")
    fun getUserDataToPopulateMenu() {
        var isSmart = false

        val userDataModel = UserData.getUserDataModel(
            BrabezaSharedPreferences(fragmentActivity)
        )

        userDataModel?.let {
            // first { } takes the first product whose id matches the CRM product; its plans are
            // then scanned for either smart plan id.
            val crmProduct = it.products?.first { it.idProduct == DataUser.Product.CRM.value }
            crmProduct?.plans?.forEach {
                if (it.idPlan == DataUser.CRMPlan.CRM_SMART.value ||
                    it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
                ) {
                    isSmart = true
                    // Leaves the let block at the first smart plan, so the remaining plans are not
                    // checked.
                    return@let
                }
            }
        }

        // The role is read twice; only roles 1 and 11 go through the store-selection check below.
        val isADM = UserDataLocal.getInstance(fragmentActivity).getRole() == 1
        val isVendedor = UserDataLocal.getInstance(fragmentActivity).getRole() == 11
        if (isADM || isVendedor) {
            // A missing key also yields the "all stores" text as its default, so a user who never
            // picked a store gets the select-group prompt.
            if ((
                    SharedPreferencesUtil.getInstance(fragmentActivity)
                        .get("br.com.brabeza.revendedor.grupo-vision.store-name", getString(R.string.txt_all_store)) == getString(R.string.txt_all_store)
                    )
            ) {
                binding?.placeholderSelectGroup?.visibility = View.VISIBLE
                binding?.crmActivityArea?.visibility = View.GONE
                binding?.activityPainelSwipeRefreshLayout?.visibility = View.GONE

                binding?.textStoreFirst?.text = getString(R.string.text_select_group)
                binding?.imgPinStore?.setBackgroundResource(R.drawable.ic_pin_select_store)
                binding?.selectStorePanel?.visibility = View.VISIBLE
            } else {
                // With a specific store chosen, the third-partner flag "1" combined with no smart
                // plan still blocks the content.
                if (SharedPreferencesUtil.getInstance(fragmentActivity)
                    .get("br.com.brabeza.revendedor.third-partner-crm", "0") == "1" && !isSmart
                ) {
                    // CASO NÃO SEJA CRM SMART
                    binding?.textStoreFirst?.text = getString(R.string.user_not_access)
                    binding?.imgPinStore?.setBackgroundResource(R.drawable.ic_sem_acesso)
                    binding?.selectStorePanel?.visibility = View.GONE

                    binding?.placeholderSelectGroup?.visibility = View.VISIBLE
                    binding?.crmActivityArea?.visibility = View.GONE
                    binding?.activityPainelSwipeRefreshLayout?.visibility = View.GONE
                } else {
                    binding?.placeholderSelectGroup?.visibility = View.GONE
                    binding?.crmActivityArea?.visibility = View.VISIBLE
                    binding?.activityPainelSwipeRefreshLayout?.visibility = View.VISIBLE
                }
            }
        } else {
            // Other roles skip the store check entirely and only the third-partner/smart rule
            // applies.
            if (SharedPreferencesUtil.getInstance(fragmentActivity)
                    .get("br.com.brabeza.revendedor.third-partner-crm", "0") == "1" && !isSmart
            ) {
                // CASO NÃO SEJA CRM SMART
                binding?.textStoreFirst?.text = getString(R.string.user_not_access)
                binding?.imgPinStore?.setBackgroundResource(R.drawable.ic_sem_acesso)
                binding?.selectStorePanel?.visibility = View.GONE

                binding?.placeholderSelectGroup?.visibility = View.VISIBLE
                binding?.crmActivityArea?.visibility = View.GONE
                binding?.activityPainelSwipeRefreshLayout?.visibility = View.GONE
            } else {
                binding?.placeholderSelectGroup?.visibility = View.GONE
                binding?.crmActivityArea?.visibility = View.VISIBLE
                binding?.activityPainelSwipeRefreshLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles the two toolbar actions; any other item falls back to the base implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_notification -> {
                sendTrackEvent(
                    "cliqueNoSino",
                    BrabeZaCustomProperties.Builder(),
                    listOf(
                        BrabezaTracking.TrackingService.FIREBASE,
                        BrabezaTracking.TrackingService.UXCAM
                    )
                )
                // Flags the unread count as stale so onCreate fetches it again the next time this
                // fragment is created.
                SharedPreferencesUtil(fragmentActivity).apply {
                    save("br.com.brabeza.revendedor.update_unread_count", true)
                }
                // Implicit action limited to this app's package, so only a component of this app
                // can receive it.
                val intent = Intent("br.com.brabeza.cockpit.notification.open").setPackage(fragmentActivity.packageName)
                startActivity(intent)
                true
            }
            R.id.action_my_activities -> {
                sendTrackEvent(
                    "goSchedulesPanel",
                    BrabeZaCustomProperties.Builder(),
                    listOf(
                        BrabezaTracking.TrackingService.FIREBASE,
                        BrabezaTracking.TrackingService.UXCAM
                    )
                )
                // Navigates through the navigation graph by deep link rather than by a direction
                // class.
                val deepLinkURI = "webmotorspj://crm/my-activities".toUri()
                val deepLinkRequest =
                    NavDeepLinkRequest.Builder
                        .fromUri(deepLinkURI)
                        .build()

                findNavController().navigate(deepLinkRequest)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Método utilizado para abrir a tela de leads
     */
    fun openInbox() {
        // Builds the leads screen request from the shared deep-link helper; both negotiation cards
        // call this.
        val uri = Uri.parse(DeeplinkUtils.getLeadsDeeplink())
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        findNavController().navigate(request, null, null)
    }

    /**
     * Refreshes the whole panel: layout state, cached numbers, external checks, then the three
     * network loads and click listeners.
     */
    override fun load() {
        getUserDataToPopulateMenu()

        // Any Intercom failure is swallowed so the rest of the panel still loads.
        try {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        } catch (ex: Exception) {
        }

        // "..." is shown until a value has been cached under this key.
        binding?.numberClientWaiting?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_client_waiting", "...")

        binding?.tvNewNegotiationsQuantity?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_new_negociations", "...")
        binding?.tvNewNegotiationsLabel?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_new_negociations", getString(R.string.new_leads))

        binding?.tvUnderNegotiationQuantity?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_negociation_started", "...")
        binding?.tvUnderNegotiationLabel?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_negociation_started", getString(R.string.negociation))

        binding?.labelClientsWaitingTime?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_clients_waiting_time", getString(R.string.client_no_answer_hours)).toSpanned()

        binding?.labelMyConvertion?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_my_convertion", getString(R.string.my_convertion))
        binding?.labelConvertionBestSeller?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_convertion_best_seller", getString(R.string.convertion_best_seller))
        binding?.labelConvertionMyStore?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.label_convertion_my_store", getString(R.string.convertion_my_store))

        binding?.numberMyConvertion?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_my_convertion", "...")
        binding?.numberConvertionBestSeller?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_convertion_best_seller", "...")
        binding?.numberConvertionMyStore?.text = SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.number_convertion_my_store", "...")

        // Only "red" and "green" change the colour; "gray", the default, or any other value keeps
        // the current text colour.
        if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_convertion_my_store", "gray") == "red") {
            binding?.numberConvertionMyStore?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_primary_old))
        } else if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_convertion_my_store", "gray") == "green") {
            binding?.numberConvertionMyStore?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_cell_published))
        }

        if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_my_convertion", "gray") == "red") {
            binding?.numberMyConvertion?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_primary_old))
        } else if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_my_convertion", "gray") == "green") {
            binding?.numberMyConvertion?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_cell_published))
        }

        if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_convertion_best_seller", "gray") == "red") {
            binding?.numberConvertionBestSeller?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_primary_old))
        } else if (SharedPreferencesUtil.getInstance(fragmentActivity).get("br.com.brabeza.revendedor.color_convertion_best_seller", "gray") == "green") {
            binding?.numberConvertionBestSeller?.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.color_cell_published))
        }

        panelViewModel.sharedSaveColorPerformanceData("gray", "red")

        // Refreshing calls load() again, which re-reads preferences and re-requests all data.
        binding?.activityPainelSwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.activityPainelSwipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )

        (fragmentActivity as? BaseActivity)?.let {
            // hasExpiredJWT() must be exactly false, so a null result skips the check; a null
            // statusPolicy is not "1", so it opens the LGPD screen.
            val jwtStatusPolicy = it.brabezaLogin.getJWT()?.statusPolicy
            if (it.brabezaLogin.hasExpiredJWT() == false && jwtStatusPolicy != "1") {
                val intent = Intent("br.com.brabeza.cockpit.lgpd.open").setPackage(it.packageName)
                it.startActivity(intent)
            }
        }

        (fragmentActivity as? BaseActivity)?.let { it.versionAppDialog(it) }

        // On any failure a toast is shown; a dialog is added only when the error is one the user
        // can resolve.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(this.fragmentActivity)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000)?.show()
            } else {
                Timber.tag("PainelCRMActivity").i("Dispositivo não suportado.")
            }
            Toast.makeText(this.fragmentActivity, R.string.message_play_services, Toast.LENGTH_LONG).show()
        }

        // Each loader starts a request and replaces its own observers, so calling load()
        // repeatedly does not stack observers.
        loadClientData()
        loadMyActivityData()
        loadPerformanceData()

        /*** REDIRECIONAMENTO PARA LOGIN APOS ACESSO INVALIDO A API ***/
        if (!isRedirectObserved) {
            isRedirectObserved = true
            // The observer is tied to the fragment's lifecycle, not the view's, matching the
            // one-time guard above.
            panelViewModel.isRedirectToLogin.observe(this, PainelCRMFragmentRedirectToLogin(this))
        }

        // Listeners are set again on each load, replacing the previous ones rather than adding
        // more.
        binding?.clientWaitingArea?.setOnClickListener {
            val action = PainelCRMFragmentDirections.pCtaClientsWaitingTime()
            findNavController().navigate(action)
        }

        binding?.clNewNegotiations?.setOnClickListener {
            openInbox()
        }

        binding?.clUnderNegotiation?.setOnClickListener {
            openInbox()
        }

        binding?.selectStorePanel?.setOnClickListener {
            resultDefineStore.launch(Intent(fragmentActivity, StoreListCRMActivity::class.java))
        }
    }

    /**
     * Requests waiting-time data, then swaps the observer; an empty or null total_negociacoes
     * hides constraintLayout2, otherwise the waiting-time observer fills it.
     */
    fun loadClientData() {
        panelViewModel.getClientData(fragmentActivity, buildConstants)
        // Old observers are removed before observing, otherwise each reload would add another
        // callback on the same LiveData.
        panelViewModel.waitingTime.removeObservers(this)
        panelViewModel.waitingTime.observeWithRedirect(this) { value ->
            if (value?.total_negociacoes.isNullOrEmpty()) {
                binding?.constraintLayout2?.visibility = View.GONE
            } else {
                binding?.constraintLayout2?.visibility = View.VISIBLE

                PainelCRMFragmentWaitingTimeObserver(this).onChanged(value)
            }
        }
    }

    fun loadMyActivityData() {
        panelViewModel.getMyActivityData(buildConstants, fragmentActivity)

        // The server's activities fill the cards and the local copy; the local copy is shown
        // until they arrive.
        panelViewModel.panelMyActivity.removeObservers(this)
        panelViewModel.panelMyActivity.observeWithRedirect(this) { myActivityObserver.onChanged(it) }

        panelViewModel.panelMyActivityDAO.removeObservers(this)
        panelViewModel.panelMyActivityDAO.observeWithRedirect(this) { daoObserver.onChanged(it) }
    }
    /**
     * Role 11 hides both performance sections and sends no performance request; every other role
     * shows them and loads the data.
     */
    fun loadPerformanceData() {

        if (UserDataLocal.getInstance(fragmentActivity).getRole() == 11) {
            binding?.performanceLinear?.visibility = View.GONE
            binding?.linearLayout7?.visibility = View.GONE
        } else {
            binding?.performanceLinear?.visibility = View.VISIBLE
            binding?.linearLayout7?.visibility = View.VISIBLE
            panelViewModel.getPerformanceData(buildConstants, fragmentActivity)
            panelViewModel.performanceData.removeObservers(this)
            // A new PainelObserver is built for each emission, with 0 passed as its second
            // argument.
            panelViewModel.performanceData.observeWithRedirect(this) { PainelObserver(this, 0).onChanged(it) }
        }
    }

    /**
     * Shows the empty-state view in place of the loaded activities; viewMyActivityData is its
     * inverse.
     */
    private fun noMyActivityData() {
        binding?.myActivitysLoaded?.visibility = View.GONE
        binding?.noActivitysFound?.visibility = View.VISIBLE
    }

    private fun viewMyActivityData() {
        binding?.noActivitysFound?.visibility = View.GONE
        binding?.myActivitysLoaded?.visibility = View.VISIBLE
    }

    /**
     * Keeps the host as drawer manager only when it implements IDrawerManager; otherwise drawer
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the default factory, unlike panelViewModel, and then wires its interactor by hand.
        notificationViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)

        // The interactor's repository uses a Retrofit instance for the cockpit base URL, and the
        // environment enum is looked up by the build constant's name.
        BrabezaNetworkProvider(fragmentActivity).getRetrofit(buildConstants.BASE_URL_COCKPIT).let {
            val repository = NotificationRepository(retrofit = it)
            notificationViewModel.interactor = NotificationInteractor(
                repository = repository,
                environment =
                BrabezaNotification.Environment.valueOf(buildConstants.NOTIFICATION_ENVIRONMENT?.name.toString())
            )
        }

        // Main-looper handler, so anything posted through it runs on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        binding?.activityPainelSwipeRefreshLayout?.isEnabled = true

        // Defaults to true, so the unread count is fetched unless the flag was saved as false.
        if (SharedPreferencesUtil(fragmentActivity).get("br.com.brabeza.revendedor.update_unread_count", true)) {
            notificationViewModel.getNotificationsUnreadCount()
        }
        // A count of 0 shows the plain bell, any other value the badge icon; nothing changes while
        // panelMenu is still null, that is before onCreateOptionsMenu.
        notificationViewModel.totalUnread.observe(this) {
            panelMenu?.findItem(R.id.action_notification)?.apply {
                this.icon = ResourcesCompat.getDrawable(
                    resources,
                    if (it == 0) R.drawable.ic_notification else R.drawable.ic_notification_badge_white,
                    fragmentActivity.theme
                )
            }
        }
    }

    /**
     * Inflates the home menu and applies the same third-partner/smart rule as
     * getUserDataToPopulateMenu, here with any { } instead of an early return.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home, menu)
        val isThirdPartnerCrm = panelViewModel.sharedPreferencesUtil.get("br.com.brabeza.revendedor.third-partner-crm", "0")
        var isSmart = false
        panelViewModel.brabezaLogin.getUserAddress()?.let { userData ->
            val crmProduct = userData.products?.first { it.idProduct == DataUser.Product.CRM.value }
            isSmart = crmProduct?.plans?.any {
                it.idPlan == DataUser.CRMPlan.CRM_SMART.value ||
                    it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
            } ?: false
        }
        if (isThirdPartnerCrm == "1" && !isSmart) {
            // Third-partner users without a smart plan lose the my-activities action.
            menu.removeItem(R.id.action_my_activities)
        }
        // Kept so the unread-count observer can update the notification icon later.
        panelMenu = menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing an existing binding keeps previously loaded view state when the view is
        // recreated.
        if (binding == null) {
            val bindingView = FragmentPainelCrmBinding.inflate(inflater, container, false)

            binding = bindingView
        }

        // Required so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        return binding?.root
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        load()
    }

    /**
     * Card clicks record a tracking id and send a custom tracking action with the clicked position
     * as its type.
     */
    val clickListener = object : CardPagerAdapter.CardPagerAdapterListener {
        override fun onItemClicked(position: Int) {
            brabezaTracking.storeLkId("1716")
            panelViewModel.sendCustomTracking(
                context = fragmentActivity,
                buildConstants = buildConstants,
                customTrackIdTipoAcao = 64,
                tipoAcao = position
            )
        }
    }

    /**
     * Looks each indicator up by id in the activity; the one at position gets the selected
     * background, the rest the unselected one. With three indicators and position 1, index 1 is
     * selected and 0 and 2 are not; a position outside the range leaves all unselected.
     */
    internal fun updateIndicators(position: Int) {
        for (i in 0 until indicators.size) {
            if (i == position) {
                fragmentActivity.findViewById<View>(indicators[i].id)
                    .setBackgroundResource(R.drawable.indicator_selected_painel)
            } else {
                fragmentActivity.findViewById<View>(indicators[i].id)
                    .setBackgroundResource(R.drawable.indicator_unselected_painel)
            }
        }
    }
}
