/*
 * Shows one CRM negotiation in a three-tab pager and drives the actions around it: calling the
 * customer, saving the contact, sending messages, forwarding, tagging, and recording and sending
 * voice notes. Loading starts in setup(), which takes negotiationId from a notification deep link
 * or from the intent extras. requestGetLeadCRMModel() then fetches the lead, fills the contact
 * fields and phone list, and ends in onEndLoadingLeadDetails(), which builds or refreshes the tabs
 * and requests client 360 data. The mutable lead field is shared state: menus, buttons and child
 * screens read it, and each reload replaces it. Child screens are started for a result, and
 * onActivityResult() turns most results into a delayed reload, while recording runs from
 * onRecordingStarted() to onRecordingCompleted() or onRecordingCanceled().
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonFullObjectDeserializer

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.cockpit.core.utils.UXCamUtils
import br.com.brabeza.cockpit.core.utils.permissions.PermissionVerifier
import br.com.brabeza.cockpit.crm.databinding.ActivityLeadDetailsV3Binding
import br.com.brabeza.cockpit.crm.domain.ItemModelOption
import br.com.brabeza.cockpit.crm.domain.MessageOption
import br.com.brabeza.cockpit.crm.interfaces.IPhoneCallListener
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadDetailsCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Integradores
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadDetailCRMClient360GETRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadDetailCRMGETRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.RegistrosExtras
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.Client360Model
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.EngagementModel
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadClientCRMProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.PhoneCall
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.external.ExternalAccess
import br.com.brabeza.cockpit.crm.tools.utils.listener.PhoneStateCallListener
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.apache.commons.lang3.text.WordUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements IPhoneCallListener to receive startPostCallActivity() and stopPhoneCallListener(),
 * and AudioRecordView.RecordingListener so the recording view reports start, completion, lock and
 * cancel to this activity.
 */
