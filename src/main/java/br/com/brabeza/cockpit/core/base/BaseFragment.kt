/*
 * Gives screens a shared base that inflates the layout a subclass names, themes it by the
 * fragment's package and wires its toolbar to the navigation controller, drawer and bottom
 * navigation. After the view exists it obtains the international mask model, from the host
 * activity or the repository, and only then calls the subclass's load(). The LiveData helpers add
 * an observer that turns an AuthenticationException inside a NetworkErrorModel into a blocking
 * session-expired dialog, which clears stored preferences and restarts the login flow in a new
 * task. Spinner, toast and tracking helpers forward to the host activity, which most methods cast
 * to BaseActivity.
 */
package br.com.brabeza.cockpit.core.base

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import br.com.brabeza.cockpit.core.base.interfaces.IBottomNavigationActivity
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.material.appbar.CollapsingToolbarLayout

import dagger.android.support.DaggerFragment

import java.net.SocketTimeoutException
import javax.inject.Inject

/**
 * Subclasses plug in through getLayout, getToolbarId, getToolbarTitle and load; the injected
 * fields are filled by DaggerFragment's injection in onAttach, so they must not be read before the
 * fragment is attached.
 */
open class BaseFragment @Inject constructor() : DaggerFragment() {
    @Inject
    lateinit var buildConstants: BuildConstants

    @Inject
    lateinit var internationalRepository: InternationalRepository
    /**
     * Stays null until onViewCreated copies it from the activity or a successful repository
     * emission sets it, and load() runs only after it is assigned.
     */
    var internationalModel: InternationalModel? = null

    @Inject
    lateinit var brabezaTracking: BrabezaTracking

    /**
     * Only used when the host BaseActivity has showDrawer set; otherwise it is replaced by null in
     * the app bar setup.
     */
    open val drawer: DrawerLayout? = null
    open val drawerColorIcon: Int = R.color.color_white

    /**
     * Marker for "not provided", shared by getLayout and toolbarId.
     */
    private val defaultInt: Int = -1

    protected open fun getToolbarId(): Int? = null
    protected open fun getToolbarTitle(): Int? = null
    protected open fun load() {  }
    protected var toolbarId: Int = defaultInt

    /**
     * Takes the value stored under the first key the argument bundle's key set yields, and keeps
     * it only if it is an Intent; with no arguments, or a first value of another type, it yields
     * null.
     */
    protected val navIntent: Intent? by lazy {
        val nav = arguments?.get(arguments?.keySet()?.firstOrNull() ?: "")

        if (nav is Intent) {
            return@lazy nav
        }
        return@lazy null
    }

    /**
     * Read by onGetLayoutInflater to pick between the two app themes.
     */
    private val packageName: String? = this.javaClass.`package`?.name
    /**
     * Read once on first use; false whenever the host is not a BaseActivity.
     */
    private val showBottomNavigation: Boolean by lazy {
        return@lazy (activity as? BaseActivity)?.showBottomNavigation ?: false
    }

    // Regular protected
    @JvmName("observeDataWithRedirect")
    fun <T> observeWithRedirect(data: LiveData<T>, context: LifecycleOwner, observer: Observer<in T>) = data.observeWithRedirect(context, observer)

    /**
     * Adds one more observer that shows the generic error toast when a value is a
     * NetworkErrorModel caused by SocketTimeoutException, then registers the redirect and the
     * caller's observer as well.
     */
    fun <T> LiveData<T>.observeWithRedirect(owner: LifecycleOwner, showTimeoutToast: Boolean, observer: Observer<T>) {
        observe(owner) { if (showTimeoutToast && (it as? NetworkErrorModel)?.throwable is SocketTimeoutException) toast(getString(R.string.error_generic)) }
        observeWithRedirect(owner, observer)
    }

