/*
 * Hosts the app's main screen: a drawer holding a custom menu, plus a bottom navigation bar driven
 * by a NavHostController. onCreate inflates the nav_main graph and may change its start
 * destination. setupBottomNavigation then rebuilds the bar from the menu view model's permissions
 * and picks the start destination before the graph is handed to the controller. Drawer clicks send
 * tracking events, then either select a bottom-bar item or navigate by destination id or deep-link
 * URI, keeping the custom menu's highlighted item in step. Results with codes 2 and 15 reload the
 * menu's user data. The activity also unregisters the stored telephony listener or callback for
 * calls to leads.
 */
package br.com.brabeza.cockpit.view

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.components.CustomMenu
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.base.interfaces.IBottomNavigationActivity
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.base.interfaces.IFragmentManager
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.interfaces.IPhoneCallListener
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.PostCallCRMActivity
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.viewModel.MenuScreenViewModel
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityMainBinding
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    CustomMenu.MenuClickHandler,
    IPhoneCallListener,
    IDrawerManager,
    IBottomNavigationActivity {

    /**
     * Assigned only in onCreate, and only when the nav host fragment is found. Every menu handler
     * that navigates reads it, so they must not run before that.
     */
    lateinit var navController: NavHostController
    lateinit var navGraph: NavGraph

    /**
     * Filled on the first call to getContentViewFromBinding. Until then it is null, which is why
     * access goes through safe calls (getDrawer is the exception).
     */
    var binding: ActivityMainBinding? = null

    // The call-state listener (below Android 12) or callback that LeadsCRMFragment registers for a
    // call to a lead, kept so that stopPhoneCallListener can unregister it.
    var phoneStateListener: PhoneStateListener? = null
    var phoneCallback: TelephonyCallback? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, so it must not be read before viewModelFactory has been injected.
     */
    val menuViewModel: MenuScreenViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MenuScreenViewModel::class.java]
    }

    /**
     * Inflates only once; later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityMainBinding.inflate(layoutInflater, null, false)
            return binding?.root
        }
        return binding?.root
    }

    /**
     * Switches on resultCode, not requestCode, so any started activity that finishes with 2 or 15
     * triggers these refreshes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2 -> {
                setupCustomMenuWrapper()
                getUserDataToPopulateMenu()
                // Only the fragment currently shown in the nav host is asked to refresh, and only
                // if it implements IFragmentManager.
                binding?.navHostMain?.getFragment<NavHostFragment>()?.childFragmentManager?.primaryNavigationFragment?.let {
                    if (it is IFragmentManager) {
                        it.refreshFragment()
                    }
                }

                // Runs again because the user's permissions may have changed: the bar's items and
                // start destination are recomputed.
                setupBottomNavigation()
            }
            15 -> {
                // Glide caches are cleared before the menu's user data is reloaded.
                clearGlideCaches(this)
                getUserDataToPopulateMenu()
            }
        }
    }

    /**
     * Name and email come from UserDataLocal, backed by SharedPreferences. The store name falls
     * back to the txt_all_store string when the preference is absent.
     */
    fun getUserDataToPopulateMenu() {
        val sharedPreferencesUtil = SharedPreferencesUtil(this@MainActivity)
        val userDataLocal = UserDataLocal(sharedPreferencesUtil)
        val store = sharedPreferencesUtil.get("br.com.brabeza.revendedor.grupo-vision.store-name",
            getString(R.string.txt_all_store))

        binding?.activityPainelCustomMenuWrapper?.setUserName(userDataLocal.name)
        binding?.activityPainelCustomMenuWrapper?.setUserPicture(userDataLocal.name)
        binding?.activityPainelCustomMenuWrapper?.setUserEmail(userDataLocal.email)

        // Only roles 1 and 11 get the store-group button and name. Other roles do not have them
        // hidden here; they are just not shown.
        if (userDataLocal.role == 1 || userDataLocal.role == 11) {
            binding?.activityPainelCustomMenuWrapper?.setStoreName(store)
            binding?.activityPainelCustomMenuWrapper?.showStoreGroupButtonWrapper()
            binding?.activityPainelCustomMenuWrapper?.showStoreGroupNameWrapper()
        }

        binding?.activityPainelCustomMenuWrapper?.showUserDataWrapper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If binding or the nav host is still null at this point, the block is skipped and
        // navController and navGraph stay uninitialized.
        binding?.navHostMain?.getFragment<NavHostFragment>()?.navController?.let {
            navController = it as NavHostController
            navGraph = navController.navInflater.inflate(R.navigation.nav_main)

            // Without bottom navigation the graph starts at the panel and the bar is hidden.
            // setupBottomNavigation then leaves this start destination alone.
            if (!showBottomNavigation) {
                navGraph.setStartDestination(R.id.nav_painel)
                binding?.bottomNav?.visibility(false)
            }

            // Runs before the graph is assigned to the controller, because it may change the start
            // destination. Assigning the graph navigates to whatever start destination is set at
            // that moment.
            setupBottomNavigation()

            navController.graph = navGraph
        }

        // When the menu list contains the university item flagged as new, a badge in the success
        // colour is placed on the menu tab. Nothing here removes it.
        observeWithRedirect(menuViewModel.viewState.asLiveData(), this) { viewState ->
            when (viewState) {
                is MenuScreenViewModel.MenuScreenAction.ShowMenuScreen -> {
                    val university = viewState.listItemMenuScreen.firstOrNull {
                        it.id == MenuScreenItem.UNIVERSITY.id
                    }

                    if (university?.new == true) {
                        binding?.bottomNav?.getOrCreateBadge(R.id.nav_menu)?.apply {
                            backgroundColor = getColor(R.color.support_success_medium)
                        } ?: return@observeWithRedirect

                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Every time the drawer opens, a "menu" event is sent with the stock-page properties from
     * adobeCustomProperties.
     */
    override fun setup() {
        binding?.drawer?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)

                sendTrackEvent("menu", adobeCustomProperties, null)
            }
        })

        // An activity opened with a vehicleId extra goes straight to that vehicle's detail screen.
        if (intent.hasExtra("vehicleId")) {
            val id = intent.getLongExtra("vehicleId", 0)
            goToDetails(id)
        }

        setupCustomMenuWrapper()
        getUserDataToPopulateMenu()
    }

    override fun sendAnalyticsOnStart() {
        // Nothing is sent when the activity starts
    }

    fun setupCustomMenuWrapper() {
        binding?.activityPainelCustomMenuWrapper?.setMenuClickHandler(this)
        binding?.activityPainelCustomMenuWrapper?.reloadMenu()
    }

    /**
     * Examples: a user of type 4 with CRM access loses the stock tab, starts on leads and gets
     * initial menu item 2. A user of another type without CRM loses the leads and financing tabs,
     * keeps the default stock start and gets item 1. A user of type 4 without CRM starts on the
     * panel.
     */
    fun setupBottomNavigation() {
        val hasCRMLeadAndSchedules = menuViewModel.showCRMLeadAndSchedules()
        // User type 4 has no stock tab
        val hasStockPermission = menuViewModel.currentUserType != 4

        binding?.bottomNav?.apply {
            // The menu is cleared before inflating so that repeated calls do not duplicate items.
            menu.clear()
            inflateMenu(R.menu.menu_bottom_nav)

            var startDestination = R.id.nav_stock

            if (!hasStockPermission) {
                menu.removeItem(R.id.nav_stock)
            }
            if (!hasCRMLeadAndSchedules) {
                menu.removeItem(R.id.nav_leads)
                menu.removeItem(R.id.nav_financing)
            }

            // The start destination is only changed when the bar is shown; otherwise the panel
            // start set in onCreate is kept.
            if (showBottomNavigation) {
                when {
                    hasCRMLeadAndSchedules -> {
                        binding?.activityPainelCustomMenuWrapper?.setInitialItem(2)
                        startDestination = R.id.nav_leads
                    }
                    hasStockPermission -> {
                        binding?.activityPainelCustomMenuWrapper?.setInitialItem(1)
                    }
                    else -> {
                        startDestination = R.id.nav_painel
                    }
                }
                navGraph.setStartDestination(startDestination)
            }

            setupWithNavController(navController)

            // The drawer is locked closed whenever the bar is set up, so it cannot be swiped open.
            binding?.drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            // This replaces the item listener installed by setupWithNavController, so navigation
            // has to be done here. The drawer menu highlight is synced first, then NavigationUI
            // navigates and its result decides whether the item shows as selected.
            setOnItemSelectedListener { menuItem ->
                binding?.activityPainelCustomMenuWrapper?.run {
                    when (menuItem.itemId) {
                        R.id.nav_stock -> changeSelectedItemToStock()
                        R.id.nav_leads -> changeSelectedItemToLeads()
                        R.id.nav_financing -> changeSelectedItemToSantander()
                        R.id.nav_painel -> changeSelectedItemToPanel()
                    }
                }
                NavigationUI.onNavDestinationSelected(menuItem, navController)
            }
        }
    }

    fun closeDrawer() {
        binding?.drawer?.closeDrawer(GravityCompat.START)
    }

    /**
     * Navigates to the vehicle-include destination by id, without changing the bottom bar
     * selection.
     */
    override fun onMenuIncludeVehicleClick() {
        val eventName = "plusMenuCriarAnuncio"
        sendMenuEvent(eventName)
        closeDrawer()
        navController.navigate(R.id.nav_vehicle_include)
    }

    /**
     * Setting selectedItemId runs the item-selected listener above, which performs the navigation.
     * The same holds for the leads, stock and financing handlers.
     */
    override fun onMenuPanelClick(eventName: String) {
        sendMenuEvent(eventName)

        brabezaTracking.storeLkId("1717")

        binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToPanel()

        closeDrawer()
        binding?.bottomNav?.selectedItemId = R.id.nav_painel
    }

    override fun onMenuLeadsClick(eventName: String) {
        sendMenuEvent(eventName)

        brabezaTracking.storeLkId("1712")

        binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToLeads()

        val sharedPreferencesUtil = SharedPreferencesUtil(this@MainActivity)
        val editor = sharedPreferencesUtil.getSharedPreferencesEditor()
        // Removes the "stock" preference with commit, which writes synchronously before navigating
        // to leads.
        editor?.remove("stock")?.commit()

        closeDrawer()
        binding?.bottomNav?.selectedItemId = R.id.nav_leads
    }

    override fun onMenuEstoqueClick(eventName: String) {
        sendMenuEvent(eventName)

        binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToStock()

        closeDrawer()
        binding?.bottomNav?.selectedItemId = R.id.nav_stock
    }

    /**
     * Navigation by URI requires a destination in the current graph to declare this deep link;
     * otherwise navigate throws IllegalArgumentException.
     */
    override fun onMenuConfiguracoesClick(eventName: String) {
        sendMenuEvent(eventName)

        closeDrawer()

        val request = NavDeepLinkRequest.Builder
            .fromUri("webmotorspj://app/configuration".toUri())
            .build()
        navController.navigate(request)
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Confirming closes the drawer and logs
     * out; declining puts the menu highlight back on the panel.
     */
    override fun onMenuLogoutClick(eventName: String) {
        sendMenuEvent(eventName)

        val positiveY = getString(R.string.alert_dialog_default_positive_message)
        val negativeN = getString(R.string.alert_dialog_default_negative_message)
        val tituloo = getString(R.string.activity_home_logout_dialog_title)
        val textoo = getString(R.string.activity_home_logout_dialog_message)

        val builder = AlertDialog.Builder(this, R.style.BrabezaDialogStyle)

        // The negative button is coloured only after show, because AlertDialog creates its buttons
        // when it is shown.
        builder.setTitle(tituloo)
            .setMessage(textoo)
            .setPositiveButton(positiveY) { _, _ ->
                binding?.drawer?.closeDrawer(GravityCompat.START)
                logoutUser()
            }
            .setNegativeButton(negativeN) { _, _ ->
                binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToPanel()
            }
            .setCancelable(false)
            .show()
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(resources.getColor(R.color.color_gray))
    }

    override fun onMenuFaqClick(eventName: String) {
        sendMenuEvent(eventName)
        // If no FAQ link is configured, nothing is opened.
        val url = internationalModel?.internationalFlags?.faqExternalLink ?: return
        val uriUrl = Uri.parse(url)
        val launchBrowser = Intent(Intent.ACTION_VIEW, uriUrl)
        // After the browser is launched, this activity finishes.
        startActivity(launchBrowser)
        finish()
    }

    override fun onMenuSantanderClick(eventName: String) {
        sendMenuEvent(eventName)

        brabezaTracking.storeLkId("1713")

        binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToSantander()

        // Besides the menu event, an extra custom tracking action for financing-menu access is
        // sent.
        val sendEvent = SendCustomTracking(this@MainActivity, buildConstants)
        sendEvent.sendCustomtracking(CustomTrackingKeys.ACESSO_MENU_FINANCIAMENTO.idTipoAcao, null, null, null)

        closeDrawer()
        binding?.bottomNav?.selectedItemId = R.id.nav_financing
    }

    override fun onMenuUniversity(eventName: String) {
        sendMenuEvent(eventName)

        val uri = "webmotorspj://university/home".toUri()
        // The deep link is limited to this app's own package, so it resolves only to this app's
        // activities.
        val launchDeeplink = Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW).setPackage(packageName)
        startActivity(launchDeeplink)

        closeDrawer()
    }

    override fun onMenuSchedulesClick() {
        val eventName = "drawerMenuSchedules"
        sendMenuEvent(eventName)

        brabezaTracking.storeLkId("1715")

        closeDrawer()

        val request = NavDeepLinkRequest.Builder
            .fromUri("webmotorspj://crm/my-activities".toUri())
            .build()
        navController.navigate(request)
    }

    /**
     * A null id does nothing. The detail destination in nav_stock gets a null transitions entry,
     * the vehicle id and a null channels array. Sending the PendingIntent starts the activity
     * hosting that graph, instead of navigating with navController.
     */
    override fun goToDetails(id: Long?) {
        if (id != null) {
            // Arguments of the vehicle detail destination
            val args = Bundle()
            // The null transitions entry is stored with putParcelable or putSerializable,
            // depending on which interface ConsultVehicleDetailTransitionModel implements.
            if (Parcelable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
                args.putParcelable("transitions", null)
            } else if (Serializable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
                args.putSerializable("transitions", null)
            }
            args.putLong("vehicleId", id)
            args.putParcelableArray("channelsModel", null)

            NavDeepLinkBuilder(this)
                .setGraph(R.navigation.nav_stock)
                .setDestination(R.id.consultVehicleDetailFragment)
                .setArguments(args)
                .createPendingIntent().send()
        }
    }

    override fun goToInclude() {
        setupCustomMenuWrapper()
        navController.navigate(R.id.nav_vehicle_include)
    }

    override fun goToStock(hasStockUpdate: Boolean) {
        setupCustomMenuWrapper()

        val request = NavDeepLinkRequest.Builder
            .fromUri("webmotorspj://cockpit/stock?refresh=$hasStockUpdate".toUri())
            .build()
        navController.navigate(request)
    }

    /**
     * Started with request code 5; its result passes through onActivityResult, which acts only on
     * result codes 2 and 15.
     */
    override fun startPostCallActivity(idNegotiation: Int?) {
        val callIntent = Intent(this@MainActivity, PostCallCRMActivity::class.java)
        callIntent.putExtra("idNegociacao", idNegotiation)
        startActivityForResult(callIntent, 5)
    }

    /**
     * Both fields are cleared after unregistering, whichever one was set. Any exception is logged
     * and swallowed.
     */
    override fun stopPhoneCallListener() {
        try {
            val telephony = (getSystemService(TELEPHONY_SERVICE)) as TelephonyManager
            // Below Android 12 (API 31) the listener is unregistered through
            // TelephonyManager.listen, from then on the callback through unregisterTelephonyCallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                phoneStateListener?.let { telephony.listen(it, PhoneStateListener.LISTEN_NONE) }
            } else {
                phoneCallback?.let { telephony.unregisterTelephonyCallback(it) }
            }
            phoneStateListener = null
            phoneCallback = null
        } catch (e: Exception) {
            Log.e("Log", e.message ?: "")
        }
    }

    override fun toggleBottomNavigation(visibility: Boolean) {
        binding?.bottomNav?.visibility(visibility)
    }

    override fun changeSelectedItemToStock() {
        binding?.activityPainelCustomMenuWrapper?.changeSelectedItemToStock()
    }

    /**
     * With bottom navigation shown and no drawer, the home button navigates up; otherwise it opens
     * the drawer. Either way the superclass result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (showBottomNavigation && !showDrawer) {
                    navController.navigateUp()
                } else {
                    binding?.drawer?.openDrawer(GravityCompat.START)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fragment ids exposed through IBottomNavigationActivity as top-level destinations.
     */
    override val topLevelDestinations: Set<Int> = setOf(
        R.id.leadsCRMFragment,
        R.id.consultVehicleViewPagerFragment,
        R.id.painelCRMFragment,
        R.id.myFinancingsFragment,
        R.id.menuScreenFragment
    )

    override fun getDrawer(): DrawerLayout {
        // Throws NullPointerException if called before the binding has been inflated.
        return binding!!.drawer
    }

    /**
     * Built once when the activity is constructed, using the stock-page category, band and page.
     * It is used only for the drawer-opened event.
     */
    val adobeCustomProperties: BrabeZaCustomProperties.Builder =
        BrabeZaCustomProperties.Builder().also {
            AdobeTrackingUtils.getDefaultProperties(
                defaultProperties = AdobeTrackingUtils.DefaultProperties(
                    category = "estoque",
                    faixa = "cockpit-estoque",
                    pagina = "/brabeza/cockpit/estoque/consultar-estoque"
                ),
                builder = it
            )
        }

    /**
     * Each menu event is sent with fresh, empty custom properties and only to Firebase and UXCam.
     */
    fun sendMenuEvent(
        eventName: String
    ) {
        sendTrackEvent(
            eventName = eventName,
            customProperties = BrabeZaCustomProperties.Builder(),
            listServiceEvent = listOf(
                BrabezaTracking.TrackingService.FIREBASE,
                BrabezaTracking.TrackingService.UXCAM
            )
        )
    }
}
