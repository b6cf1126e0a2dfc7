/*
 * Builds the CRM settings screen: it ties local switches (biometric prompt, Wi-Fi setting) to
 * shared-preference keys, fills two lists of switches from the view model's notification and alert
 * LiveData, and shows rating, Play Services, messenger and store-selection controls. Data comes
 * from a Retrofit call whose callback is given the model, into notificationModel and alertsModel,
 * whose observers rebuild the switch containers. Toggling a switch sends an update through the
 * model, or, when offline, flips the switch back under the revertingSwitch guard. onAttach must
 * run before load(), because it creates the model and preference helper that load() reads, and
 * every view access needs the binding set in onCreateView.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.databinding.FragmentConfigurationCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.repositories.retrofit.configuration.ConfigurationCRMService
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ConfigurationCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.configuration.LoadConfigurationCallback
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import dagger.hilt.android.EntryPointAccessors

import io.intercom.android.sdk.Intercom

class ConfigurationCRMFragment : BaseFragment() {

    /**
     * Nullable and always read with ?., so view code running before onCreateView does nothing
     * instead of failing.
     */
    var binding: FragmentConfigurationCrmBinding? = null
    var drawerManager: IDrawerManager? = null
    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: ConfigurationCRMViewModel
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * True only inside revertSwitch while a switch is flipped back in code, so the checked-change
     * listeners return early and send no update for that flip.
     */
    private var revertingSwitch = false

    /**
     * Built once, on first use by sendTrackScreen, so every screen track reuses the same builder
     * carrying the default type, name and path values.
     */
    val adobeCustomProperties by lazy {
        val defaultProperties = AdobeTrackingUtils.DefaultProperties(
            typeAdobe = "configuracoes",
            nameAdobe = "cockpit-configuracoes",
            pathAdobe = "brabeza/cockpit/configuracoes"
        )
        val brabeZaCustomProperties: BrabeZaCustomProperties.Builder =
            BrabeZaCustomProperties.Builder()
        AdobeTrackingUtils.getDefaultProperties(defaultProperties, brabeZaCustomProperties)
        brabeZaCustomProperties
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    val storeForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 2: the selected store changed, 15: image caches must be cleared
        if (it?.resultCode == 2) {
            setStoreName()
        } else if (it?.resultCode == 15) {
            BaseActivity.clearGlideCaches(requireContext())
        }
        // Whatever the code, the result and its data are passed on to the host activity, so the
        // host sees the same outcome as this fragment.
        val activity = requireActivity()
        activity.setResult(it.resultCode, it.data)
    }

    /**
     * Comes from the host only when it implements IDrawerManager; otherwise drawerManager stays
     * null and so does this.
     */
    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()

    override fun getToolbarId(): Int {
        return R.id.toolbarConfiguration
    }

    override fun getToolbarTitle(): Int {
        return R.string.menu_item_configuracoes
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the model to this fragment's ViewModelStore, so a
        // recreated fragment with the same store gets the same instance.
        model = ViewModelProvider(this)[ConfigurationCRMViewModel::class.java]
        model.onCreate(context)
        sharedPreferencesUtil = SharedPreferencesUtil(context)

        // A host that is not an IDrawerManager leaves drawerManager null.
        when (context) {
            is IDrawerManager -> drawerManager = context
        }
    }

    override fun load() {
        startLoadingSpinner()
        startLoadingSpinner()

        // The key defaults to true, so the biometric switch starts on when nothing was stored yet.
        binding?.switchBiometricCrm?.isChecked = SharedPreferencesUtil(requireContext())
            .get("br.com.brabeza.cockpit.ask-biometric", true)

        // Turning the switch off also overwrites the stored credential key with an empty string,
        // while turning it on only stores the flag.
        binding?.switchBiometricCrm?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SharedPreferencesUtil(requireContext()).save("br.com.brabeza.cockpit.ask-biometric", isChecked)
            } else {
                SharedPreferencesUtil(requireContext()).save("br.com.brabeza.cockpit.credential-user", "")
                SharedPreferencesUtil(requireContext()).save("br.com.brabeza.cockpit.ask-biometric", isChecked)
            }
        }


        // Tapping the whole row flips the switch, which fires the listener above, so saving
        // happens there and not here.
        binding?.biometricArea?.setOnClickListener {
            binding?.switchBiometricCrm?.isChecked = !binding?.switchBiometricCrm?.isChecked!!
        }



        // The setting is stored as a string; an absent key reads as "0", giving off, and any other
        // integer gives on.
        binding?.switchWifiCrm?.isChecked =
            SharedPreferencesUtil.getInstance(model.context).get(
                "br.com.brabeza.revendedor.wifi-configuration",
                "0"
            ).toInt() != 0
        // The switch ignores direct touches, so only the row click below changes and saves the
        // value.
        binding?.switchWifiCrm?.isClickable = false


        // The switch is flipped first and the new state is then saved as "1" or "0", keeping the
        // row and the stored value in step.
        binding?.wifiAreaCrm?.setOnClickListener {
            binding?.switchWifiCrm?.isChecked = !binding?.switchWifiCrm?.isChecked!!
            SharedPreferencesUtil.getInstance(model.context).save(
                "br.com.brabeza.revendedor.wifi-configuration",
                if (binding?.switchWifiCrm?.isChecked == true) "1" else "0"
            )
        }



        val notificationsId = ArrayList<Int>()
        val alertsId = ArrayList<Int>()

        // Each emission rebuilds the whole container from model.notificationModel.value: old views
        // are removed, then one switch plus divider is added per element. With 3 items, size 3
        // minus 1 gives 2 and the loop runs 0..2, adding three switches; with an empty list the
        // range 0..-1 is empty and the container is just cleared.
        model.notificationModel.observeWithRedirect(this) { notifications ->
            if (model.notificationModel.value != null) {
                try {
                    var notificationId = model.notificationModel.value?.size

                    // The font asset is loaded again on every emission.
                    val font = Typeface.createFromAsset(
                        requireContext().assets,
                        "fonts/Roboto-Regular.ttf"
                    ) // font from assets: "assets/fonts/Roboto-Regular.ttf

                    binding?.customNotifications?.removeAllViews()
                    binding?.customNotifications?.refreshDrawableState()
                    notificationId = notificationId?.minus(1)
                    if (notificationId != null) {
                        for (i in 0..notificationId) {
                            populateNotificationCheckBox(font, model.notificationModel.value!!, i)
                        }
                    }

                } catch (e: Exception) {
                    // An exception while building rows is printed and stops the loop, so rows
                    // already added stay on screen.
                    e.printStackTrace()
                }

            }
        }

        // Same rebuild as for notifications, for customAlertas; 2 alerts give the range 0..1 and
        // two switches.
        model.alertsModel.observeWithRedirect(this) { alerts ->
            if (model.alertsModel.value != null) {

                try {
                    var alertId = model.alertsModel.value?.size

                    val font = Typeface.createFromAsset(
                        requireContext().assets,
                        "fonts/Roboto-Regular.ttf"
                    ) // font from assets: "assets/fonts/Roboto-Regular.ttf

                    binding?.customAlertas?.removeAllViews()
                    binding?.customAlertas?.refreshDrawableState()
                    alertId = alertId?.minus(1)
                    if (alertId != null) {
                        for (i in 0..alertId) {
                            populateAlertCheckBox(font, model.alertsModel.value!!, i)

                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // A true value sends the user to login, whichever part of the model set the flag.
        model.isRedirectToLogin.observe(this) { isRedirectToLogin ->
            if (isRedirectToLogin) {
                redirectToLogin()
            }
        }

        (requireContext() as? BaseActivity)?.buildConstants?.BASE_URL_CRM_INTERNATIONAL_LEGACY?.let { api ->

            model.notificationModel.value = ArrayList()
            // This block runs only when the host is a BaseActivity whose international legacy CRM
            // URL is not null; both lists are first reset to empty.
            model.alertsModel.value = ArrayList()

            // Stored lists replace the empty ones only when both are non-empty; if either is
            // empty, both stay empty until the network response arrives.
            if (model.loadDataAlertsCRM().isNotEmpty() &&
                model.loadDataNotificationCRM().isNotEmpty()
            ) {
                model.alertsModel.value = model.loadDataAlertsCRM()
                model.notificationModel.value = model.loadDataNotificationCRM()
            }

            // The Retrofit instance is built against that URL, and the create/enqueue chain below
            // is null-safe, so a null instance sends no request.
            val retrofit = BrabezaNetworkProvider(requireContext()).getRetrofit(api)

            val coreComponent =
                EntryPointAccessors.fromApplication(requireContext(), CoreComponent::class.java)

            // An expired token only sends a disconnect tracking event; the request below is still
            // enqueued.
            if (coreComponent.brabezaLogin().hasExpiredJWT()) {
                SendCustomTracking(
                    requireContext(),
                    coreComponent.buildConstants()
                ).sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
            }


            // The call is asynchronous; LoadConfigurationCallback receives the context and the
            // model, which is the route by which results can reach the observers above.
            retrofit?.create(ConfigurationCRMService::class.java)
                ?.getConfigurationDataCRM()
                ?.enqueue(LoadConfigurationCallback(requireContext(), model))


        }

        // The rating is stored as a string; the default "0" shows zero stars.
        binding?.rating?.rating =
            sharedPreferencesUtil?.get("br.com.brabeza.revendedor.user-rating-CRM", "0").toString()
                .toFloat()

        // Each change is saved as a float string such as "4.0", and only exactly five stars opens
        // the review dialog.
        binding?.rating?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->

                sharedPreferencesUtil?.save("br.com.brabeza.revendedor.user-rating-CRM", rating.toString())

                ratingBar.rating = rating

                if (rating == 5f) {
                    val context = requireContext()
                    val titleDialog = context.getString(R.string.alert_dialog_default_positive_message)
                    val messageDialog = context.getString(R.string.alert_dialog_default_negative_message)
                    val titleAlertDialog = getString(R.string.avaliation_title)
                    val descriptionAlertDialog = getString(R.string.avaliation_text)
                    val cancelMethod = getString(R.string.drawer_menu_close)
                    val avaliationBtn = getString(R.string.txt_avaliate_now)
                    // The dialog cannot be dismissed from outside, so only its buttons close it;
                    // the negative button is recolored after show() because AlertDialog buttons
                    // exist only once the dialog is shown.
                    AlertDialog.Builder(context, R.style.BrabezaDialogStyle)
                        .setTitle(titleAlertDialog)
                        .setMessage(descriptionAlertDialog)
                        .setPositiveButton(avaliationBtn) { dialog, _ ->
                            val uri = Uri.parse("market://details?id=br.com.brabeza.crm.production")
                            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                            try {
                                requireContext().startActivity(goToMarket)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(requireContext(), getString(R.string.google_play_access), Toast.LENGTH_SHORT).show()
                            }
                            dialog.dismiss()
                        }
                        .setNegativeButton(cancelMethod) { dialog, _ -> dialog.cancel() }
                        .setCancelable(false)
                        .show()
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(context.resources.getColor(R.color.color_gray))
                }
            }


        (activity as BaseActivity).versionAppDialog(requireContext() as AppCompatActivity)

        // When Play Services is not available, a resolvable error gets the library's error dialog
        // and any other error is only logged; the long toast appears in both cases.
        val instance = GoogleApiAvailability.getInstance()

        val code = instance.isGooglePlayServicesAvailable(requireContext())

        if (code != ConnectionResult.SUCCESS) {
            if (instance.isUserResolvableError(code)) {
                val dialogError =
                    instance.getErrorDialog(this, code, 9000)
                dialogError?.show()
            } else {
                Log.i("ConfigurationCrmAct", "Dispositivo não suportado.")
            }
            Toast.makeText(context, R.string.message_play_services, Toast.LENGTH_LONG).show()
        }

        // The row opens the Intercom messenger.
        binding?.reportProblemCrm?.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        // A null intercom configuration shows the notInitialized view; otherwise the unread count
        // is shown, and a count of 0 hides the badge with INVISIBLE, which keeps its layout space.
        val intercom = internationalModel?.configuration?.intercom

        if (intercom == null) { // failsafe
            binding?.notInitialized?.visibility = View.VISIBLE
        } else { // real thing
            val unreadConversationCount = Intercom.client().unreadConversationCount

            binding?.unreadCounter?.text = unreadConversationCount.toString()
            binding?.unreadCounter?.visibility =
                if (unreadConversationCount == 0) View.INVISIBLE else View.VISIBLE
        }

        // region StoreArea
        binding?.storeArea?.setOnClickListener {
            // The store list's result is handled by storeForResult, which refreshes the store name
            // on code 2.
            storeForResult.launch(Intent(requireContext(), StoreListCRMActivity::class.java))
        }

        // UserDataLocal reads the same preference helper created in onAttach.
        val userDataLocal = UserDataLocal(sharedPreferencesUtil)
        // the store picker is only shown to roles 1 and 11
        binding?.groupStore?.visibility(
            userDataLocal.role == 1 ||
                    userDataLocal.role == 11
        )
        // Fills the store label now; storeForResult calls it again when the selection changes.
        setStoreName()
        // endRegion
    }

    /**
     * Builds the switch for element i, appends it and a divider to customNotifications, and wires
     * its listener. i must be a valid index, and the caller clears the container first so rows are
     * not duplicated.
     */
    fun populateNotificationCheckBox(
        font: Typeface,
        notificationModel: ArrayList<ConfigurationNotificationCRMModel>,
        i: Int
    ) {

        // These values are captured by the listener below, so each switch keeps the id of the item
        // it was built for.
        val isAtivo = notificationModel[i].isAtivo
        val id = notificationModel[i].id

        val checkBoxNotification =
            SwitchCompat(ContextThemeWrapper(context, R.style.SwitchCompatTheme)).apply {
                this.apply {
                    // The view id is set to the notification id, so buttonView.id in the listener
                    // carries the same value as id.
                    this.id = notificationModel[i].id
                    text = notificationModel[i].name
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this@ConfigurationCRMFragment.resources.getDimension(R.dimen.font_size_medium)
                    )
                    isChecked = isAtivo
                }
            }

        // Converts 15 dp to pixels, with +0.5 rounding to the nearest: at density 2.0 this is
        // 2*15+0.5 = 30.5, which gives 30 px.
        val checkBoxSpacing by lazy {
            (resources.displayMetrics.density * 15 + 0.5f).toInt()
        }
        checkBoxNotification.setPadding(0, checkBoxSpacing, 0, checkBoxSpacing)
        checkBoxNotification.typeface = font
        checkBoxNotification.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_gray_darkest
            )
        )

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        binding?.customNotifications?.addView(checkBoxNotification, layoutParams)

        val linearCard = LinearLayout(requireContext())
        linearCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_gray_divisor))
        val layoutParamsCard = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // A fixed 2-pixel-high bar is drawn as the divider under each switch.
        layoutParamsCard.height = 2
        binding?.customNotifications?.addView(linearCard, layoutParamsCard)

        // Checking sends 1 and unchecking sends 0 as the fourth argument, together with both ids
        // and the new state.
        checkBoxNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            if (revertingSwitch) return@setOnCheckedChangeListener
            if (isChecked) {
                // The spinner starts before the online check, so the offline branch must stop it
                // after reverting.
                startLoadingSpinner()
                if (Utils.isOnline(requireContext())) {
                    model.updateNotificationCheckBox(
                        id, buttonView.id,
                        isChecked, 1, requireContext(),
                        (activity as BaseActivity).buildConstants
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.function_denied_because_of_internet_access),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Sets the switch back to unchecked; the guard keeps this flip from sending a
                    // request.
                    revertSwitch(buttonView, isChecked)
                    stopLoadingSpinner()
                }
            } else {
                if (Utils.isOnline(requireContext())) {
                    startLoadingSpinner()
                    model.updateNotificationCheckBox(
                        id, buttonView.id,
                        isChecked, 0, requireContext(),
                        (activity as BaseActivity).buildConstants
                    )
                } else {
                    // Offline while unchecking, the switch goes back to checked and nothing is
                    // sent.
                    Toast.makeText(requireContext(), getString(R.string.function_denied_because_of_internet_access), Toast.LENGTH_SHORT).show()
                    revertSwitch(buttonView, isChecked)
                }
            }
        }
    }

    /**
     * Mirrors populateNotificationCheckBox for alerts: one switch and divider per element in
     * customAlertas, sending idAlerta with 1 or 0 on change.
     */
    fun populateAlertCheckBox(
        font: Typeface,
        alertsModel: ArrayList<ConfigurationAlertsCRMModel>,
        i: Int
    ) {

        val isAtivo = alertsModel[i].isAtivo
        val idAlerta = alertsModel[i].idAlerta
        // The cast throws unless customAlertas is a bound LinearLayout, so the method requires
        // one.
        binding?.customAlertas as LinearLayout

        val checkBoxAlerts =
            SwitchCompat(ContextThemeWrapper(context, R.style.SwitchCompatTheme)).apply {
                this.apply {
                    // The view id is the alert id, so buttonView.id equals idAlerta in the
                    // listener.
                    id = alertsModel[i].idAlerta
                    text = alertsModel[i].nameAlerta
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this@ConfigurationCRMFragment.resources.getDimension(R.dimen.font_size_medium)
                    )
                    isChecked = isAtivo
                }
            }

        // Same 15 dp to pixel spacing as the notification rows, for example 30 px at density 2.0.
        val checkBoxSpacing by lazy {
            (resources.displayMetrics.density * 15 + 0.5f).toInt()
        }

        checkBoxAlerts.setPadding(0, checkBoxSpacing, 0, checkBoxSpacing)
        checkBoxAlerts.typeface = font
        checkBoxAlerts.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_gray_darkest
            )
        )

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        binding?.customAlertas?.addView(checkBoxAlerts, layoutParams)

        val linearCard = LinearLayout(requireContext())
        linearCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_gray_divisor))
        val layoutParamsCard = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Same 2-pixel divider as under the notification switches.
        layoutParamsCard.height = 2
        binding?.customAlertas?.addView(linearCard, layoutParamsCard)

        // Here the spinner starts only after the online check passes, and both offline branches
        // revert the switch and stop the spinner.
        checkBoxAlerts.setOnCheckedChangeListener { buttonView, isChecked ->
            if (revertingSwitch) return@setOnCheckedChangeListener
            if (isChecked) {
                if (Utils.isOnline(requireContext())) {
                    startLoadingSpinner()
                    model.updateAlertCheckBox(
                        idAlerta, buttonView.id,
                        isChecked, 1, requireContext(),
                        (activity as BaseActivity).buildConstants
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.function_denied_because_of_internet_access),
                        Toast.LENGTH_SHORT
                    ).show()
                    revertSwitch(buttonView, isChecked)
                    stopLoadingSpinner()
                }
            } else {
                if (Utils.isOnline(requireContext())) {
                    startLoadingSpinner()
                    model.updateAlertCheckBox(
                        idAlerta, buttonView.id,
                        isChecked, 0, requireContext(),
                        (activity as BaseActivity).buildConstants
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.function_denied_because_of_internet_access),
                        Toast.LENGTH_SHORT
                    ).show()
                    revertSwitch(buttonView, isChecked)
                    stopLoadingSpinner()
                }
            }
        }
    }

    /**
     * The flag is raised around the programmatic change so the listeners see it and return early;
     * clearing it afterwards lets later user taps through.
     */
    private fun revertSwitch(buttonView: CompoundButton, isChecked: Boolean) {
        revertingSwitch = true
        buttonView.isChecked = !isChecked
        revertingSwitch = false
    }

    /**
     * The incoming name and properties are not used: the class's simple name and the lazily built
     * defaults are always sent.
     */
    override fun sendTrackScreen(screenName: String?, customProperties: BrabeZaCustomProperties.Builder) {
        super.sendTrackScreen(this::class.java.simpleName, adobeCustomProperties)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentConfigurationCrmBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding?.root
    }

    /**
     * When no store name is stored, the label falls back to the "all stores" text resource.
     */
    fun setStoreName() {
        val storeName = sharedPreferencesUtil?.get(
            "br.com.brabeza.revendedor.grupo-vision.store-name",
            getString(R.string.txt_all_store)
        )
        binding?.ctvStore?.text = storeName
    }
}
