/*
 * Gives Dagger-injected screens a shared base. It applies a stored locale before the activity is
 * created. It loads international masks and then calls the subclass's setup(). It sets the content
 * view, binds views, and tags analytics and crash reports with the stored user id. Last, it asks
 * the subclass to send its start analytics. Subclasses hook in through setup(),
 * getContentViewFromBinding() and sendAnalyticsOnStart(). The other helpers are for subclasses to
 * call: tracking, a single loader dialog guarded by isLoading, UXCam masking, session-expiry and
 * logout flows that restart login in a fresh task, an authentication-aware LiveData observer, and
 * a forced-update dialog driven by remote config.
 */
package br.com.brabeza.cockpit.core.base

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.interfaces.ModulesNavigation
import br.com.brabeza.cockpit.core.domain.ErrorModel
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.legado.utils.UnregisterPushAsyncTask
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.design.components.loader.CockpitLoader
import br.com.brabeza.design.core.ui.theme.addComposeViewToActivity as addComposeView
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.uxcam.OnVerificationListener
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import com.uxcam.screenshot.model.UXCamOccludeAllTextFields

import dagger.android.support.DaggerAppCompatActivity

import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

abstract class BaseActivity : DaggerAppCompatActivity(), ModulesNavigation{

    /**
     * One loader instance per activity; startLoadingSpinner and stopLoading show and dismiss it
     * under the tag "loaderTag".
     */
    val loader = CockpitLoader()
    /**
     * Set as soon as a show is requested, before the fragment is actually added, so a second
     * startLoadingSpinner in between does not show it twice; only stopLoading clears it.
     */
    var isLoading = false
    /**
     * Read from Firebase Remote Config on first access and then cached for the life of this
     * activity instance, so values fetched later do not change it; showDrawer works the same way.
     */
    val showBottomNavigation: Boolean by lazy {
        Firebase.remoteConfig["showBottomNavigation"].asBoolean()
    }
    val showDrawer: Boolean by lazy {
        Firebase.remoteConfig["showDrawer"].asBoolean()
    }
    /**
     * Masks loaded from internationalRepository; while this is null, onCreate fetches them and
     * holds back setup() until they arrive.
     */
    var internationalModel: InternationalModel? = null

    @Inject
    lateinit var internationalRepository: InternationalRepository

    @Inject
    lateinit var brabezaTracking: BrabezaTracking

    @Inject
    lateinit var brabezaLogin: BrabezaLogin

    @Inject
    lateinit var firebaseConfigsUtils: FirebaseConfigsUtils

    @Inject
    lateinit var buildConstants: BuildConstants