    fun <T> LiveData<T>.observeWithRedirect(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // This observer only reacts to authentication failures; the caller's observer below still
        // receives every value, errors included. Each call registers new observers, so two calls
        // on one LiveData show the dialog twice.
        observe(owner) {
            when (it) {
                is NetworkErrorModel -> {
                    it.throwable?.let { throwable ->
                        if (throwable is AuthenticationException) {
                            redirectToLogin()
                        }
                    }
                }
            }
        }

        observe(owner, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null means no view is created, so the fragment lifecycle skips onViewCreated
        // and neither toolbar setup nor load() runs.
        return if (defaultInt == getLayout()) null else inflater.inflate(getLayout(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the activity spinner when the view goes, so a spinner started by this screen does
        // not outlive it.
        stopLoadingSpinner()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflator = super.onGetLayoutInflater(savedInstanceState)
        // Reads the theme resource id from the activity theme; the TypedArray must be recycled
        // after use, and a missing attribute gives 0, which never matches a style id.
        val ta = requireActivity().theme.obtainStyledAttributes(intArrayOf(android.R.attr.theme))
        val appThemeId = ta.getResourceId(0, 0)
        ta.recycle()

        // For example, a fragment class in a package whose name contains "crm" gets AppTheme; any
        // other gets CockpitAppTheme.
        val selectedTheme = if (packageName?.contains("crm") == true) R.style.AppTheme else R.style.CockpitAppTheme

        // Only when the activity theme differs is the inflater cloned with a themed wrapper, so
        // views inherit the chosen style.
        return if (appThemeId != selectedTheme) {
            layoutInflator.cloneInContext(ContextThemeWrapper(requireActivity(), selectedTheme))
        } else {
            layoutInflator
        }
    }

    protected open fun getLayout(): Int = defaultInt


    /**
     * Bottom navigation shows only if the activity's flag is true and the current destination is
     * top-level; a top-level destination with the flag false stays hidden. The cast to
     * BaseActivity below requires the bottom-navigation host to be one.
     */
    override fun onResume() {
        // Get activity as iBottomNavigation
        (activity as? IBottomNavigationActivity)?.let {
            val bottomNavigationDestinations = it.topLevelDestinations
            val shouldShowBottomNavigation =
                bottomNavigationDestinations.contains(
                    findNavController().currentDestination?.id
                )
            it.toggleBottomNavigation(showBottomNavigation && shouldShowBottomNavigation)
            if ((it as BaseActivity).showDrawer && shouldShowBottomNavigation) {
                setupDrawerActionBar(true)
            }
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotificationTracking()

        // With a cached model, load() runs at once; otherwise each SUCCESS emission carrying data
        // stores it and calls load(), an ERROR emission only toasts, and SUCCESS with null data
        // calls nothing.
        if ((activity as BaseActivity).internationalModel == null) {
            internationalRepository.getMasks().asLiveData().observe(viewLifecycleOwner) {
                if (it.status == Status.ERROR) {
                    toast("${it.error}")
                }
                if (it.status == Status.SUCCESS) {
                    it.data?.let { model ->
                        this.internationalModel = model
                        load()
                    }
                }
            }
        } else {
            internationalModel = (activity as BaseActivity).internationalModel
            load()
        }

        // A subclass returning null gives -1, which skips all toolbar setup.
        toolbarId = getToolbarId() ?: -1

        if (toolbarId != defaultInt) {
            val toolbar: Toolbar? = view.findViewById(toolbarId)
            val toolbarTitle: CollapsingToolbarLayout? =
                toolbar?.parent as? CollapsingToolbarLayout

            val _drawer: DrawerLayout? =
                if ((activity as BaseActivity).showDrawer) {
                    drawer
                } else {
                    null
                }

            // The toolbar becomes the support action bar before it is bound to the navigation
            // controller.
            toolbar?.let {
                (activity as BaseActivity).setSupportActionBar(it)
            }
            val bottomNavigation = activity as? IBottomNavigationActivity

            // Top-level ids are the bottom navigation destinations, or else just the graph's start
            // destination; those show no Up arrow, or the drawer icon when a drawer is passed, and
            // the fallback does nothing when Up cannot navigate.
            val appBarConfiguration = if (bottomNavigation != null) {
                val topLevelDestinations = bottomNavigation.topLevelDestinations
                AppBarConfiguration(
                    topLevelDestinationIds = topLevelDestinations,
                    drawerLayout = _drawer,
                    fallbackOnNavigateUpListener = { false }
                )
            } else {
                val navGraph = findNavController().graph
                AppBarConfiguration(
                    topLevelDestinationIds = setOf(navGraph.findStartDestination().id),
                    drawerLayout = _drawer,
                    fallbackOnNavigateUpListener = { false }
                )
            }

            toolbar?.let { tb ->
                tb.setupWithNavController(findNavController(), appBarConfiguration)
            }
            // Set after setupWithNavController so it replaces the destination label that call
            // applies; the collapsing layout gets it too because it draws its own title.
            getToolbarTitle()?.let { titleRes ->
                val title = getString(titleRes)
                toolbar?.title = title
                toolbarTitle?.title = title
            }

        }
        // Every view creation reports the screen under the class's simple name with an empty
        // property builder.
        sendTrackScreen(this::class.java.simpleName, BrabeZaCustomProperties.Builder())

    }

    /**
     * Shows a non-cancelable dialog, skipped while the activity is finishing, whose positive
     * button logs the disconnect action, wipes preferences, starts the login action within this
     * app's package carrying the current intent's data as deepLinkToOpen, and then finishes every
     * activity in the task affinity.
     */
    fun redirectToLogin() {
        val baseActivity = requireActivity() as AppCompatActivity

        val okBtnText =
            baseActivity.getString(R.string.alert_dialog_default_positive_message)
        val cancelBtnText =
            baseActivity.getString(R.string.alert_dialog_default_negative_message)

        val title =
            getString(R.string.title_expired_session)
        val message =
            getString(R.string.message_expired_session)

        val positiveBtn =
            getString(R.string.button_expired_session)

        if (!baseActivity.isFinishing) {
            AlertDialog.Builder(
                baseActivity, R.style.BrabezaDialogStyle
            )
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveBtn) { _, _ ->
                    sendCustomTracking(this, CustomTrackingKeys.DESCONECTAR.idTipoAcao)

                    val sharedPreferencesUtil =
                        SharedPreferencesUtil(requireActivity())
                    sharedPreferencesUtil.cleanAllData(true)

                    val intent = Intent("br.com.brabeza.cockpit.login.open").setPackage(requireActivity().packageName)
                    val deepLink = activity?.intent?.dataString
                    if (deepLink != null) {
                        intent.putExtra("deepLinkToOpen", deepLink)
                    }
                    // CLEAR_TASK with NEW_TASK makes the login screen the root of a fresh task, so
                    // Back cannot return here.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
                    startActivity(intent)
                    ActivityCompat.finishAffinity(requireActivity());
                }
                .setCancelable(false)
                .show()
        }
    }

    protected open fun setupNotificationTracking() {}

    /**
     * The isAdded guard keeps requireActivity from throwing when called after detach.
     */
    fun startLoadingSpinner() {
        if (isAdded) {
            (requireActivity() as BaseActivity).startLoadingSpinner()
        }
    }

    fun stopLoadingSpinner() {
        if (isAdded) {
            (requireActivity() as BaseActivity).stopLoading()
        }
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    protected open fun sendTrackScreen(screenName: String?, customProperties: BrabeZaCustomProperties.Builder) {
        (requireActivity() as BaseActivity).sendTrackScreen(screenName.orEmpty(), customProperties)
    }

    protected open fun sendTrackEvent(eventName: String, builder: BrabeZaCustomProperties.Builder, services: List<BrabezaTracking.TrackingService>?){
        // The list goes to trackEvent, an empty one when null; if that call's result is null, the
        // event is sent again without a service list.
        brabezaTracking.trackEvent(eventName, BrabeZaCustomProperties(builder), services.orEmpty()) ?: run {
            brabezaTracking.trackEvent(eventName, BrabeZaCustomProperties(builder))
        }
    }

    /**
     * Routes through the activity with no service list.
     */
    protected open fun sendTrackEvent(eventName: String?, customProperties: BrabeZaCustomProperties.Builder){
        (requireActivity() as BaseActivity).sendTrackEvent(eventName.orEmpty(), customProperties, null)
    }

    /**
     * Acts only when asked and a drawer exists; the toolbar id is read again because onResume can
     * call this on its own.
     */
    open fun setupDrawerActionBar(showDrawer: Boolean) {
        if (showDrawer && drawer != null) {
            // set the action bar toggle
            val baseActivity = (requireActivity() as? BaseActivity) ?: return
            toolbarId = getToolbarId() ?: -1
            val toolbar = view?.findViewById<Toolbar>(toolbarId)
            baseActivity.setSupportActionBar(toolbar)

            baseActivity.supportActionBar?.let {
                val context = requireContext()
                // mutate gives this screen its own drawable, so the tint does not change other
                // users of the same icon.
                val upArrow = ContextCompat.getDrawable(context, R.drawable.ic_side_menu_24dp)?.mutate()
                val customColor = ContextCompat.getColor(context, drawerColorIcon)
                // SRC_IN paints the icon's shape fully in drawerColorIcon.
                upArrow?.let { arrow -> DrawableCompat.setTintMode(arrow, PorterDuff.Mode.SRC_IN) }
                upArrow?.let { arrow -> DrawableCompat.setTint(arrow, customColor) }
                it.setHomeAsUpIndicator(upArrow)
            }

            baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            baseActivity.supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    fun sendCustomTracking(eventId: Int) = sendCustomTracking(this, eventId)

    companion object {
        // Static so code holding only a fragment reference can track; it uses the application
        // context, and buildConstants is null when the host is not a BaseActivity.
        fun sendCustomTracking(fragment: BaseFragment, eventId: Int) {
            val context = fragment.requireActivity().applicationContext
            val baseActivity: BaseActivity? = fragment.activity as? BaseActivity
            SendCustomTracking(context, baseActivity?.buildConstants)
                .sendCustomtracking(eventId, null, null, null)
        }
    }

    /**
     * Reruns load() with the current internationalModel and does not fetch it again.
     */
    open fun refreshFragment() {
        load()
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    protected fun uxCamOccludeView(view: View?) {
        (activity as? BaseActivity)?.uxCamOccludeView(view)
    }

    /** Opens one of the app's deep links (webmotorspj://...) in this screen's navigation graph. */
    fun goToUsingDeeplink(uri: Uri) = findNavController().navigate(uri)

    /** Opens one of the app's deep links in place of this screen, which leaves the back stack. */
    fun goToUsingDeeplinkPopUpTo(deeplink: String) = findNavController().let { nav ->
        nav.navigate(Uri.parse(deeplink), navOptions { nav.currentDestination?.let { popUpTo(it.id) { inclusive = true } } })
    }
}