class LeadDetailsCRMActivity : BaseActivity(),
    IPhoneCallListener,
    AudioRecordView.RecordingListener {

    /**
     * instance is assigned in setup(). Because it is lateinit, reading it before any setup() has
     * run throws, and after several launches it refers to the activity that ran setup() last.
     */
    companion object {
        lateinit var instance: LeadDetailsCRMActivity
        /**
         * Formats milliseconds as mm:ss. Seconds are the total seconds minus the whole minutes, so
         * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, printed "02:05". Minutes are not
         * capped at 59, so 3600000 ms prints "60:00".
         */
        fun audioTime(duration: Int): String {
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
            val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            duration.toLong()
                        )
                    )
            return String.format(
                "%02d:%02d",
                minutes,
                seconds
            )
        }
    }

    /**
     * Stored by onCreateOptionsMenu(); until then every menu?.findItem call in disableMenuItems()
     * and hideOnErrorActionMenu() does nothing.
     */
    var menu: Menu? = null
    /**
     * userData is built in onCreateOptionsMenu() and read there for the role checks; userDataLocal
     * is built in setup() from its own preferences wrapper.
     */
    var userData: UserDataLocal? = null
    var userDataLocal: UserDataLocal? = null
    /**
     * Starts as an empty Registros so reads before the first response do not meet null. It is
     * replaced from intent JSON in loadLeadDetails() and from the server response in
     * requestGetLeadCRMModel().
     */
    var lead: Registros = Registros()
    /**
     * The data lists of the three tabs, rebuilt from lead in onEndLoadingLeadDetails(); the tabs
     * are only filled when all three are non-null.
     */
    var data: List<LeadDetailsWrapper>? = null
    var dataClient: List<LeadDetailsWrapper>? = null
    var dataDetails: List<LeadDetailsWrapper>? = null
    var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * idStatus of the last entry in lead.leads, set in onEndLoadingLeadDetails() and passed to the
     * negotiation tab and the send-message screens. It keeps its previous value when that list is
     * empty.
     */
    var currentStatusCode: Int = 0
    /**
     * Set by reloadDetails() and consumed once at the end of onEndLoadingLeadDetails() to scroll
     * the negotiation tab to its last item.
     */
    private var callFromReload: Boolean = false
    var changedTab: Boolean = false
    /**
     * Set when the intent carries telefone next to idNegociacao, or a LEAD_MODEL_CALL_PUSH.
     * onEndLoadingLeadDetails() then places the call and saves the contact once and clears it.
     */
    var callOwner: Boolean = false
    /**
     * First number among the customer's contact phones after each load, or empty when there is
     * none.
     */
    var phoneToCall: String? = ""
    private var preferencesUtil: SharedPreferencesUtil? = null
    /**
     * setup() puts placeholders from string resources here; each successful load overwrites them
     * with the customer's email and name.
     */
    var emailToSaveContact: String? = ""
    var phoneToSaveContact: String? = ""
    var nameToSaveContact: String? = ""
    /**
     * Id sent in every lead request; it stays 0 when no intent source supplies one.
     */
    private var negotiationId: Int = 0
    /**
     * Fetched again in callPhoneNumber() and stopPhoneCallListener() before use.
     */
    var manager: TelephonyManager? = null
    /**
     * Created on the first call and reused until stopPhoneCallListener() drops it. phoneCallback
     * keeps the API 31+ callback so the same instance can be unregistered later.
     */
    private var phoneStateListener: PhoneStateCallListener? = null
    private var phoneCallback: PhoneStateCallListener.PhoneCallback? = null
    var client360: Client360Model = Client360Model()
    var engagement: EngagementModel = EngagementModel()
    /**
     * Only ever set to true here, when an integrator matches the configured media id with
     * statusIntegracao 1 or 6. It gates which contact phones reach the recording view.
     */
    var enableWhatsApp: Boolean = false
    /**
     * Pull to refresh goes through the two-second delayed reload; setup() disables the pull
     * gesture, so the spinner is mostly set from code.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        reloadLeadDetail()
    }

    /**
     * Inflated in getContentViewFromBinding(); every view access in this class goes through
     * binding?.
     */
    var binding: ActivityLeadDetailsV3Binding? = null
    /**
     * Main-thread handler that runs mRunnable for playback progress. onDestroy() empties it so no
     * pending update touches a released player.
     */
    val mHandler = Handler()
    var mRunnable: Runnable? = null
    /**
     * Plays back the recorded note. The separate player field only plays the start, finish and
     * error sounds, so one does not cut off the other.
     */
    var mediaPlayer: MediaPlayer? = null
    private
    /**
     * Reset on each load and set when a contact phone has the WhatsApp type; passed to
     * setMicVisibility() in the path where hasInfoBipProvider() is false.
     */
    var showAudio: Boolean = false

    //BEGIN AUDIO VARS
    private val permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Path of the note being recorded. onRecordingStarted() only rebuilds it when externalCacheDir
     * exists; otherwise the previous path is reused.
     */
    var filename = ""
    var fileToSend: File? = null
    /**
     * Request code for the RECORD_AUDIO prompt. onRequestPermissionsResult() returns on that
     * permission, so after granting it the user starts recording again.
     */
    private val requestRecordAudioPermission = 200
    private val recordStart = R.raw.record_start
    private val recordFinished = R.raw.record_finished
    private val recordError = R.raw.record_error
    /**
     * Non-null only between a successful start in onRecordingStarted() and the stop in
     * onRecordingCompleted() or onRecordingCanceled(), each of which releases and clears it.
     */
    private var recorder: MediaRecorder? = null
    private
    var player: MediaPlayer? = null
    private
    /**
     * Recording start in whole seconds since the epoch; onRecordingCompleted() subtracts it from
     * the current second.
     */
    var time: Long = 0
    //END AUDIO VARS

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first use, by the audio send in setup(), against BASE_URL_SEND_MESSAGE instead of
     * the international legacy URL that leadsCRMProvider uses.
     */
    val leadsCRMProviderNonLegacy by lazy {
        RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_SEND_MESSAGE,
            true
        ).create(LeadsCRMProvider::class.java)
    }

    /**
     * Lazy so viewModelFactory is injected before first use. setup() writes isPhoneCallFormat on
     * this model and callPhoneNumber() reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[InternationalViewModel::class.java]
    }

    /**
     * Inflates the binding on the first call and returns the same root on later calls.
     */
    override fun getContentViewFromBinding(): View? {
        binding ?: run {
            binding = ActivityLeadDetailsV3Binding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun sendAnalyticsOnStart() {
        //do nothing
    }

    /**
     * Extra keys that callPhoneNumber() fills with the chosen SIM slot index on devices with two
     * or more active subscriptions; all keys get the same index.
     */
    private val simSlotName = arrayOf(
        "extra_asus_dial_use_dualsim",
        "com.android.phone.extra.slot",
        "slot",
        "simslot",
        "sim_slot",
        "subscription",
        "Subscription",
        "phone",
        "com.android.phone.DialingMode",
        "simSlot",
        "slot_id",
        "simId",
        "simnum",
        "phone_type",
        "slotId",
        "slotIdx"
    )

    /**
     * Builds the dial intent from PhoneCall with the format flag from the view model. It needs
     * both CALL_PHONE and READ_PHONE_STATE, registers the call-state listener, and on dual-SIM
     * devices adds slot extras and a phone account handle before starting the call.
     */
    fun callPhoneNumber(number: String?) {

        val intent = PhoneCall.intentCallPhoneNumber(number, viewModel.isPhoneCallFormat)
        val i = Intent(this.localClassName)
        i.putExtra("id_negociacao", lead.idNegociacao)
        i.putExtra("leadObject", lead)

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Missing either permission ends here with a toast; this method does not ask for the
            // permissions itself.
            toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
        } else {

            manager = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val subscriptionManager =
                this.getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            // The listener is built once and carries the lead and its negotiation id; later calls
            // reuse it until stopPhoneCallListener() clears it.
            if (phoneStateListener == null)
                phoneStateListener =
                    PhoneStateCallListener(
                        this,
                        lead.idNegociacao,
                        lead,
                        buildConstants
                    )

            phoneStateListener?.let { listener ->

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    manager?.listen(
                        listener.callStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE
                    )
                } else {
                    manager?.registerTelephonyCallback(
                        mainExecutor,
                        listener.PhoneCallback().also { phoneCallback = it }
                    )
                }
            }

            // Only devices with two or more active subscriptions get the slot extras; with one SIM
            // the plain intent is started.
            if (subscriptionManager.activeSubscriptionInfoCount >= 2) {
                var simSlotIndex = 0
                // The default voice subscription decides the slot. Without one, the loop keeps
                // overwriting simSlotIndex, so the last active subscription's slot is used: SIMs
                // in slots 0 and 1 give 1.
                val defaultSubscriptionId = SubscriptionManager.getDefaultVoiceSubscriptionId()
                when {
                    defaultSubscriptionId != SubscriptionManager.INVALID_SUBSCRIPTION_ID -> {
                        simSlotIndex = subscriptionManager.getActiveSubscriptionInfo(
                            defaultSubscriptionId
                        ).simSlotIndex
                    }
                    else -> {
                        subscriptionManager.activeSubscriptionInfoList.forEach { subscriptionInfo ->
                            simSlotIndex =
                                subscriptionManager.getActiveSubscriptionInfo(subscriptionInfo.subscriptionId).simSlotIndex
                        }
                    }
                }
                // Extras read by different dialers to pick the SIM slot
                intent.putExtra("com.android.phone.force.slot", true)
                // Besides the forced-slot flag, every key in simSlotName receives the same
                // simSlotIndex.
                intent.putExtra("Cdma_Supp", true)
                for (s in simSlotName) {
                    intent.putExtra(s, simSlotIndex)
                }
                val telecomManager =
                    this.getSystemService(TELECOM_SERVICE) as TelecomManager
                val phoneAccountHandleList: List<PhoneAccountHandle> =
                    telecomManager.callCapablePhoneAccounts
                // simSlotIndex is used as a position in the call-capable account list; getOrNull
                // skips the handle when the list has fewer than simSlotIndex + 1 entries.
                phoneAccountHandleList.getOrNull(simSlotIndex)?.let { phoneAccountHandle ->
                    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandle)
                }
            }
            // Started even when the listener registration above did nothing because manager or the
            // listener was null.
            startActivity(intent)
        }
    }

    /**
     * Enables or disables the four lead actions together. It is called with lead.anonymousTrading,
     * so anonymous negotiations keep the items visible but not clickable.
     */
    private fun disableMenuItems(disable: Boolean) {
        menu?.findItem(R.id.action_menu_details_tag_crm)?.isEnabled = !disable
        menu?.findItem(R.id.action_menu_details_crm)?.isEnabled = !disable
        menu?.findItem(R.id.action_menu_details_client_crm)?.isEnabled = !disable
        menu?.findItem(R.id.action_menu_details_foward_crm)?.isEnabled = !disable
    }

    /**
     * True when any integrator uses the INFOBIP provider id. It decides the recording format,
     * which send-message screen opens, and how the mic visibility is worked out.
     */
    private fun hasInfoBipProvider() = lead.integradores.any {
        it.provedorIntegracao == Integradores.WhatsAppProviders.INFOBIP.id
    }

    /**
     * Error state for the lead request: stops the spinner, shows the placeholder and hides all
     * four actions.
     */
    fun hideOnErrorActionMenu() {
        stopLoading()
        binding?.placeholder?.visibility = View.VISIBLE
        menu?.findItem(R.id.action_menu_details_tag_crm)?.isVisible = false
        menu?.findItem(R.id.action_menu_details_crm)?.isVisible = false
        menu?.findItem(R.id.action_menu_details_client_crm)?.isVisible = false
        menu?.findItem(R.id.action_menu_details_foward_crm)?.isVisible = false
    }

    /**
     * Used only for the forward action's visibility; it returns false when there is no active
     * network.
     */
    private fun isOnline(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    /**
     * Takes negotiationId from the first intent source present, in this order: idNegociacao,
     * LEAD_MODEL, LEAD_MODEL_CALL_PUSH, then LEAD_MODEL_PUSH. It always ends in
     * requestGetLeadCRMModel(), even when the id is still 0.
     */
    private fun loadLeadDetails() {
        // The composer and recorder stay hidden until onEndLoadingLeadDetails() decides whether
        // the customer data is blocked.
        binding?.recordingView?.visibility = View.GONE
        binding?.linearWhiteLayout?.visibility = View.GONE
        when {
            intent.hasExtra("idNegociacao") -> {
                negotiationId = intent.getIntExtra("idNegociacao", 0)
                // A telefone extra next to the id asks for the owner call as soon as the lead
                // finishes loading.
                if (intent.hasExtra("telefone"))
                    callOwner = true
            }
            intent.hasExtra("LEAD_MODEL") -> {
                val modelJSON: String? = intent.getStringExtra("LEAD_MODEL")
                modelJSON?.let {
                    if (!modelJSON.contains("null")) {
                        // The lead from the intent JSON is available at once; the server response
                        // replaces it later.
                        lead = Gson().fromJson(
                            modelJSON,
                            Registros::class.java
                        )
                        negotiationId = lead.idNegociacao
                    }
                }
            }
            intent.hasExtra("LEAD_MODEL_CALL_PUSH") -> {
                val modelJSON: String? =
                    intent.getStringExtra("LEAD_MODEL_CALL_PUSH")
                modelJSON?.let {
                    // Only the id is taken from this model; lead is not replaced, and callOwner
                    // requests the call after loading.
                    val modelPhone = Gson().fromJson(
                        modelJSON,
                        Registros::class.java
                    )
                    negotiationId = modelPhone.idNegociacao
                    callOwner = true
                }
            }
            else -> {
                val modelJSON: String? =
                    intent.getStringExtra("LEAD_MODEL_PUSH")
                modelJSON?.let {
                    lead = Gson().fromJson(
                        modelJSON,
                        Registros::class.java
                    )
                    lead.let {
                        val idNegociacao = lead.idNegociacao
                        // Tracking only fires for a non-zero id: event 72 first, then the acao
                        // extra, which defaults to 73 when absent.
                        if (idNegociacao != 0) {
                            negotiationId = idNegociacao
                            SendCustomTracking(
                                this,
                                buildConstants
                            ).sendCustomtracking(
                                72,
                                idNegociacao
                            )
                            val acao = intent.getIntExtra("acao", 73)
                            SendCustomTracking(
                                this,
                                buildConstants
                            ).sendCustomtracking(
                                acao,
                                idNegociacao
                            )
                        }
                    }
                }
            }
        }
        requestGetLeadCRMModel()
    }

    /**
     * Decides which returning screens trigger a reload. Codes 2 (forward), 9 (rejection messages)
     * and 10 (edit client) need result data; 4 (tags) needs data and a non-canceled result; 5
     * (post call) needs a non-canceled result; 15 (send message) and 63 always reload. Each reload
     * waits two seconds, see reloadLeadDetail().
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 || requestCode == 9 || requestCode == 10) {
            if (data != null) {
                reloadLeadDetail()
            }
        } else if (requestCode == 4) {
            if (data != null && resultCode != RESULT_CANCELED) {
                reloadLeadDetail()
            }
        } else if (requestCode == 15) {
            reloadLeadDetail()
        } else if (requestCode == 5) {
            if (resultCode != RESULT_CANCELED) {
                reloadLeadDetail()
            }
        } else if (requestCode == 63) {
            reloadLeadDetail()
        }
    }

    /**
     * Clears the block-message key, then picks the exit by origin: my activities or financing
     * return OK; the warm leads list returns OK after releasing the negotiation tab's phone call;
     * an entry that is neither the panel nor a notification opens the leads deep link; anything
     * else returns OK. Extras that are missing read as 0 or false.
     */
    override fun onBackPressed() {
        preferencesUtil?.save("br.com.brabeza.revendedor.block-message", "")

        var fromWarmLeads = 0
        var fromPanel = 0
        var cameFromNotification = false
        var fromMyActivities = false
        var fromFinancing = false
        try {
            fromWarmLeads = intent.extras?.getInt("FROM_LIST_LEADS") ?: 0
            fromPanel = intent.extras?.getInt("FROM_PANEL") ?: 0
            cameFromNotification = intent.extras?.getBoolean("cameFromNotification") ?: false
            fromMyActivities = intent.extras?.getBoolean("FROM_MY_ACTIVITIES") ?: false
            fromFinancing = intent.extras?.getBoolean("FROM_FINANCING") ?: false
        } catch (exception: Exception) {
            Log.e("Erro", exception.message.toString())
        }

        if (fromMyActivities || fromFinancing) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
            return
        }

        if (fromWarmLeads == 1) {
            val viewPager: ViewPager? = binding?.tabanimViewpager
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + viewPager?.id + ":0")
            // Here the call is unloaded only when the lead has no audio URL; the deep-link branch
            // below checks for a non-empty one instead.
            if (fragment != null && lead.audio?.url_audio == null) {
                val leadNegotiationCRMFragment =
                    (supportFragmentManager.findFragmentByTag("android:switcher:" + binding?.tabanimViewpager?.id + ":0") as? LeadNegotiationCRMFragment)
                leadNegotiationCRMFragment?.leadsAdapter?.unloadPhoneCallIfAny()
            }
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        } else if (fromPanel != 1 && !cameFromNotification) {
            // setPackage limits the leads deep link to this app's package, so the intent resolves
            // inside the app.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DeeplinkUtils.getLeadsDeeplink())
                )
                    .setPackage(applicationContext.packageName)
            )

            val viewPager: ViewPager? = binding?.tabanimViewpager
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + viewPager?.id + ":0")
            if (fragment != null && lead.audio?.url_audio?.isNotEmpty() == true) {
                val leadNegotiationCRMFragment =
                    (supportFragmentManager.findFragmentByTag("android:switcher:" + binding?.tabanimViewpager?.id + ":0") as? LeadNegotiationCRMFragment)
                leadNegotiationCRMFragment?.leadsAdapter?.unloadPhoneCallIfAny()
            }
            finish()
        } else {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }
        super.onBackPressed()
    }

    /**
     * Inflates the four actions, applies the anonymous-trading disable, stores the menu, and hides
     * forward for role 4 or when offline. The page listener added afterwards sets each action's
     * visibility for the tab being scrolled.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.lead_details_crm, menu)

        lead.anonymousTrading?.let{
            disableMenuItems(it)
        }

        this.menu = menu
        // A local preferences wrapper, separate from the preferencesUtil field that setup()
        // assigns.
        val preferencesUtil = SharedPreferencesUtil(this)
        this.userData = UserDataLocal(preferencesUtil)

        this.userData?.role.let {
            if (it == 4)
                menu.findItem(R.id.action_menu_details_foward_crm).isVisible = false
            else
                menu.findItem(R.id.action_menu_details_foward_crm).isVisible =
                    this@LeadDetailsCRMActivity.isOnline()
        }

        // onPageScrolled fires repeatedly while swiping, with position being the page on the left,
        // so the visibilities below are reapplied on each callback; onPageSelected does nothing.
        binding?.tabanimViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                when (position) {
                    // Negotiation tab: forward follows role and connectivity, tag is shown, edit
                    // details and edit client are hidden.
                    0 -> {
                        this@LeadDetailsCRMActivity.userData?.role.let {
                            if (it == 4)
                                menu.findItem(R.id.action_menu_details_foward_crm).isVisible = false
                            else
                                menu.findItem(R.id.action_menu_details_foward_crm).isVisible =
                                    this@LeadDetailsCRMActivity.isOnline()
                        }
                        menu.findItem(R.id.action_menu_details_tag_crm).isVisible = true
                        menu.findItem(R.id.action_menu_details_crm).isVisible = false
                        menu.findItem(R.id.action_menu_details_client_crm).isVisible = false
                        lead.anonymousTrading?.let{
                            disableMenuItems(it)
                        }

                    }
                    // Client tab: only edit client can show, and not even that when the customer
                    // data is blocked; both branches hide the other three.
                    1 -> {
                        if (lead.isBloquearDadosCliente) {
                            menu.findItem(R.id.action_menu_details_foward_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_tag_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_client_crm).isVisible = false
                        } else {
                            menu.findItem(R.id.action_menu_details_foward_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_tag_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_crm).isVisible = false
                            menu.findItem(R.id.action_menu_details_client_crm).isVisible = true
                        }
                        lead.anonymousTrading?.let{
                            disableMenuItems(it)
                        }

                    }
                    // Details tab: forward follows role and connectivity, tag and edit client are
                    // hidden, and action_menu_details_crm keeps its previous visibility.
                    2 -> {
                        this@LeadDetailsCRMActivity.userData?.role.let {
                            if (it == 4)
                                menu.findItem(R.id.action_menu_details_foward_crm).isVisible = false
                            else
                                menu.findItem(R.id.action_menu_details_foward_crm).isVisible =
                                    this@LeadDetailsCRMActivity.isOnline()
                        }
                        menu.findItem(R.id.action_menu_details_tag_crm).isVisible = false
                        menu.findItem(R.id.action_menu_details_client_crm).isVisible = false
                        lead.anonymousTrading?.let{
                            disableMenuItems(it)
                        }

                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Do nothing
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Do nothing
            }
        })

        return true
    }

    /**
     * Clears the block-message key, drops pending progress updates before releasing the players,
     * then releases both players.
     */
    override fun onDestroy() {
        preferencesUtil?.save("br.com.brabeza.revendedor.block-message", "")
        mHandler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Runs after each successful load. It lays out the approval controls or the composer, adjusts
     * the display name, builds the three tabs and pushes data into tabs that already exist,
     * handles the one-shot reload scroll and owner call, then asks for client 360 data when the
     * customer has an email.
     */
    fun onEndLoadingLeadDetails() {
        stopLoading()

        when {
            // Blocked customer data shows the approve and release buttons in place of the composer
            // and recorder.
            lead.isBloquearDadosCliente -> {

                // The waiting message needs both mensagem and mensagemClienteAguardo, but only
                // mensagemClienteAguardo is shown, after the fixed prefix string.
                val aceiteRecusaMessage =
                    if (lead.mensagemAceiteRecusa?.mensagem != null && lead.mensagemAceiteRecusa?.mensagemClienteAguardo != null) {
                        this.getString(R.string.run_before_the_customer_buys_another_car) + "\n" + (this.lead.mensagemAceiteRecusa?.mensagemClienteAguardo
                            ?: "")
                    } else null
                val pendingMessage =
                    if (lead.mensagemAceiteRecusa?.mensagemTempoRestante != null) lead.mensagemAceiteRecusa?.mensagemTempoRestante
                        ?: "" else null

                binding?.buttonReject?.text =
                    Html.fromHtml(getString(R.string.release_customer))
                binding?.buttonApprove?.text =
                    getString(R.string.to_answer)

                binding?.buttonApproveLayout?.visibility = View.VISIBLE
                binding?.buttonRejectLayout?.visibility = View.VISIBLE
                binding?.activityControlesAprovacao?.visibility = View.VISIBLE
                binding?.linearWhiteLayout?.visibility = View.GONE
                binding?.recordingView?.visibility = View.GONE
                binding?.lastDivisor?.visibility = View.VISIBLE
                binding?.buttonReject?.gravity = Gravity.END

                if (aceiteRecusaMessage != null) {
                    binding?.leadTextTimeWaitingResponse?.text =
                        Html.fromHtml(aceiteRecusaMessage)
                    binding?.leadTextTimeWaitingResponse?.visibility = View.VISIBLE
                } else {
                    binding?.leadTextTimeWaitingResponse?.visibility = View.GONE
                }

                if (pendingMessage != null) {
                    binding?.leadTitlePendencia?.text =
                        Html.fromHtml(pendingMessage)
                    binding?.leadTitlePendencia?.visibility = View.VISIBLE
                } else {
                    binding?.leadTitlePendencia?.visibility = View.GONE
                }

                // This checks the last lead, and only when the leads list is not empty.
                if (lead.leads.isNotEmpty() && lead.leads[lead.leads.size - 1].idStatus == 2) {

                    // When the last lead has idStatus 2, only the relabeled approve button shows,
                    // and both messages are recomputed with the same rules as above.
                    binding?.buttonApprove?.text =
                        getString(R.string.i_want_to_answer)
                    binding?.buttonApproveLayout?.visibility = View.VISIBLE
                    binding?.buttonRejectLayout?.visibility = View.GONE
                    binding?.activityControlesAprovacao?.visibility = View.VISIBLE
                    binding?.linearWhiteLayout?.visibility = View.GONE
                    binding?.recordingView?.visibility = View.GONE
                    binding?.lastDivisor?.visibility = View.VISIBLE
                    binding?.buttonReject?.gravity = Gravity.END

                    if (lead.mensagemAceiteRecusa != null) {
                        if (lead.mensagemAceiteRecusa?.mensagem != null && lead.mensagemAceiteRecusa?.mensagemClienteAguardo != null) {
                            binding?.leadTextTimeWaitingResponse?.text =
                                Html.fromHtml(
                                    this.getString(R.string.run_before_the_customer_buys_another_car) + "\n" + lead.mensagemAceiteRecusa?.mensagemClienteAguardo
                                )
                            binding?.leadTextTimeWaitingResponse?.visibility = View.VISIBLE
                        } else {
                            binding?.leadTextTimeWaitingResponse?.visibility = View.GONE
                        }
                    } else {
                        binding?.leadTextTimeWaitingResponse?.visibility = View.GONE
                    }


                    if (lead.mensagemAceiteRecusa?.mensagemTempoRestante != null) {
                        binding?.leadTitlePendencia?.text =
                            Html.fromHtml(lead.mensagemAceiteRecusa?.mensagemTempoRestante)
                        binding?.leadTitlePendencia?.visibility = View.VISIBLE
                    } else {
                        binding?.leadTitlePendencia?.visibility = View.GONE
                    }
                } else if (lead.leads.isNotEmpty()) {
                    // When the last lead has idStatus 3, both buttons and the divider go and the
                    // fixed timeout text replaces the waiting message; any other status keeps the
                    // layout set above.
                    if (lead.leads[lead.leads.size - 1].idStatus == 3) {

                        binding?.buttonApproveLayout?.visibility = View.GONE
                        binding?.buttonRejectLayout?.visibility = View.GONE
                        binding?.activityControlesAprovacao?.visibility = View.VISIBLE
                        binding?.linearWhiteLayout?.visibility = View.GONE
                        binding?.recordingView?.visibility = View.GONE
                        binding?.lastDivisor?.visibility = View.GONE

                        binding?.leadTextTimeWaitingResponse?.text =
                            Html.fromHtml(
                                this.getString(R.string.cant_accept_lead_due_to_timeout) + "\n" + this.getString(
                                    R.string.customer_received_similar_opportunities
                                )
                            )
                        binding?.leadTextTimeWaitingResponse?.visibility = View.VISIBLE
                        binding?.leadTitlePendencia?.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Unblocked leads get the composer and the recorder, brought to the front so it
                // draws above its siblings.
                binding?.linearWhiteLayout?.visibility = View.VISIBLE
                binding?.recordingView?.visibility = View.VISIBLE
                binding?.recordingView?.bringToFront()
            }
        }

        // The toolbar gets the raw name first, then the stored name is adjusted: a one-character
        // name "A" becomes "A...", and an empty or null name becomes the buyer placeholder.
        val name: String? = lead.clienteLoja.nome

        name?.let {
            updateToolbarTitle(name)
            when {
                it.length == 1 ->
                    lead.clienteLoja.nome = "$it..."
                it.isEmpty() ->
                    lead.clienteLoja.nome =
                        getString(R.string.txt_buyer)
            }
        } ?: run { lead.clienteLoja.nome = getString(R.string.txt_buyer) }

        if (lead.leads.isNotEmpty())
            currentStatusCode = lead.leads[lead.leads.size - 1].idStatus

        binding?.activitySwipeRefreshLayout?.isRefreshing = false
        data = LeadDetailsWrapper.generateDataFromCRMDetails(baseContext, lead)
        dataClient = LeadDetailsWrapper.generateDataToCRMClient(
            lead,
            client360,
            engagement,
            internationalModel
        )
        dataDetails = LeadDetailsWrapper.generateDataToCRMDetails(lead)

        if (data != null && dataClient != null && dataDetails != null) {
            // A new adapter is built on each load. FragmentPagerAdapter first looks up fragments
            // by the tag android:switcher:<pager id>:<position>, so on a reload it reattaches the
            // existing fragments rather than these new instances; that is why each existing tab is
            // also updated through setupLeadDetailsAdapter() below.
            val adapter =
                ViewPagerAdapter(supportFragmentManager)

            adapter.addFrag(
                LeadNegotiationCRMFragment(
                    lead,
                    this,
                    data,
                    currentStatusCode,
                    internationalModel
                ), getString(
                    R.string.title_negociation_lead
                )
            )
            adapter.addFrag(
                LeadClientCRMFragment.newInstance(
                    lead,
                    dataClient
                ).apply {
                    // The client tab's provider uses the international legacy URL and falls back
                    // to BASE_URL_CRM when that is null.
                    leadClient = RetrofitApiProvider.getRetrofit(
                        this@LeadDetailsCRMActivity,
                        this@LeadDetailsCRMActivity.buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
                            ?: this@LeadDetailsCRMActivity.buildConstants.BASE_URL_CRM,
                        true
                    ).create(LeadClientCRMProvider::class.java)
                }, getString(R.string.title_client_lead)
            )
            adapter.addFrag(
                LeadDetailsCRMFragment.newInstance(
                    lead,
                    dataDetails
                ), getString(R.string.title_detail_lead)
            )

            // Any exception from setting the adapter is only logged; the tabs are still made
            // visible.
            try {
                binding?.tabanimViewpager?.adapter = adapter

            } catch (e: Exception) {
                Log.d("Negociação", "Erro ao setar adapter da negociação")
            }

            binding?.tabanimTabs?.visibility = View.VISIBLE
            binding?.placeholder?.visibility = View.GONE
        } else {
            binding?.placeholder?.visibility = View.VISIBLE
        }

        if (lead != null && data != null && dataClient != null && dataDetails != null) {

            try {
                // Each tab is looked up by its pager tag and refreshed in its own try, so an
                // exception in one tab does not stop the others from updating.
                val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding?.tabanimViewpager?.id + ":0") as? LeadNegotiationCRMFragment
                fragment?.setupLeadDetailsAdapter(data, currentStatusCode, lead)
            } catch (e: Exception) {
                Log.e("Negociação", Log.getStackTraceString(e))
            }

            try {
                val fragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":1") as? LeadClientCRMFragment
                fragment?.setupLeadDetailsAdapter(lead, dataClient)
            } catch (e: Exception) {
                Log.e("Cliente", Log.getStackTraceString(e))
            }

            try {
                val fragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":2") as? LeadDetailsCRMFragment
                fragment?.setupLeadDetailsAdapter(lead, dataDetails)
            } catch (e: Exception) {
                Log.e("Detalhe", Log.getStackTraceString(e))
            }

            binding?.placeholder?.visibility = View.GONE
        } else {
            binding?.placeholder?.visibility = View.VISIBLE
        }

        binding?.tabanimMaincontent?.visibility = View.VISIBLE
        binding?.activitySwipeRefreshLayout?.visibility = View.VISIBLE

        // After reloadDetails(), the arrow hides, the app bar collapses and the list jumps to its
        // last item: a list of size 5 scrolls to 4, and a null list scrolls to 0.
        if (callFromReload) {
            try {
                setVisibleArrowDown(false)
                val fragment =
                    (supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":0") as? LeadNegotiationCRMFragment)
                fragment?.let {
                    fragment.binding?.appbar?.setExpanded(false)
                    fragment.binding?.activityRecyclerView?.scrollToPosition(
                        (fragment.data?.size
                            ?: 1) - 1
                    )
                }

            } catch (e: Exception) {
                // Do nothing
            }
            callFromReload = false
        }
        // Owner-call flow: tracking event 71, the permission prompt, then the call when CALL_PHONE
        // or READ_PHONE_STATE is granted (callPhoneNumber() itself needs both), and the contact
        // save when WRITE_CONTACTS is granted. callOwner is cleared so later reloads do not repeat
        // it.
        if (callOwner) {

            SendCustomTracking(
                this,
                buildConstants
            )
                .sendCustomtracking(
                    71,
                    negotiationId
                )

            PermissionVerifier.checkAndAskForCallAndSaveContactPermission(this)


            val savePermission =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED

            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED)
            )
                callPhoneNumber(phoneToCall ?: "")

            if (savePermission)
                saveContactPhone(phoneToCall)

            callOwner = false
        }

        // Client 360 data is requested only for a non-blank customer email, and its callback
        // receives this activity.
        lead.clienteLoja.email?.let {
            if (it.isNotBlank()) {
                leadsCRMProvider
                    ?.getLeadDetailsClient360(
                        Utils.toMap(
                            LeadDetailCRMClient360GETRequestModel(
                                negotiationId
                            ).param as JSONObject
                        )
                    )
                    ?.enqueue(LoadClient360Callback(this))
            }
        }
    }

    /**
     * Refreshes the client tab, tag ...:1, with list when client360 or engagement is non-null;
     * with both non-null the same update runs twice. The two models are only null-checked here,
     * and a failed cast or setup is caught and logged.
     */
    fun updateClientRecyclerView(
        client360: Client360Model?,
        list: List<LeadDetailsWrapper>?,
        engagement: EngagementModel?
    ) {
        if (client360 != null) {
            try {
                val fragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":1") as LeadClientCRMFragment?
                fragment?.setupLeadDetailsAdapter(lead, list)
            } catch (e: Exception) {
                Log.e("Cliente360", Log.getStackTraceString(e))
            }
        }
        if (engagement != null) {
            try {
                val fragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":1") as LeadClientCRMFragment?
                fragment?.setupLeadDetailsAdapter(lead, list)
            } catch (e: Exception) {
                Log.e("ClienteEngage", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Only replaces the stored intent. loadLeadDetails() reads intent, so the next reload uses the
     * new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
    }

    /**
     * Handles the three lead actions and treats every other id, such as the home arrow, as leaving
     * the screen. Each screen started here comes back through onActivityResult() with its request
     * code.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val leadNegotiationCRMFragment =
            (supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":0") as? LeadNegotiationCRMFragment)

        when (item.itemId) {
            R.id.action_menu_details_client_crm -> {
                SendCustomTracking(
                    this,
                    buildConstants
                ).sendCustomtracking(75, negotiationId)
                val intent = Intent(this, EditClientCRMActivity::class.java)
                intent.putExtra("RegistrosForEditClient", lead)
                startActivityForResult(
                    intent,
                    10,
                    ActivityOptions.makeCustomAnimation(
                        this,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    ).toBundle()
                )
                return true
            }

            R.id.action_menu_details_foward_crm -> {
                // Any phone call loaded in the negotiation tab is released before forwarding, and
                // the forward screen only opens when that tab exists.
                if (lead.leads.isNotEmpty()) {
                    leadNegotiationCRMFragment?.leadsAdapter?.unloadPhoneCallIfAny()
                }
                leadNegotiationCRMFragment?.let {
                    openForwardToSeller()
                }
                return true
            }

            R.id.action_menu_details_tag_crm -> {
                val intent = Intent(this, TagsCRMActivity::class.java)
                intent.putExtra("tags", lead.motivos)
                intent.putExtra("screenView", "tags")
                intent.putExtra("NegociationId", lead.idNegociacao)
                startActivityForResult(
                    intent,
                    4,
                    ActivityOptions.makeCustomAnimation(
                        this,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    ).toBundle()
                )

                return true
            }
            else -> {
                // Same exit rules as onBackPressed(), except that the deep-link case opens the
                // leads screen without finishing this one, and super is not called.
                var fromWarmLeads = 0
                var fromPanel = 0
                var cameFromNotification = false
                var fromMyActivities = false
                var fromFinancing = false
                try {
                    fromWarmLeads =
                        intent.extras?.getInt("FROM_LIST_LEADS") ?: 0
                    fromPanel = intent.extras?.getInt("FROM_PANEL") ?: 0
                    cameFromNotification =
                        intent.extras?.getBoolean("cameFromNotification")
                            ?: false
                    fromMyActivities = intent.extras?.getBoolean("FROM_MY_ACTIVITIES") ?: false
                    fromFinancing = intent.extras?.getBoolean("FROM_FINANCING") ?: false
                } catch (exception: Exception) {
                    // Values not read keep their defaults
                }

                when {
                    fromMyActivities -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    }
                    fromFinancing -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    }
                    fromWarmLeads == 1 -> {
                        if (lead.leads.isNotEmpty()) {
                            leadNegotiationCRMFragment?.leadsAdapter?.unloadPhoneCallIfAny()
                            setResult(Activity.RESULT_OK)
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        } else {
                            setResult(Activity.RESULT_OK)
                            finish()
                            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                        }
                    }
                    fromPanel != 1 && !cameFromNotification -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(DeeplinkUtils.getLeadsDeeplink())
                            )
                                .setPackage(applicationContext.packageName)
                        )
                    }
                    else -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    }
                }
            }
        }
        return true
    }

    /**
     * Clears the block-message key whenever the screen leaves the foreground; only the next
     * successful load sets it again.
     */
    override fun onPause() {
        preferencesUtil?.save("br.com.brabeza.revendedor.block-message", "")
        super.onPause()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) = Unit

    /**
     * Plays the error sound, then stops and releases the recorder; nothing from the take is kept
     * for review.
     */
    override fun onRecordingCanceled() {
        playSound(recordError)
        try {
            if (this.recorder != null) {
                this.recorder!!.stop()
                // A recorder stopped too early throws here, and the catch then releases it.
                this.recorder!!.release()
                this.recorder = null
            }
        } catch (e: Exception) {
            this.recorder?.release()
            this.recorder = null
        }
    }

    /**
     * Without RECORD_AUDIO only the prompt is shown. Otherwise the recorder is stopped, and a take
     * of more than two whole seconds is loaded into mediaPlayer for review with the wave and
     * timer; a shorter one only plays the error sound.
     */
    override fun onRecordingCompleted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                requestRecordAudioPermission
            )
        } else {
            try {
                // Whole seconds since onRecordingStarted(): starting at second 100 and stopping at
                // 102 gives 2, which is rejected below; stopping at 103 passes.
                val elapsedTime = (System.currentTimeMillis() / 1000 - this.time).toInt()

                if (this.recorder != null) {
                    this.recorder!!.stop()
                    this.recorder!!.release()
                    this.recorder = null
                }

                if (elapsedTime > 2) {
                    playSound(recordFinished)
                    binding?.recordedAudioArea?.visibility = View.VISIBLE
                    binding?.recordingView?.visibility = View.GONE
                    binding?.linearWhiteLayout?.visibility = View.VISIBLE

                    try {
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer?.release()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // A new player per take, prepared synchronously so its duration can fill
                        // the label below; a failure here is only printed.
                        mediaPlayer = MediaPlayer()
                        mediaPlayer?.setDataSource(filename)
                        mediaPlayer?.prepare()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    val timeString = audioTime(mediaPlayer?.duration ?: 0)
                    binding?.textProgressAudio?.text = timeString
                    binding?.imagePlayPause?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_recorded_audio
                        )
                    )

                    // The runnable updates the label and the wave, and reposts itself every second
                    // while the audio is playing.
                    mRunnable = Runnable {
                        if (mediaPlayer != null) {
                            when {
                                mediaPlayer?.isPlaying == true -> {
                                    binding?.textProgressAudio?.text =
                                        audioTime(mediaPlayer?.currentPosition ?: 0)
                                    binding?.wave?.progress =
                                        (mediaPlayer?.currentPosition ?: 0) * 100F /
                                                (mediaPlayer?.duration ?: 1).coerceAtLeast(1)
                                    mRunnable?.let {
                                        mHandler.removeCallbacks(it)
                                        mHandler.postDelayed(it, 1000)
                                    }
                                }
                                mediaPlayer?.isPlaying == false -> {
                                    binding?.textProgressAudio?.text =
                                        audioTime(mediaPlayer?.duration ?: 0)
                                    binding?.wave?.progress = 0F
                                    binding?.imagePlayPause?.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            this,
                                            R.drawable.ic_play_recorded_audio
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The wave is drawn from the recorded file. A user drag while playing seeks to
                    // that share of the duration: 50 on a 60000 ms note seeks to 30000 ms, and the
                    // progress loop is posted again at once. Drags while paused, or to 100, are
                    // ignored.
                    binding?.wave?.setSampleFrom(filename)
                    binding?.wave?.onProgressChanged =
                        { progress, fromUser ->
                            if (fromUser) {
                                mediaPlayer?.let {
                                    if (it.isPlaying && progress < 100) {
                                        it.seekTo((it.duration * (progress / 100)).toInt())
                                        binding?.textProgressAudio?.text =
                                            audioTime(
                                                mediaPlayer?.currentPosition ?: 0
                                            )
                                        mHandler.postDelayed(mRunnable, 0)
                                    }
                                }
                            }
                        }
                } else {
                    playSound(recordError)
                }

            } catch (ex: Exception) {
                Log.e("Recorder", ex.message ?: "")
            }
        }
    }

    override fun onRecordingLocked() {
        //Do nothing
    }

    /**
     * Asks for RECORD_AUDIO if needed; otherwise builds a dated file path in the external cache,
     * plays the start sound and starts an AAC-encoded recording from the mic. The file extension
     * and the raw value passed to setOutputFormat both follow hasInfoBipProvider().
     */
    override fun onRecordingStarted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                requestRecordAudioPermission
            )
        } else {

            val format = if (hasInfoBipProvider()) "aac" else "mp3"
            val outputFormat = if (hasInfoBipProvider()) 6 else 2

            if (externalCacheDir != null) {
                val mDateFormat =
                    SimpleDateFormat(
                        getString(R.string.date_format_dd_MM_yyyy_hh_mm_ss),
                        Locale.getDefault()
                    )

                val dateString = mDateFormat.format(Date())
                // The file name is the formatted date, then audioRecordAndroid, then the extension
                // chosen above; the date pattern comes from a string resource.
                this.filename = externalCacheDir?.absolutePath + "/" + dateString + "audioRecordAndroid" + "." + format
            }
            playSound(recordStart)

            val vibrator =
                this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            this.recorder = MediaRecorder()
            this.recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            this.recorder?.setOutputFormat(outputFormat)
            this.recorder?.setOutputFile(this.filename)
            this.recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // If prepare or start throws, the recorder is released and cleared, so the stop in
            // onRecordingCompleted() is skipped.
            try {
                this.recorder?.prepare()
                this.recorder?.start()
            } catch (e: Exception) {
                Log.e("Recorder", "prepare() failed")
                this.recorder?.release()
                this.recorder = null
                playSound(recordError)
            }
        }
        // Stored even when permission was just requested, so onRecordingCompleted() always has a
        // start second to subtract.
        this.time = System.currentTimeMillis() / 1000
    }

    /**
     * Walks the requested permissions in order. CALL_PHONE retries the pending call when either
     * call permission is now granted; WRITE_CONTACTS only warns on denial; RECORD_AUDIO returns at
     * once and ends the loop.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (p in permissions) {
            when {
                Manifest.permission.CALL_PHONE == p -> {
                    val checkPhone = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                    val checkState = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED

                    if (checkPhone || checkState) {
                        callPhoneNumber(phoneToCall ?: "")
                    } else {
                        toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
                    }
                }
                Manifest.permission.WRITE_CONTACTS == p -> {
                    val savePermission =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED

                    if (!savePermission) {
                        toast(getString(R.string.activity_lead_details_userinfo_write_contact_phone_auth_needed))
                    }
                }
                Manifest.permission.RECORD_AUDIO == p -> return
            }
        }
    }

    /**
     * Derives three channel flags from the integrators and opens a bottom sheet of message
     * options. The chosen option goes to the send-message screen with request code 15, which
     * always reloads on return.
     */
    fun openBottomSheetOptions() {
        var isWhatsAppPrivateLabelEnabled = false
        var isFacebookAdsIntegration = false
        var isWhatsAppIntegration = false
        if (lead.integradores.isNotEmpty()) {
            lead.integradores.forEach { integrador ->
                if (integrador.idMidia == internationalModel?.internationalIds?.media?.mercadolivre?.toInt())
                    isFacebookAdsIntegration = true
                // isFacebookAdsIntegration and isWhatsAppIntegration only ever turn on, while this
                // flag is recomputed for each integrator, so its final value comes from the last
                // integrator in the list. It also needs a CRM product whose plans include
                // CRM_SMART or CRM_SMART_PLUS.
                isWhatsAppPrivateLabelEnabled =
                    UserData.getUserDataModel(BrabezaSharedPreferences(this))?.products
                        ?.first { product -> product.idProduct == DataUser.Product.CRM.value }
                        ?.plans
                        ?.any { plan ->
                            plan.idPlan == DataUser.CRMPlan.CRM_SMART.value ||
                                    plan.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
                        } == true &&
                            integrador.idMidia == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()
                if (integrador.idMidia == internationalModel?.internationalIds?.media?.whatsapp &&
                    (integrador.statusIntegracao == 1 || integrador.statusIntegracao == 6)
                )
                    isWhatsAppIntegration = true
            }
        }
        val options = ItemModelOption().getListOptionsList(
            enableWhatsAppPrivate = isWhatsAppPrivateLabelEnabled,
            enableMercadoLivre = isFacebookAdsIntegration,
            enableWhatsApp = isWhatsAppIntegration
        )
        val sheet = BottomSheetList(
            title = getString(R.string.title_options_message),
            list = options,
            onClickItemList = { itemSelected ->
                (itemSelected as? ItemModelOption)?.run {
                    // Inside run, this is the selected ItemModelOption, so the option itself goes
                    // in as the extra, while the activity is reached through the labeled this.
                    val intent = if (hasInfoBipProvider())
                        Intent(
                            this@LeadDetailsCRMActivity,
                            SendMessageInfoBipActivity::class.java
                        )
                    else Intent(this@LeadDetailsCRMActivity, SendMessageActivityCRM::class.java)
                    intent.putExtra(
                        "lead",
                        RegistrosExtras().fillWithRecords(lead)
                    )
                    intent.putExtra("ItemModelOption", this)
                    intent.putExtra("currentStatusCode", currentStatusCode)
                    startActivityForResult(intent, 15)
                }
            }
        )
        sheet.show(supportFragmentManager, null)
    }

    /**
     * Sends tracking event 40 and opens the seller list with group 0 for this negotiation; request
     * code 2 reloads on return when result data comes back.
     */
    fun openForwardToSeller() {

        SendCustomTracking(
            this,
            buildConstants
        ).sendCustomtracking(40, lead.idNegociacao)

        val intent =
            Intent(this, LeadDetailsListSellersCRMActivity::class.java)
        intent.putExtra("idGrupo", 0)
        intent.putExtra("idNegociacao", lead.idNegociacao)
        intent.putExtra("screenView", "seller")
        startActivityForResult(
            intent,
            2,
            ActivityOptions.makeCustomAnimation(
                this,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }

    /**
     * Plays a short raw sound once. A 0 id returns early and IO failures are only printed; afd.use
     * closes the asset descriptor once the source is set, also when setDataSource throws.
     */
    private fun playSound(soundId: Int) {
        if (soundId == 0) return

        try {
            // A new MediaPlayer is created on each call. The previous player is released first.
            player?.release()
            player = MediaPlayer()
            val afd = resources.openRawResourceFd(soundId) ?: return
            afd.use { player?.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player?.prepare()
            player?.start()
            player?.setOnCompletionListener { }
            player?.isLooping = false
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reload that also marks the scroll to the last message; unlike reloadLeadDetail() it loads at
     * once, with no two-second wait.
     */
    fun reloadDetails() {
        callFromReload = true
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        loadLeadDetails()
    }

    /**
     * Shows the spinner and loads after 2000 ms on a new Handler bound to the calling thread's
     * looper; the load reads the current intent again.
     */
    private fun reloadLeadDetail() {
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        Handler().postDelayed(
            { loadLeadDetails() },
            2000
        )
    }

    /**
     * Fetches the lead for negotiationId with a new provider on the international legacy URL. A
     * 200 response replaces lead, writes its id to the block-message key, starts the engagement
     * request, fills the contact and phone state and the recording view, then ends in
     * onEndLoadingLeadDetails(). Network failure, another status or a thrown exception shows the
     * error state, and 401 also redirects to login.
     */
    private fun requestGetLeadCRMModel() {
        try {
            leadsCRMProvider =
                RetrofitApiProvider.getRetrofit(
                    this,
                    buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                    true
                ).create(LeadsCRMProvider::class.java)

            val callGetLeadDetails =
                leadsCRMProvider?.getLeadDetails(
                    Utils.toMap(
                        (LeadDetailCRMGETRequestModel(
                            negotiationId
                        )).param as JSONObject
                    )
                )

            callGetLeadDetails?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    hideOnErrorActionMenu()
                    binding?.linearWhiteLayout?.visibility = View.GONE
                    binding?.recordingView?.visibility = View.GONE
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // A successful status other than 200, such as 204, also ends in the error
                        // state.
                        if (response.code() == 200) {
                            val jsonBody = jsonFullObjectDeserializer(response)

                            var registros: JSONObject? = null
                            try {
                                registros = jsonBody.getJSONObject("Retorno")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            // A body without a Retorno object yields an empty Registros instead of
                            // stopping, so the screen loads with empty fields.
                            val model = when (registros) {
                                null -> Registros()
                                else -> Gson().fromJson(
                                    registros.toString(),
                                    Registros::class.java
                                )
                            }

                            lead = model
                            preferencesUtil?.save(
                                "br.com.brabeza.revendedor.block-message",
                                model.idNegociacao.toString()
                            )
                            if (lead.integradores.isNotEmpty()) {
                                lead.integradores.forEach {
                                    if (it.idMidia == internationalModel?.internationalIds?.media?.whatsapp &&
                                        (it.statusIntegracao == 1 || it.statusIntegracao == 6)
                                    )
                                        enableWhatsApp = true
                                }
                            }
                            val idNegotiation = lead.idNegociacao
                            // The placeholder in the path is replaced by the id, so 123 gives
                            // v3/crm/negociacao/123/engajamento. Its callback runs separately from
                            // the rest of this method.
                            leadsCRMProvider
                                ?.getLeadDetailsEngagement(
                                    "v3/crm/negociacao/?????/engajamento".replace(
                                        "?????",
                                        idNegotiation.toString()
                                    )
                                )
                                ?.enqueue(LoadEngagementCallback(this@LeadDetailsCRMActivity))

                            // Call and save-contact state come from the first contact phone. With
                            // no phones, or a null list, they become empty while name and email
                            // are still copied.
                            val phone = lead.clienteLoja.telefonesContato
                            val name: String?
                            val email: String?
                            if (phone != null) {
                                if (phone.isNotEmpty()) {
                                    val number = phone[0].numeroTelefone
                                    name = lead.clienteLoja.nome
                                    email = lead.clienteLoja.email
                                    phoneToCall = number
                                    phoneToSaveContact = number
                                    nameToSaveContact = name
                                    emailToSaveContact = email
                                } else {
                                    name = lead.clienteLoja.nome
                                    email = lead.clienteLoja.email
                                    phoneToCall = ""
                                    phoneToSaveContact = ""
                                    nameToSaveContact = name
                                    emailToSaveContact = email
                                }
                            } else {
                                name = lead.clienteLoja.nome
                                email = lead.clienteLoja.email
                                phoneToCall = ""
                                phoneToSaveContact = ""
                                nameToSaveContact = name
                                emailToSaveContact = email
                            }

                            // listPhones stays empty unless enableWhatsApp is set. A phone is
                            // added when its type is the WhatsApp type, which also sets showAudio,
                            // or the mobile type, or when it has at least 11 digits: "(00)
                            // 00000-0000" strips to 11 digits and is added.
                            val listPhones = mutableListOf<TelefonesContato>()
                            showAudio = false
                            if (enableWhatsApp) {
                                val phones=  lead.clienteLoja.telefonesContato
                                if (phones?.isNotEmpty() == true) {
                                    lead.clienteLoja.telefonesContato?.forEach { aux ->
                                        when {
                                            aux.tipo == getString(R.string.txt_whatsappphone_type) -> {
                                                showAudio = true
                                                listPhones.add(aux)
                                            }
                                            aux.tipo == getString(R.string.txt_celphone_type) ||
                                                    aux.numeroTelefone.replace(
                                                        "[^0-9]".toRegex(),
                                                        ""
                                                    ).length >= 11 -> listPhones.add(aux)
                                        }
                                    }
                                }
                            }

                            // The recording view gets the new lead and provider before
                            // setMicVisibility() runs in either branch below.
                            binding?.recordingView?.let {
                                it.registers = lead
                                it.leadsCRMProvider = leadsCRMProvider
                                it.setupRecording()
                            }

                            // With hasInfoBipProvider(), the mic and the end of loading wait for a
                            // remote config answer, and failure or cancel posts false. Without a
                            // phone in listPhones whose lowercased type equals the WhatsApp type
                            // string, loading ends at once; listPhones is empty when
                            // enableWhatsApp is false.
                            if (hasInfoBipProvider()) {
                                val phone =
                                    listPhones
                                        .asSequence()
                                        .firstOrNull { contato ->
                                            contato.tipo.lowercase() == getString(R.string.txt_whatsappphone_type)
                                        }
                                if (phone != null) {
                                    val enableAudioFeature = MutableLiveData<Boolean>()
                                    firebaseConfigsUtils.getConfig()
                                        .addOnSuccessListener(InfoBipMicButtonListener(enableAudioFeature, this@LeadDetailsCRMActivity))
                                        .addOnFailureListener {
                                            enableAudioFeature.postValue(
                                                false
                                            )
                                        }
                                        .addOnCanceledListener {
                                            enableAudioFeature.postValue(
                                                false
                                            )
                                        }

                                    // The mic visibility and the call to onEndLoadingLeadDetails()
                                    // run in this observer, after a value has been posted.
                                    enableAudioFeature.observeWithRedirect(this@LeadDetailsCRMActivity) { enable ->
                                        binding?.recordingView?.setMicVisibility(
                                            listPhones,
                                            hasInfoBipProvider(),
                                            enable
                                        )
                                        onEndLoadingLeadDetails()
                                    }
                                } else {
                                    onEndLoadingLeadDetails()
                                }
                            } else {
                                binding?.recordingView?.setMicVisibility(
                                    listPhones,
                                    enableWhatsApp,
                                    showAudio
                                )
                                onEndLoadingLeadDetails()
                            }

                        } else {
                            hideOnErrorActionMenu()
                        }
                    } else {
                        hideOnErrorActionMenu()
                        if (response.code() == 401)
                            redirectToLogin()
                    }
                }
            })
        } catch (e: Exception) {
            hideOnErrorActionMenu()
        }
    }

    /**
     * Sends tracking event 36 and adds a contact with the stored name and email and the given
     * number, which also becomes phoneToSaveContact.
     */
    fun saveContactPhone(phone: String?) {
        SendCustomTracking(
            this,
            buildConstants
        ).sendCustomtracking(36, lead.idNegociacao)

        phoneToSaveContact = phone
        ExternalAccess.addContact(
            baseContext,
            emailToSaveContact,
            phoneToSaveContact,
            nameToSaveContact
        )
    }

    /**
     * Entry point of the screen. It returns before any loading or view wiring when the
     * international flag is unknown. A notification deep link supplies the id and goes straight to
     * the request; any other entry goes through loadLeadDetails(). The rest wires the toolbar,
     * tabs, audio controls and approval buttons.
     */
    override fun setup() {
        UXCamUtils.addListener(SetupNotificationTrackingAction(this))
        val isInternational = internationalModel?.internationalFlags?.isInternational ?: return
        // International accounts turn off isPhoneCallFormat, which callPhoneNumber() passes on to
        // PhoneCall.
        viewModel.isPhoneCallFormat = !isInternational
        if (this.intent.hasExtra("cameFromNotification") && this.intent.dataString?.contains(
                "dealerapp://crm.example/negotiation/details/"
            ) == true
        ) {
            // The id is the text after the last slash: ".../details/4521" gives "4521". A link
            // ending in a slash puts that slash at length - 1, outside 0..length - 2, and gives 0.
            this.intent.dataString?.let {
                val index = it.lastIndexOf('/')
                negotiationId = if (index in 0..(it.length - 2))
                    it.substring(index + 1).toInt()
                else
                    0
                requestGetLeadCRMModel()
            }
        } else {
            loadLeadDetails()
        }
        val preferencesUtil = SharedPreferencesUtil(this)
        this.preferencesUtil = preferencesUtil
        userDataLocal = UserDataLocal(preferencesUtil)
        this.leadsCRMProvider = RetrofitApiProvider.getRetrofit(
            this,
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            true
        ).create(LeadsCRMProvider::class.java)
        instance = this
        emailToSaveContact = getString(R.string.text_email_contact)
        nameToSaveContact = getString(R.string.text_name_contact)
        startLoadingSpinner()
        setSupportActionBar(binding?.activityLeadToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        // The pull gesture is disabled; the spinner is only set from code.
        binding?.activitySwipeRefreshLayout?.isEnabled = false
        binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )
        binding?.tabanimTabs?.setupWithViewPager(binding?.tabanimViewpager)
        binding?.tabanimTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }

            // Hides the keyboard and sets changedTab. On the negotiation tab the down arrow shows
            // unless the app bar's lift target is nestedScrollView1; other tabs hide it.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                hideKeyboard()
                changedTab = true
                if (tab?.position == 0) {
                    val fragment: LeadNegotiationCRMFragment? =
                        supportFragmentManager.findFragmentByTag("android:switcher:" + binding?.tabanimViewpager?.id + ":0") as? LeadNegotiationCRMFragment
                    fragment?.let {
                        setVisibleArrowDown(
                            fragment.binding?.appbar?.getLiftOnScrollTargetViewId() != R.id.nestedScrollView1
                        )
                    }
                } else {
                    setVisibleArrowDown(false)
                }
            }
        })
        updateToolbarTitle(getString(R.string.txt_buyer))
        // Collapses the negotiation tab's app bar, jumps to its last message, then hides the
        // arrow.
        binding?.scrollDown?.setOnClickListener {
            val fragment: LeadNegotiationCRMFragment? =
                supportFragmentManager.findFragmentByTag("android:switcher:" + (binding?.tabanimViewpager?.id) + ":0") as? LeadNegotiationCRMFragment
            fragment?.let {
                it.binding?.appbar?.setExpanded(false)
                it.binding?.activityRecyclerView?.scrollToPosition(
                    (it.data?.size ?: 1) - 1
                )
                setVisibleArrowDown(false)
            }
        }

        // Toggles playback of the recorded note. Starting posts mRunnable, which keeps updating
        // while playing and resets the controls when playback has stopped.
        binding?.playAudioRecorded?.setOnClickListener {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                binding?.imagePlayPause?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_play_recorded_audio
                    )
                )
            } else {
                mediaPlayer?.start()
                mRunnable?.let { mHandler.postDelayed(it, 0) }
                binding?.imagePlayPause?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_recording_pause
                    )
                )
            }
        }

        // Hides the review area and shows the recorder again; the file and mediaPlayer are kept
        // until the next take replaces them.
        binding?.deleteRecordedAudio?.setOnClickListener {
            binding?.recordedAudioArea?.visibility = View.GONE
            binding?.linearWhiteLayout?.visibility = View.GONE
            binding?.recordingView?.visibility = View.VISIBLE
        }
        // Sending needs RECORD_AUDIO, resets the timer, icon and wave, hands filename, lead and
        // leadsCRMProviderNonLegacy to the audio task, and returns to the recorder view.
        binding?.sendRecordedAudio?.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    requestRecordAudioPermission
                )
            } else {
                binding?.textProgressAudio?.text = "00:00"
                // The recorded path with "aac" replaced by "mp3", so ".../x.aac" becomes
                // ".../x.mp3".
                val transcodeResult = this.filename.replace("aac", "mp3")
                try {
                    val sendAudio = MediaRecorder()
                    sendAudio.setAudioSource(MediaRecorder.AudioSource.MIC)
                    sendAudio.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    sendAudio.setOutputFile(transcodeResult)
                    sendAudio.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    sendAudio.release()
                    binding?.textProgressAudio?.text = "00:00"
                    binding?.imagePlayPause?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_recorded_audio
                        )
                    )
                    binding?.wave?.progress = 0F

                } catch (ex: Exception) {
                    Log.d("Error", ex.message ?: "")
                }

                // The recorder above is released before it records, so nothing is written at
                // transcodeResult: the file sent is the one recorded.
                BrabezaPlayAudio(
                    this,
                    this.filename,
                    true,
                    lead,
                    leadsCRMProviderNonLegacy
                ) { }.execute()

                binding?.recordedAudioArea?.visibility = View.GONE
                binding?.linearWhiteLayout?.visibility = View.GONE
                binding?.recordingView?.visibility = View.VISIBLE
            }

        }

        binding?.recordingView?.setRecordingListener(this)
        // Approve opens the send-message screen chosen by hasInfoBipProvider(), with RETRIEVE_LEAD
        // for blocked data or ACCEPT_LEAD otherwise; request 15 reloads on return. Nothing happens
        // while lead.leads is empty.
        binding?.buttonApprove?.setOnClickListener {
            if (lead.leads.isNotEmpty()) {

                val message =
                    if (lead.isBloquearDadosCliente) MessageOption.RETRIEVE_LEAD else MessageOption.ACCEPT_LEAD
                val options = ItemModelOption().getOptionsList(message)

                val intent = if (hasInfoBipProvider())
                    Intent(
                        this,
                        SendMessageInfoBipActivity::class.java
                    )
                else Intent(this, SendMessageActivityCRM::class.java)
                intent.putExtra(
                    "lead",
                    RegistrosExtras().fillWithRecords(lead)
                )
                intent.putExtra("ItemModelOption", options)
                intent.putExtra("currentStatusCode", currentStatusCode)
                startActivityForResult(intent, 15)
            }
        }

        // Reject on blocked data opens SendMessageActivityCRM with FORWARD_LEAD. Otherwise it
        // opens the rejection list with the current choice and all options, and request 9 reloads
        // only when result data returns.
        binding?.buttonReject?.setOnClickListener {
            if (this.lead.leads.isNotEmpty()) {

                if (this.lead.isBloquearDadosCliente) {
                    val intent = Intent(
                        this,
                        SendMessageActivityCRM::class.java
                    )
                    val options = ItemModelOption().getOptionsList(MessageOption.FORWARD_LEAD)

                    intent.putExtra(
                        "lead",
                        RegistrosExtras().fillWithRecords(this.lead)
                    )
                    intent.putExtra("ItemModelOption", options)
                    startActivityForResult(intent, 15)
                } else {
                    val intent =
                        Intent(
                            this,
                            RejectionMessagesCRMActivity::class.java
                        )
                    intent.putExtra(
                        "SelectedMessageId",
                        this.lead.mensagemRecusa
                    )

                    intent.putExtra(
                        "rejectedMessages",
                        this.lead.mensagensRecusas as Serializable
                    )
                    intent.putExtra("idLead", this.lead.idNegociacao)

                    startActivityForResult(
                        intent,
                        9,
                        ActivityOptions.makeCustomAnimation(
                            this,
                            R.anim.slide_in,
                            R.anim.slide_in_finish
                        ).toBundle()
                    )
                }
            }
        }

        // At this point lead is the default one, or the model parsed from LEAD_MODEL or
        // LEAD_MODEL_PUSH; the server response does not run this again. True disables the
        // composer's message, call, audio and video controls.
        val isAnonymousTrading = lead.anonymousTrading
        isAnonymousTrading?.let { isAnonymousTrading ->
            binding?.recordingView?.let { recordingView ->
                recordingView.binding?.tvMessage?.isEnabled = isAnonymousTrading != true
                recordingView.binding?.ivCallPhoneNumber?.isEnabled = isAnonymousTrading != true
                recordingView.binding?.ivAnim1?.isEnabled = isAnonymousTrading != true
                recordingView.binding?.ivAudio?.isEnabled = isAnonymousTrading != true
                recordingView.binding?.llMessage?.isEnabled = isAnonymousTrading != true
                recordingView.binding?.ivCallVideoConference?.isEnabled = isAnonymousTrading != true
            }
        }
        lead.anonymousTrading?.let {
            disableMenuItems(it)
        }
    }

    /**
     * Opens the post-call screen for the given id; request 5 reloads unless the result was
     * canceled.
     */
    override fun startPostCallActivity(negotiationId: Int?) {
        val intent = Intent(this, PostCallCRMActivity::class.java)
        intent.putExtra("idNegociacao", negotiationId)
        startActivityForResult(intent, 5)
    }

    /**
     * This unregisters the listener, then drops the reference.
     * The next callPhoneNumber() builds a new listener.
     */
    override fun stopPhoneCallListener() {
        try {
            manager = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                manager?.listen(
                    phoneStateListener?.callStateListener,
                    PhoneStateListener.LISTEN_NONE
                )
            } else {
                // From API 31 the callback is only unregistered when both the listener and the
                // stored callback exist.
                phoneStateListener?.let {
                    phoneCallback?.let { callback -> manager?.unregisterTelephonyCallback(callback) }
                }
            }
            phoneStateListener = null
            phoneCallback = null
        } catch (e: Exception) {
            Log.e("Log", e.message ?: "")
        }
    }

    /** Closes the soft keyboard of the focused view, e.g. when the tab changes. */
    private fun hideKeyboard() {
        currentFocus?.let {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Only toggles the spinner; neither method starts a load.
     */
    fun swipeToRefresh() {
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
    }

    fun swipeToRefreshOff() {
        binding?.activitySwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFrag(), so their
     * positions match; getItem and getPageTitle throw for positions never added.
     */
    class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String?>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: Fragment, title: String?) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Resets the label and background on each call. On the negotiation tab the arrow fades in or
     * out over 300 ms; on any other tab it is hidden whatever visible says.
     */
    fun setVisibleArrowDown(visible: Boolean) {

        binding?.textLastMessagesText?.text = getString(R.string.last_messages_caps)
        binding?.newMessages?.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.background_rounded_last_messages
            )

        if (binding?.tabanimViewpager?.currentItem == 0) {
            if (visible) {
                val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
                fadeInAnimation.duration = 300

                binding?.scrollDown?.animation = fadeInAnimation
                binding?.scrollDown?.visibility = View.VISIBLE

            } else {
                val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
                fadeOutAnimation.duration = 300

                binding?.scrollDown?.animation = fadeOutAnimation
                binding?.scrollDown?.visibility = View.GONE
                Handler().postDelayed({}, 500)
            }
        } else {
            val fadeOutAnimation = AlphaAnimation(1.0f, 0f)

            binding?.scrollDown?.animation = fadeOutAnimation
            binding?.scrollDown?.visibility = View.GONE
            Handler().postDelayed({}, 500)
        }
    }

    /**
     * Null or empty names show the buyer placeholder. Other names are lowercased with the default
     * locale and capitalized per word, so "BLUE CAR" shows "Blue Car", and only this case passes
     * the toolbar to uxCamOccludeView.
     */
    private fun updateToolbarTitle(name: String?) {
        if (name != null) {
            if (name == "")
                binding?.activityLeadToolbar?.title = getString(R.string.txt_buyer)
            else {
                val lowerCaseName =
                    name.lowercase(Locale.getDefault())
                binding?.activityLeadToolbar?.title =
                    WordUtils.capitalize(lowerCaseName)
                uxCamOccludeView(binding?.activityLeadToolbar)
            }
        } else binding?.activityLeadToolbar?.title =
            getString(R.string.txt_buyer)
    }
}