    /**
     * Runs before onCreate, so the locale must be applied here for this activity's resources to
     * use it. An empty stored value keeps the system locale. Example: a stored "pt-BR" splits into
     * ["pt", "BR"] and gives Locale("pt", "BR"), which becomes the process default LocaleList and
     * this context's configuration. Final, so subclasses cannot skip it.
     */
    final override fun attachBaseContext(newBase: Context) {
        val localeDataList =
                SharedPreferencesUtil.getInstance(newBase).get("br.com.brabeza.revendedor.locale", "")
        var ctx = newBase
        if (localeDataList.isNotEmpty()) {
            // Stored locale has the form language-COUNTRY
            val localeList = localeDataList.split("-")
            val locale = Locale(localeList[0], localeList[1])
            val res: Resources = ctx.resources
            val config = res.configuration
            val appLocales = LocaleList(locale)
            LocaleList.setDefault(appLocales)
            config.setLocales(appLocales)
            // From API 25 a new configuration context carries the locale; older versions update
            // the existing Resources in place instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                ctx = newBase.createConfigurationContext(config)

            } else {
                res.updateConfiguration(config, res.displayMetrics)
            }

            ctx = ContextWrapper(ctx)
        }
        super.attachBaseContext(ctx)
    }

    /**
     * Binds the ButterKnife views again after state is restored, with the same call that onCreate
     * makes.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ButterKnife.bind(this, window.decorView)
    }

    /**
     * Dismisses the loader when the window goes away, so no loader dialog is left behind; final,
     * so subclasses keep this.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

    /**
     * Order matters here: the content view is set before ButterKnife binds the decor view, and
     * sendAnalyticsOnStart runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("cameFromNotification")) {
            initializeUXCam()
        }
        // With a model already present, setup() runs at once, before the content view is set and
        // views are bound. Otherwise it runs from the observer, which LiveData calls only once
        // this activity is started, so after onCreate returns. setup() runs once for each SUCCESS
        // emission that carries data. An ERROR shows the error text as a long toast, and other
        // statuses are ignored.
        if (internationalModel == null) {
            internationalRepository.getMasks().asLiveData().let {
                it.observe(this, Observer { resource ->
                    if (resource.status == Status.ERROR) {
                        Toast.makeText(this, resource.error.toString(), Toast.LENGTH_LONG).show()
                    }

                    if (resource.status == Status.SUCCESS) resource.data?.let { data ->
                        internationalModel = data
                        setup()
                    }
                })
            }
        } else {
            setup()
        }

        // A non-null view from a subclass becomes the content; on null, no content view is set
        // here.
        val contentView = getContentViewFromBinding()

        if (contentView != null) {
            setContentView(contentView)
        }

        ButterKnife.bind(this, window.decorView)
        // Tags Firebase Analytics and Crashlytics with the user id read from shared preferences.
        val local = UserDataLocal(SharedPreferencesUtil(this))
        local.let { sharedUtil ->
            Firebase.analytics.setUserId(sharedUtil.idUsuario)
            FirebaseCrashlytics.getInstance().setUserId(sharedUtil.idUsuario)
        }
        sendAnalyticsOnStart()
    }

    /**
     * Hook run after internationalModel is set; empty by default.
     */
    open fun setup() {}

    open fun getContentViewFromBinding(): View? {
        return null
    }

    /**
     * Called as the last step of BaseActivity.onCreate.
     */
    abstract fun sendAnalyticsOnStart()

    companion object {
        @JvmStatic
        fun clearGlideCaches(ctx: Context) {
            Handler(Looper.getMainLooper()).postDelayed({
                Glide.get(ctx).clearMemory()
            }, 0)
            AsyncTask.execute { Glide.get(ctx).clearDiskCache() }
        }
    }

    /**
     * Called from onCreate only when the launching intent carries cameFromNotification. The token
     * resource is looked up by name at runtime. If it is absent, getIdentifier returns 0,
     * getString throws, and the rethrown Exception propagates out of onCreate. The config masks
     * all text fields and tags screen names automatically.
     */
    fun initializeUXCam() {
        val token = try {
            getString(
                resources.getIdentifier(
                    "UXCAM_PRD_TOKEN",
                    "string",
                    packageName
                )
            )
        } catch (e: Exception) {
            throw Exception("Add UXCAM Keys on local.properties")
        }

        val configuration = UXConfig.Builder(token).occlude(
            listOf(
                null,
                (UXCamOccludeAllTextFields.Builder()).build()
            )
        )
            .setAutomaticScreenNameTaggingEnabled(true)
            .build()
        UXCam.startWithConfiguration(configuration)
        UXCam.addVerificationListener(object : OnVerificationListener {
            override fun onVerificationSuccess() {}

            override fun onVerificationFailed(errorMessage: String) {}
        })
    }

    /**
     * A null service list sends the event through the overload without services; any non-null
     * list, even an empty one, is passed through as given.
     */
    fun sendTrackEvent(
            eventName: String,
            customProperties: BrabeZaCustomProperties.Builder,
            listServiceEvent: List<BrabezaTracking.TrackingService>?
    ) {
        listServiceEvent?.let { services ->
            brabezaTracking.trackEvent(
                    eventName,
                    BrabeZaCustomProperties(customProperties),
                    services
            )
        } ?: run {
            brabezaTracking.trackEvent(
                    eventName,
                    BrabeZaCustomProperties(customProperties)
            )
        }
    }

    /**
     * The builder is built only when given; a null builder sends the screen with null properties.
     */
    fun sendTrackScreen(
            screenName: String,
            customProperties: BrabeZaCustomProperties.Builder?
    ) {
        brabezaTracking.trackScreen(
                screenName,
                customProperties?.build()
        )
    }

    /**
     * Null views are ignored; any other view is masked by UXCam.
     */
    fun uxCamOccludeView(view: View?) {
        view?.let {
            UXCam.occludeSensitiveView(it)
        }

    }

    /**
     * Shows a non-cancelable session-expired dialog. Its only button tracks the disconnect, clears
     * stored data and opens the login screen. Nothing is shown once the activity is finishing.
     * ExpiredSessionConfirmListener performs the same steps as this OK listener.
     */
    fun redirectToLogin() {
        val messagePositiveAlert = getString(R.string.alert_dialog_default_positive_message)
        val messageNegativeAlert = getString(R.string.alert_dialog_default_negative_message)
        val titleAlert = getString(R.string.title_expired_session)
        val message = getString(R.string.message_expired_session)
        val txtButton = getString(R.string.button_expired_session)

        val onClickOk: DialogInterface.OnClickListener =
                DialogInterface.OnClickListener { dialog, i ->
                    SendCustomTracking(applicationContext, buildConstants)
                            .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)

                    /* Logout */
                    val sSharedPreferencesUtil = SharedPreferencesUtil(this)
                    // Passes true here, where logoutUser passes false.
                    sSharedPreferencesUtil.cleanAllData(true)
                    // Implicit action limited to this app's package, so no other app can answer
                    // it.
                    val intent = Intent("br.com.brabeza.cockpit.login.open").setPackage(packageName)

                    /** get Deep Link and attach it on intent extra**/
                    val uri = getIntent().dataString
                    uri?.let{
                        intent.putExtra("deepLinkToOpen",uri)
                    }

                    // CLEAR_TASK with NEW_TASK starts login in a fresh task, and finishAffinity
                    // closes the remaining activities of this affinity, so Back cannot return to
                    // them.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finishAffinity()
                }

        if (!isFinishing) {
            AlertDialog.Builder(this, R.style.BrabezaDialogStyle)
                    .setTitle(titleAlert)
                    .setMessage(message)
                    .setPositiveButton(txtButton, onClickOk)
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Logs out without a dialog. It tracks the disconnect, clears stored data with false,
     * unregisters push on an AsyncTask and opens login in a fresh task. Unlike redirectToLogin, it
     * forwards no deep link.
     */
    fun logoutUser() {
        SendCustomTracking(applicationContext, buildConstants)
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        /* Logout */
        SharedPreferencesUtil(this).cleanAllData(false)

        UnregisterPushAsyncTask(this, buildConstants).execute()

        val intent = Intent("br.com.brabeza.cockpit.login.open").setPackage(packageName)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finishAffinity()
    }

    /**
     * The design module's function is imported as addComposeView because an unqualified call to
     * the same name here would resolve to this member and recurse.
     */
    fun addComposeViewToActivity(composeView: @Composable () -> Unit) = addComposeView(composeView)

    /**
     * JvmName keeps this method's JVM signature from clashing with the extension below, which
     * compiles to the same parameter types.
     */
    @JvmName("observeDataWithRedirect")
    fun <T> observeWithRedirect(data: LiveData<T>, context: LifecycleOwner, observer: Observer<T>) = data.observeWithRedirect(context, observer)

    /**
     * Registers two observers on one owner. The first calls redirectToLogin when a value is an
     * ErrorModel whose throwable is an AuthenticationException. The second is the caller's
     * observer, which still receives that error value too. Each call adds another pair, so two
     * calls on one LiveData call redirectToLogin twice per such error.
     */
    fun <T> LiveData<T>.observeWithRedirect(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner,
                Observer<T> { response ->
                    if (response is ErrorModel) {
                        response.throwable?.let {
                            if (it is AuthenticationException) {
                                redirectToLogin()
                            }
                        }
                    }
                })
        observe(owner, observer)
    }

    /**
     * Navigation hooks with empty defaults; subclasses override the ones they use.
     */
    open fun goToDetails(itemId: Long?) {
    }

    override fun goToInclude() {
    }

    override fun goToStock(original: Boolean) {
    }

    /**
     * Shows the loader only when neither the flag nor the fragment says it is already up; repeat
     * calls are ignored.
     */
    fun startLoadingSpinner() {
        if (!isLoading && !loader.isAdded) {
            isLoading = true
            loader.show(supportFragmentManager, "loaderTag")
        }

    }

    /**
     * Dismisses only when all three checks agree the loader is showing. dismissAllowingStateLoss
     * lets this run even after state is saved, as when it is called from onDetachedFromWindow.
     */
    fun stopLoading() {
        if (isLoading && supportFragmentManager.findFragmentByTag("loaderTag") != null && loader.isAdded) {
            isLoading = false
            loader.dismissAllowingStateLoss()
        }
    }

    fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a mandatory-update dialog when the installed version code is below the remote config
     * value forceUpdateVersionAndroid. Title and message come from this activity, but the dialog
     * and the store launch use context. finish() closes this activity, whichever activity context
     * is.
     */
    fun versionAppDialog(
            context: AppCompatActivity
    ) {
        // Stays 0 if the package lookup fails, and the > 0 check below then skips the dialog.
        var versionAppInstalled: Long = 0
        try {
            val packageInfo: PackageInfo = context
                    .packageManager
                    .getPackageInfo(context.packageName, 0)

            // From API 28 the long version code is read; earlier versions widen the int
            // versionCode.
            versionAppInstalled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfoCompat.getLongVersionCode(packageInfo)
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Runs after the remote config task succeeds; the listener is tied to this activity and is
        // removed when it stops. Example: installed 120 and remote 125 shows the dialog; remote
        // 120, or a missing key read as 0, does not.
        firebaseConfigsUtils.getConfig().addOnSuccessListener(this) {

            if (versionAppInstalled > 0 && versionAppInstalled < Firebase.remoteConfig["forceUpdateVersionAndroid"].asLong()) {

                val messagePositiveAlert = context!!.getString(R.string.alert_dialog_default_positive_message)
                val messageNegativeAlert = context.getString(R.string.alert_dialog_default_negative_message)
                val titleAlert = getString(R.string.title_loading_version_app_mandatory)
                val message = getString(R.string.message_version_app_mandatory)
                val txtButton = getString(R.string.txt_download)

                val onClickOk = DialogInterface.OnClickListener { dialog, i ->
                    var packageNameDownload = context.packageName
                    // A package name containing the enviroment_dev or enviroment_hml string has
                    // every occurrence replaced by the enviroment_prd string before the store link
                    // is built.
                    if (packageNameDownload.contains(context.getString(R.string.enviroment_dev))) {
                        packageNameDownload = Pattern.compile(context.getString(R.string.enviroment_dev)).matcher(packageNameDownload).replaceAll(context.getString(R.string.enviroment_prd))
                    } else if (packageNameDownload.contains(context.getString(R.string.enviroment_hml))) {
                        packageNameDownload = Pattern.compile(context.getString(R.string.enviroment_hml)).matcher(packageNameDownload).replaceAll(context.getString(R.string.enviroment_prd))
                    }

                    // The store URL is the url_playstore prefix plus the package name. If
                    // com.android.vending can handle it, the intent is pinned to that activity;
                    // otherwise a plain ACTION_VIEW lets the system choose a handler.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("${context.getString(R.string.url_playstore)}$packageNameDownload"))
                    val apps = context.packageManager.queryIntentActivities(i, 0)
                    var excluded = false
                    for (info in apps) {
                        if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                            val activityInfo = info.activityInfo
                            val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            i.component = componentName
                            context.startActivity(i)
                            excluded = true
                            break
                        }
                    }

                    if (!excluded) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${context.getString(R.string.url_playstore)}$packageNameDownload")))
                    }

                    finish()
                }

                // The dialog is not cancelable, so Back does not dismiss it.
                if (!context.isFinishing) {
                    AlertDialog.Builder(context, R.style.BrabezaDialogStyle)
                            .setTitle(titleAlert)
                            .setMessage(message)
                            .setPositiveButton(txtButton, onClickOk)
                            .setCancelable(false)
                            .show()
                }


            }
        }
    }
}
