/*
 * Lists CRM leads for one inbox at a time, with a horizontal strip of inboxes above the list and a
 * floating action menu that hides while scrolling down. load() wires the adapters, the ViewModel
 * observers and the listeners, then requests the inbox counters and the first page of leads.
 * loadInbox and loadLeadsList rebuild their request parameters from SharedPreferences filter keys
 * on every call, and the ViewModel's LiveData sends the results back to observers that merge pages
 * into leadsList and refresh the adapters. The paging fields page,
 * minimumHiddenItemsBeforeLoading, isLoadingLeads and requestOpenSearchInProgress are shared by
 * the scroll listener, the observers and every reset path, and each reset puts them back to page 1
 * and a threshold of 10. Results from the filter, schedule and inbox screens, pull to refresh and
 * the open search bar all end in the same reload calls.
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
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.base.interfaces.IFragmentManager
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.components.CenterSmoothScroller
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.cockpit.core.utils.UXCamUtils
import br.com.brabeza.cockpit.core.utils.extensions.lowerKebabCase
import br.com.brabeza.cockpit.core.utils.permissions.PermissionVerifier
import br.com.brabeza.cockpit.crm.databinding.FragmentLeadsCrmBinding
import br.com.brabeza.cockpit.crm.interfaces.ILeadContactManager
import br.com.brabeza.cockpit.crm.legadojava.activities.OpenSearchFragment
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.InboxesCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadsCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.crm.tools.utils.PhoneCall
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.external.ExternalAccess
import br.com.brabeza.cockpit.crm.tools.utils.listener.LegacyPhoneStateListener
import br.com.brabeza.cockpit.crm.tools.utils.listener.PhoneStateCallListener
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import br.com.brabeza.cockpit.crm.viewmodel.listleads.LeadsCRMViewModel
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import io.intercom.android.sdk.Intercom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Serves as the lead contact callback for LeadsCRMAdapter (call and schedule) and as the screen
 * contract for the host (toolbar, menu, drawer, refresh).
 */
class LeadsCRMFragment : OpenSearchFragment(), ILeadContactManager, IFragmentManager {

    /**
     * Set only in onAttach, when the host activity implements IDrawerManager. Otherwise the drawer
     * property stays null.
     */
    private var drawerManager: IDrawerManager? = null
    /**
     * Inbox whose leads are listed. It is replaced by a tap in the strip, by the "inboxCode" or
     * "column" arguments and by the inbox and filter screen results. loadLeadsList turns a code of
     * 0 into 1 before sending it.
     */
    var currentInbox: InboxModel? = null

    /**
     * Paging trigger used by scrollListener. The next page is requested once childCount plus the
     * first visible position passes this value, and the value then grows by qtyToLoad. Example: 10
     * rows on screen from position 1 gives 11 > 10, so page 2 is requested and the threshold
     * becomes 30.
     */
    var minimumHiddenItemsBeforeLoading = 10

    /**
     * Page size sent with every normal or open search request.
     */
    val qtyToLoad = 20

    /**
     * Position of the last inbox tapped in the strip, stored by onInboxSelected.
     */
    var lastPositionTabBar: Int = 0

    var inboxesAdapter: InboxesCRMAdapter? = null
    var leadsAdapter: LeadsCRMAdapter? = null

    var binding: FragmentLeadsCrmBinding? = null

    /**
     * load() shows the spinner and requests leads only while this is true. loadInbox clears it
     * when a "column" argument is present.
     */
    var firstLoad = true
    /**
     * The strip is filled from the locally stored inboxes only on the first loadInbox call. Later
     * calls leave the adapter to the inboxes observer.
     */
    private var firstLoadInbox = true
    /**
     * Set when an inbox is tapped so the next leads result fades the list in. The leadsList
     * observer clears it.
     */
    var fadeInOut = false

    var lastLeadsQty = 0
    /**
     * 1-based page counter. It is incremented before each scroll-triggered request and reset to 1
     * by refresh, inbox change, filter and search changes.
     */
    var page: Int = 0

    /**
     * While true, scroll paging calls loadOpenSearch instead of loadLeadsList, and the adapter is
     * told it is showing search results.
     */
    var isOpenSearchActive: Boolean = false
    /**
     * Blocks a second open search page request until the leadsList observer receives a result or a
     * null.
     */
    private var requestOpenSearchInProgress: Boolean = false
    /**
     * Blocks a second normal page request. Set by loadLeadsList and cleared by the leadsList
     * observer.
     */
    var isLoadingLeads: Boolean = false
    private var searchVisible: Boolean = false

    /**
     * Created lazily and scoped to this fragment, so it keeps its LiveData across view recreation.
     */
    val model: LeadsCRMViewModel by lazy {
        ViewModelProvider(this).get(LeadsCRMViewModel::class.java)
    }

    /**
     * Every lead shown so far. Reset paths assign a new empty list instead of clearing it, and the
     * observer merges each result into it.
     */
    var leadsList: MutableList<Registros> = mutableListOf()
    var isSearchingFiltered: Boolean = false
    /**
     * Layout manager of the inbox strip, created in load(). onInboxSelected and loadInbox scroll
     * through it, so both need load() to have run first.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    var placeholderHelper: PlaceholderVerticalAlign? = null
    private var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Lead of the last call request. It is kept so the call can be retried from
     * onRequestPermissionsResult and so callPhoneNumber's tracking can read its idNegociacao.
     */
    private var lead: Registros? = null
    /**
     * Number of the last call request, kept for the retry after permissions are granted.
     */
    private var phoneToCall: String? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * Filled again on every loadLeadsList call with the current filter preference values, then
     * handed to the filter screen as "lastFilter".
     */
    private val filterBundle = Bundle()

    // Extras used by different dialers to pick the SIM slot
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
     * Pages through the list as the user scrolls down, in open search or normal mode. Each branch
     * guards on its own in-progress flag, so a fast scroll does not send overlapping requests for
     * the same page.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (isOpenSearchActive && layoutManager != null) {
                if (dy > 0) {
                    val manager = layoutManager as LinearLayoutManager
                    // Example: with 8 rows visible from position 3, 8 + 3 = 11 passes the initial
                    // 10, so page 2 is fetched and the threshold moves to 30. The next fetch waits
                    // until the sum passes 30.
                    if (manager.childCount + manager.findFirstVisibleItemPosition() > minimumHiddenItemsBeforeLoading && !requestOpenSearchInProgress) {
                        page++
                        loadOpenSearch()
                        minimumHiddenItemsBeforeLoading += qtyToLoad
                    }
                }
            } else {
                if (dy > 0 && layoutManager != null) {
                    val manager = layoutManager as LinearLayoutManager
                    // Only downward scrolls (dy > 0) reach this check, so scrolling back up never
                    // requests a page.
                    if (manager.childCount + manager.findFirstVisibleItemPosition() > minimumHiddenItemsBeforeLoading && !isLoadingLeads) {
                        page++
                        loadLeadsList(false)
                        minimumHiddenItemsBeforeLoading += qtyToLoad
                    }
                }
            }

            // The floating menu hides on any downward scroll. It is brought back on an upward
            // scroll only if it ended up INVISIBLE.
            if (dy > 0) {
                binding?.fab?.hideMenu(true)
            } else if (dy < 0) {
                if (binding?.fab?.visibility == View.INVISIBLE) {
                    binding?.fab?.showMenu(true)
                    binding?.fab?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Pull to refresh drops the local list and reloads both the inbox counters and the current
     * inbox from page 1.
     */
    private val refreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            minimumHiddenItemsBeforeLoading = 10
            leadsList = mutableListOf()
            // Counters are requested before the list, and the list starts again at page 1 because
            // page was reset above.
            loadInbox()
            loadLeadsList(false)
        }

    /**
     * Switches the listed inbox when a tab in the strip is tapped. It resets paging, hides the
     * current list and reloads it, then centres the tapped tab.
     */
    private val inboxesAdapterListener = object : InboxesCRMAdapter.InboxesAdapterListener {
        override fun onInboxSelected(inbox: InboxModel, position: Int) {

            SendCustomTracking(requireContext(), buildConstants).sendCustomtracking(
                CustomTrackingKeys.TROCAR_COLUNA_KABAN.idTipoAcao, null, inbox.code, inbox.name
            )

            // Each inbox switch stores "0" under the store-filter-leads key.
            SharedPreferencesUtil.getInstance(requireContext())
                .save("br.com.brabeza.revendedor.store-filter-leads", "0")

            currentInbox = inbox
            binding?.activitySwipeRefreshLayout?.isRefreshing = true
            page = 1
            minimumHiddenItemsBeforeLoading = 10
            fadeInOut = true

            // With leads on screen, the list fades out over 300 ms. When it is empty it is just
            // hidden. Either way it stays hidden until the leadsList observer shows it with a
            // fade-in.
            if (leadsList.size > 0) {
                binding?.activityRecyclerView?.visibility = View.GONE
                val animation =
                    AlphaAnimation(1.0f, 0.0f).apply { duration = 300 }
                val set = AnimationSet(true).apply {
                    addAnimation(animation)
                }
                binding?.activityRecyclerView?.animation = set
            } else {
                binding?.activityRecyclerView?.visibility = View.GONE
            }
            leadsList = mutableListOf()
            loadLeadsList(false)
            lastPositionTabBar = position
            // CenterSmoothScroller scrolls the tapped tab into the centre of the strip. If the
            // binding is gone, a null scroller is passed to startSmoothScroll.
            val smoothScroller: RecyclerView.SmoothScroller? =
                binding?.recyclerViewInbox?.context?.let { context ->
                    CenterSmoothScroller(context)
                }
            smoothScroller?.targetPosition = position
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Sends the ABRIR_NEGOCIACAO tracking event for the negotiation of the last lead stored by
     * onCallLead. It does nothing when the fragment has no context.
     */
    fun sendTracking() {
        context?.let {
            SendCustomTracking(it, buildConstants).sendCustomtracking(
                CustomTrackingKeys.ABRIR_NEGOCIACAO.idTipoAcao, lead?.idNegociacao, null, null
            )
        }
    }

    /**
     * Dials the number when CALL_PHONE is granted and otherwise shows a permission toast. Before
     * dialing it registers a call state listener for the lead. On devices with two or more active
     * SIMs it also marks the intent with the slot of the default voice subscription.
     */
    private fun callPhoneNumber(phoneNumber: String?, lead: Registros?) {
        // The dial intent is built before the permission check, and its number format follows
        // isPhoneCallFormat, which load() sets from the international flag.
        val intent = PhoneCall.intentCallPhoneNumber(phoneNumber, model.isPhoneCallFormat)

        context?.let {
            SendCustomTracking(it, buildConstants).sendCustomtracking(
                CustomTrackingKeys.CLICAR_LIGAR.idTipoAcao, null, null, null
            )
        }
        if (context?.let {
                ContextCompat.checkSelfPermission(it, Manifest.permission.CALL_PHONE)
            } == PackageManager.PERMISSION_GRANTED) {
            telephonyManager =
                context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val manager =
                context?.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // No listener is built when the lead or its idNegociacao is null. The call still goes
            // ahead without call state tracking.
            val phoneStateListener: PhoneStateCallListener? =
                lead?.idNegociacao?.let {
                    PhoneStateCallListener(
                        requireContext(),
                        it,
                        lead,
                        buildConstants
                    )
                }
            telephonyManager?.apply {
                // From Android S the callback API replaces the deprecated listen(). A null
                // listener object is passed to listen() when there is no id. The main screen keeps
                // what is registered, so that its stopPhoneCallListener can unregister it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    listen(
                        if (phoneStateListener != null) LegacyPhoneStateListener(
                            phoneStateListener
                        ).also { (activity as? MainActivity)?.phoneStateListener = it } else null,
                        PhoneStateListener.LISTEN_CALL_STATE
                    )
                } else {
                    phoneStateListener?.let { phoneListener ->
                        context?.mainExecutor?.let { it1 ->
                            telephonyManager?.registerTelephonyCallback(
                                it1, phoneListener.PhoneCallback().also { (activity as? MainActivity)?.phoneCallback = it }
                            )
                        }
                    }
                }
            }
            // Dual-SIM branch: it runs only with at least two active subscriptions, and single-SIM
            // devices dial with the plain intent.
            if (manager.activeSubscriptionInfoCount >= 2) {
                val defaultDataId = SubscriptionManager.getDefaultVoiceSubscriptionId()
                var simSlotIndex = 0
                // getDefaultVoiceSubscriptionId returns -1 when no default voice SIM is set. In
                // that case the loop leaves the slot of the last subscription in the list.
                // Example: SIMs in slots 0 and 1 with no default gives slot 1.
                if (defaultDataId != -1) {
                    simSlotIndex = manager.getActiveSubscriptionInfo(defaultDataId).simSlotIndex
                } else {
                    manager.activeSubscriptionInfoList.forEach { item ->
                        simSlotIndex = manager.getActiveSubscriptionInfo(item.subscriptionId).simSlotIndex
                    }
                }
                intent.apply {
                    putExtra("com.android.phone.force.slot", true)
                    putExtra("Cdma_Supp", true)
                }
                // The same slot index is written under every extra name in simSlotName, next to
                // the two force flags above.
                simSlotName.forEach { item ->
                    intent.putExtra(item, simSlotIndex)
                }
                // The phone account is picked by its position in callCapablePhoneAccounts, matched
                // to the slot index. getOrNull leaves the extra unset when there are fewer
                // accounts than the index.
                val callPhoneAccountHandles = (context?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).callCapablePhoneAccounts
                val simCardPhoneAccountHandle = callPhoneAccountHandles.getOrNull(simSlotIndex)
                simCardPhoneAccountHandle?.let { intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", it) }
            }
            startActivity(intent)
        } else {
            toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
        }
    }

    /**
     * Resolved on each access through the host's IDrawerManager, and null when the host does not
     * implement it.
     */
    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()

    override fun getToolbarId(): Int? {
        return R.id.toolbar
    }

    override fun getToolbarTitle(): Int? {
        return R.string.text_negociations
    }

    override fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.leadscrm, menu)
    }

    /**
     * Builds the screen: it stores deeplink arguments, picks the starting inbox, sets up both
     * lists and their observers, then starts the inbox, icon, lead and user data loads. Observers
     * are registered before any request is sent, so the first results have a receiver.
     */
    override fun load() {
        // International accounts turn off isPhoneCallFormat, which decides how callPhoneNumber
        // formats the number.
        internationalModel?.internationalFlags?.isInternational?.let {
            model.isPhoneCallFormat = !it
        }

        // Any arguments bundle overwrites the response status filter. A missing "status" reads as
        // 0. The key text is stored only for WAITING_RESPONSE and is an empty string otherwise.
        // loadInbox and loadLeadsList read the stored value back as respostaStatus and
        // filterResponseStatus.
        arguments?.also { bundle ->
            context?.let { context ->
                val answer = bundle.getInt("status")

                var responseKey = ""

                if (answer == DeeplinkUtils.CRMResponseStatus.WAITING_RESPONSE.status) {
                    responseKey =
                        context.getString(R.string.waiting_response)
                }

                SharedPreferencesUtil.getInstance(context).save(
                    "br.com.brabeza.revendedor.lead-status_response_value",
                    answer.toString()
                )
                SharedPreferencesUtil.getInstance(context).save(
                    "br.com.brabeza.revendedor.lead-status_response_key",
                    responseKey
                )
            }
        }

        leadsList = mutableListOf()

        // The inbox arguments are removed after reading, so a later load() on the same fragment
        // keeps the current inbox instead of applying them again.
        val inboxCode = arguments?.getInt("inboxCode") ?: 0
        val inboxName = arguments?.getString("inboxName") ?: "Nova proposta"
        arguments?.remove("inboxCode")
        arguments?.remove("inboxName")

        // The current inbox is replaced when there is none yet or an explicit non-zero code
        // arrived. Example: no arguments and inbox 4 already chosen keeps inbox 4 on a reload.
        if (currentInbox == null || inboxCode != 0) {
            currentInbox = InboxModel().apply {
                this.code = inboxCode
                this.name = inboxName
            }
        }

        binding?.recyclerViewInbox?.visibility = View.VISIBLE

        binding?.recyclerViewInbox?.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding?.recyclerViewInbox?.layoutManager = linearLayoutManager

        inboxesAdapter = context?.applicationContext?.let {
            InboxesCRMAdapter(it, inboxesAdapterListener)
        }

        binding?.recyclerViewInbox?.adapter = inboxesAdapter

        // No item animator, so notifyDataSetChanged on the strip redraws tabs without change
        // animations.
        binding?.recyclerViewInbox?.itemAnimator = null

        leadsAdapter = LeadsCRMAdapter(
            this, internationalModel, SetupLeadsAdapterListener(this)
        )

        binding?.activityRecyclerView?.addOnScrollListener(scrollListener)
        binding?.activityRecyclerView?.adapter = leadsAdapter
        binding?.activityRecyclerView?.layoutManager = LinearLayoutManager(context)

        // Results published on model.leads are appended to the adapter's bottom directly, without
        // going through leadsList.
        model.leads?.observeWithRedirect(viewLifecycleOwner) { leads ->
            leadsAdapter?.addOnBottom(leads?.registros.orEmpty())
        }

        model.leadsList?.observeWithRedirect(viewLifecycleOwner) { leads: LeadCRMModel? ->
            leads ?: return@observeWithRedirect run { isLoadingLeads = false; requestOpenSearchInProgress = false; stopLoadingSpinner() } // a failed request publishes null: the list stays
            // Removing before adding means a lead already in the list is moved to the end with its
            // new data instead of being listed twice. This relies on the equality of Registros.
            leadsList.removeAll(leads.registros)
            leadsList.addAll(leads.registros)
            currentInbox?.let { leadsAdapter?.setItemInbox(it, isOpenSearchActive) }
            leadsAdapter?.setItemView(leadsList, isOpenSearchActive)

            // Only a result that follows an inbox tap gets this fade, which matches the fade-out
            // in onInboxSelected.
            if (fadeInOut) {
                binding?.activityRecyclerView?.visibility = View.VISIBLE
                val animation =
                    AlphaAnimation(0.0f, 1.0f).apply { duration = 400 }
                val set = AnimationSet(true).apply {
                    addAnimation(animation)
                }
                binding?.activityRecyclerView?.animation = set
            }

            fadeInOut = false
            // Clearing this flag re-enables scroll paging. It is also cleared when a failed
            // request publishes null.
            isLoadingLeads = false
            requestOpenSearchInProgress = false
            stopLoadingSpinner()

            // Every result then makes the list visible and fades it in over 400 ms, and sets the
            // adapter items again with the final leadsList.
            binding?.activityRecyclerView?.visibility = View.VISIBLE
            val animation =
                AlphaAnimation(0.0f, 1.0f).apply { duration = 400 }
            val set = AnimationSet(true).apply {
                addAnimation(animation)
            }
            binding?.activityRecyclerView?.animation = set

            leadsAdapter?.setItemView(leadsList, isOpenSearchActive)
        }

        // The inboxes fill the inbox strip and are stored for it (LeadsInboxDAO), which loadInbox reads.
        model.inboxes.observeWithRedirect(viewLifecycleOwner) { inboxes ->
            inboxes?.let { LeadsInboxDAO(requireContext()).apply { deleteAll(); insert(it) } }
            // The strip marks the current inbox code as selected, or 0 when there is no current
            // inbox, then redraws every tab.
            inboxes?.let { inboxesAdapter?.setItemView(it.inboxes, currentInbox?.code ?: 0); inboxesAdapter?.notifyDataSetChanged() }
        }

        // A true value from the ViewModel leaves the screen through redirectToLogin.
        model.shouldRedirectToLogin.observe(viewLifecycleOwner) { redirect ->
            if (redirect) redirectToLogin()
        }

        loadInbox()

        // Hides the Intercom launcher on this screen. Any exception, such as an uninitialised
        // client, is swallowed.
        try {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        } catch (ignored: Exception) {
        }

        placeholderHelper = PlaceholderVerticalAlign.Center

        // This may navigate away to the panel, see setupCustomMenuWrapper.
        setupCustomMenuWrapper()

        binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )

        (context as? BaseActivity)?.let {
            val iconsDB = IconsModalityDAO(context!!)

            val currentDate = Calendar.getInstance()
            val format = SimpleDateFormat(context?.getString(R.string.date_format_MM_dd_yyyy))
            val returnDate = format.format(currentDate.time)
            val dateLastUpdate =
                SharedPreferencesUtil(context!!).get(
                    "br.com.brabeza.revendedor.date_last_update_stock_filter",
                    returnDate
                )

            // Whole days between today and the stored update date, in either direction. A missing
            // preference defaults to today and gives 0. Example: a stored date nine days back
            // gives 9, which passes the limit of 7. An unparsable date also counts as 0.
            val daysUntil: Int = try {
                val date1 = format.parse(returnDate)
                val date2 = format.parse(dateLastUpdate)
                val difference = Math.abs(date1!!.time - date2!!.time)
                (difference / (24 * 60 * 60 * 1000)).toInt()
            } catch (e: ParseException) {
                Log.e(e.localizedMessage, e.message, e.cause)
                0
            }

            iconsDB.loadData()

            if (iconsDB.loadData().isEmpty() || daysUntil > 7) {
                try {
                    RetrofitApiProvider.getRetrofit(context!!, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY)
                        .create(CarProvider::class.java).iconsForModality.enqueue(
                            Utils().getAvaliableInbox(
                                context!!,
                                it
                            )
                        )
                } catch (e: Exception) {
                    Log.e("Icones", e.message!!)
                }
            }
        }

        // The first page of leads is requested here only on a first load. When loadInbox has
        // consumed a "column" argument, the list comes from later reloads instead.
        if (firstLoad) {
            page = 1
            startLoadingSpinner()
            loadLeadsList(false)
        }
        
        // Runs after the lead request, so for group roles the placeholder can still hide the list
        // that the request will fill.
        setupUserData()

        (context as? BaseActivity)?.also {
            it.versionAppDialog(it)

            // Checks Google Play services. A user-resolvable error opens Google's dialog with
            // request code 9000, any other error is only logged, and both paths then show the long
            // toast.
            val googleAvailability = GoogleApiAvailability.getInstance()
            val errorCode = context?.let { googleAvailability.isGooglePlayServicesAvailable(it) }

            if (errorCode == null || errorCode != ConnectionResult.SUCCESS) {
                if (errorCode != null && googleAvailability.isUserResolvableError(errorCode)) {
                    val errorDialog = googleAvailability.getErrorDialog(this, errorCode, 9000)
                    errorDialog?.show()
                } else
                    Log.i(LeadsCRMFragment::class.java.simpleName, "Dispositivo não suportado.")

                Toast.makeText(context, R.string.message_play_services, Toast.LENGTH_LONG).show()
            }
        }

        // The spinner is started and stopped around a single synchronous onClick, so it is visible
        // only while that call runs.
        binding?.icFluxoDeLoja?.setOnClickListener {
            startLoadingSpinner()
            LeadsCRMFragmentLambda2(this, 0).onClick(it)
            stopLoadingSpinner()
        }

        // The keyboard is hidden before leaving, so it does not stay open on the panel screen.
        binding?.selectStoreNegociation?.setOnClickListener {
            binding?.selectStoreNegociation?.let { it1 -> closeConnectedOnKeyboard(it1) }
            navigateToPanel()
        }
    }

    /**
     * Uses the tapped view's window token. It does nothing when there is no context or no input
     * method service.
     */
    private fun closeConnectedOnKeyboard(view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The panel, where the store group is picked (the placeholder's button). */
    private fun navigateToPanel() {
        findNavController().navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse("webmotorspj://cockpit/panel")).build())
    }

    /**
     * Requests the inbox counters with the current filter preferences, and also applies a "column"
     * argument and the first fill of the strip. The result arrives in the model.inboxes observer,
     * which stores it and redraws the strip.
     */
    fun loadInbox() {
        // The numeric filters go through Integer.parseInt, so a stored non-numeric value throws
        // NumberFormatException. The defaults 0 and -1 are used when a key was never saved.
        val leadType = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.lead-filter-lead_type",
                "0"
            )
        )

        val rated = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.lead-filter-rated",
                "-1"
            )
        )

        val dataInicio =
            SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datainicio", "")
        val dataFim =
            SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datafim", "")
        val idUsuarioFiltro = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.vendedores",
                "0"
            )
        )
        val origemDeleadKey = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.origem-de-lead",
                "0"
            )
        )

        val leadTypeKey = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.lead-status_response_value",
                "-1"
            )
        )

        val subchannelKey = Integer.parseInt(
            SharedPreferencesUtil.getInstance(requireContext()).get(
                "br.com.brabeza.revendedor.lead-subchannel_key",
                "-1"
            )
        )

        val inboxShData = arrayListOf<InboxModel>()
        val inboxes = LeadsInboxDAO(requireContext()).loadData()
        // "column" picks the inbox either by numeric code or by name compared in lower kebab case,
        // and falls back to code 0 when nothing matches. It is not removed from arguments, so
        // every later call selects it again.
        val filterValueBundle = arguments?.getString("column")

        if (filterValueBundle != null) {
            firstLoad = false
            fadeInOut = false
            val currentValue = InboxModel()

            val currentInboxCode = when (filterValueBundle.toDoubleOrNull() != null) {
                true -> Integer.parseInt(filterValueBundle)
                false -> {
                    inboxes.inboxes.find {
                        it.name.lowerKebabCase() == filterValueBundle
                            .lowerKebabCase()
                    }?.code ?: 0
                }
            }
            currentValue.code = currentInboxCode
            currentInbox = currentValue
        }

        // The first call fills the strip from the inboxes stored by the earlier observer run, so
        // tabs show before the network answers.
        if (firstLoadInbox) {
            for (i in 0 until inboxes.inboxes.size) {
                inboxShData.add(inboxes.inboxes[i])
            }
            binding?.recyclerViewInbox?.visibility = View.VISIBLE
            binding?.recyclerViewInbox?.adapter = inboxesAdapter
            currentInbox?.let { inboxesAdapter?.setItemView(inboxes.inboxes, it.code) }
            inboxesAdapter?.notifyDataSetChanged()
            firstLoadInbox = false
            currentInbox?.also {
                // The strip is scrolled to position code - 1, treating inbox codes as 1-based
                // positions. Example: inbox code 3 scrolls to position 2.
                linearLayoutManager.scrollToPosition(it.code - 1)
            }
        }

        // Request body for the inbox counters. Every value comes from the preferences read above.
        val jsonObject: HashMap<String, Any> = hashMapOf(
            "dataInicio" to dataInicio,
            "idUsuarioFiltro" to idUsuarioFiltro,
            "idCanal" to origemDeleadKey,
            "dataFim" to dataFim,
            "temperaturaLead" to rated,
            "tipoLead" to leadType,
            "respostaStatus" to leadTypeKey,
            "idSubCanal" to subchannelKey
        )

        // The provider is rebuilt on every call from the CRM legacy base URL, and is null when the
        // fragment has no context.
        leadsCRMProvider =
            context?.let {
                RetrofitApiProvider.getRetrofit(
                    it,
                    buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                    true
                )
                    .create(LeadsCRMProvider::class.java)
            }

        // Nothing is requested when the fragment is detached from its activity.
        activity?.also {
            model.requestInboxes(leadsCRMProvider?.getInbox(jsonObject), it)
        }
    }

    /**
     * Requests a page of leads for currentInbox using the filter preferences, and records those
     * same values in filterBundle. The result reaches the leadsList observer, which clears
     * isLoadingLeads.
     */
    private fun loadLeadsList(isOpenSearch: Boolean) {
        isLoadingLeads = true
        // The period preference is what gets sent as filterLeadType. The lead type preference read
        // below only goes into filterBundle.
        val period = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.lead-filter-period",
            "0"
        )

        val dateStart =
            SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datainicio", "")

        val dateEnd =
            SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.datafim", "")
        val vendedores = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.vendedores",
            "0"
        )
        val originLead = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.origem-de-lead",
            "0"
        )
        val filterLeadType = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.lead-filter-lead_type",
            "0"
        )
        val filterRated = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.lead-filter-rated",
            "-1"
        )
        val filterResponseStatus = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.lead-status_response_value",
            "-1"
        )
        val filterSubchannel = SharedPreferencesUtil.getInstance(requireContext()).get(
            "br.com.brabeza.revendedor.lead-subchannel_key",
            "-1"
        )

        filterBundle.putString("dataInicio", dateStart)
        filterBundle.putString("dataFim", dateEnd)
        filterBundle.putString("idUsuarioFiltro", vendedores)
        filterBundle.putString("origem", originLead)
        filterBundle.putString("id_lead_type", filterLeadType)
        filterBundle.putString("id_score", filterRated)
        filterBundle.putString("responseStatus", filterResponseStatus)
        filterBundle.putString("subchannelKey", filterSubchannel)

        // Inbox code 0 is sent as 1, so a default inbox requests the first column. Example: the
        // "inboxCode" argument missing in load() gives code 0, which becomes 1 here.
        if (currentInbox?.code == 0) {
            currentInbox?.code = 1
        }

        if (isOpenSearch) {
            // Reload everything loaded so far in a single page
            val offset = page * qtyToLoad
            currentInbox?.also { inbox ->
                context?.let {

                    model.requestLeadsList(
                        currentInbox = inbox,
                        quantity = offset,
                        dateStart = dateStart,
                        dateEnd = dateEnd,
                        usersFilter = vendedores.toInt(),
                        filterLead = originLead.toInt(),
                        idSubChannel = filterSubchannel.toInt(),
                        filterLeadType = period.toInt(),
                        page = 1,
                        filterResponseStatus = filterResponseStatus.toInt(),
                        BASE_URL = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                        it
                    )
                }
            }
        } else {
            // A normal load asks for qtyToLoad leads of the current page. No request is made
            // without a current inbox or a context.
            currentInbox?.also {
                context?.let { context ->

                    model.requestLeadsList(
                        currentInbox = it,
                        quantity = qtyToLoad,
                        dateStart = dateStart,
                        dateEnd = dateEnd,
                        usersFilter = vendedores.toInt(),
                        filterLead = originLead.toInt(),
                        idSubChannel = filterSubchannel.toInt(),
                        filterLeadType = period.toInt(),
                        page = page,
                        filterResponseStatus = filterResponseStatus.toInt(),
                        BASE_URL = buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                        context = context
                    )
                }
            }
        }
    }

    /**
     * Requests an open search page of qtyToLoad at the current page. The flag set first keeps
     * scrollListener from asking again until the observer clears it.
     */
    private fun loadOpenSearch() {
        requestOpenSearchInProgress = true
        context?.let { context ->
            model.requestOpenSearch(
                context,
                qtyToLoad,
                page,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
            )
        }
    }

    /**
     * Reloads according to the screen that returned. 100 is an inbox choice, 102 the filter screen
     * and 2 a lead refresh, and any other OK result reloads the current mode. Request 9 (schedule)
     * and result codes 2 and 15 are checked on their own afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The list returns to the top only when a different inbox came back. leadsList is
            // kept, so the observer merges the new inbox's page into it.
            if (requestCode == 100) {
                val convertedObject: InboxModel? = Gson().fromJson(
                    data?.getStringExtra("INBOX"),
                    InboxModel::class.java
                )

                val current = currentInbox
                if (current != null && current != convertedObject!!) {
                    binding?.activityRecyclerView?.scrollToPosition(0)
                }
                currentInbox = convertedObject
                loadLeadsList(false)
                binding?.activitySwipeRefreshLayout?.isRefreshing = true
            } else if (requestCode == 102) {
                val convertedObject: InboxModel? = Gson().fromJson(
                    data?.getStringExtra("INBOX"),
                    InboxModel::class.java
                )
                currentInbox = convertedObject

                leadsList = mutableListOf()
                loadInbox()
                loadLeadsList(false)
                binding?.activitySwipeRefreshLayout?.isRefreshing = true
            } else if (requestCode == 2 && data != null) {
                refreshLeadsCRM()
            } else {
                binding?.activitySwipeRefreshLayout?.isRefreshing = true
                if (isOpenSearchActive) {
                    leadsList = mutableListOf()
                    loadOpenSearch()
                    loadInbox()
                } else {
                    leadsList = mutableListOf()
                    reloadLeads(true)
                    loadInbox()
                }
            }
        }
        // The schedule screen result is handled for any result code. The refresh is posted 3 s
        // later, and refreshLeadsCRM waits another 3 s, so the reload starts about 6 s after
        // returning.
        if (requestCode == 9 && data != null) {
            binding?.activitySwipeRefreshLayout?.isRefreshing = true

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    refreshFragment()
                },
                3000
            )
        }

        // Result codes 2 and 15 are checked apart from the request code. Since RESULT_OK is -1, a
        // result of 2 never also enters the OK branch above.
        when (resultCode) {
            2 -> {
                setupDrawerActionBar(true)
                setupCustomMenuWrapper()
                setupUserData()
                loadLeadsList(false)

                binding?.activitySwipeRefreshLayout?.isRefreshing = true
            }
            // Result 15 clears Glide's caches through BaseActivity before redrawing the user data.
            15 -> {
                (activity as? BaseActivity)?.also {
                    BaseActivity.clearGlideCaches(it)
                }
                setupUserData()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    /**
     * Keeps the lead and number for the permission retry and asks for the call and contact
     * permissions. It dials at once when CALL_PHONE or READ_PHONE_STATE is already granted, and
     * saves the contact when WRITE_CONTACTS is granted.
     */
    override fun onCallLead(
        lead: Registros,
        phoneToCall: String,
        userName: String,
        userEmail: String
    ) {
        this.lead = lead
        this.phoneToCall = phoneToCall

        // Permission answers come back in onRequestPermissionsResult, which tries the call again
        // with the stored lead and number.
        PermissionVerifier.checkAndAskForCallAndSaveContactPermission(activity)

        if (ContextCompat
                .checkSelfPermission(activity!!, Manifest.permission.CALL_PHONE)
            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            this.callPhoneNumber(phoneToCall, lead)
        }
        if (ContextCompat
                .checkSelfPermission(activity!!, Manifest.permission.WRITE_CONTACTS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            activity?.let {
                SendCustomTracking(it, buildConstants).sendCustomtracking(
                    CustomTrackingKeys.SALVAR_CONTATO.idTipoAcao, null, null, null
                )
            }
            // The contact is saved with the lead's name, email and the number being called.
            ExternalAccess.addContact(
                activity?.baseContext,
                userEmail,
                phoneToCall,
                userName
            )
        }
    }

    /**
     * Leaving search restores the inbox strip, resets paging and reloads the counters and page 1
     * of the current inbox.
     */
    override fun onCloseSearch() {
        searchVisible = false
        binding?.activityRecyclerView?.scrollToPosition(0)
        lastLeadsQty = 0
        isOpenSearchActive = false
        page = 1
        minimumHiddenItemsBeforeLoading = 10
        leadsList = mutableListOf()
        binding?.recyclerViewInbox?.visibility = View.VISIBLE
        binding?.activityLeadsSubHeader?.visibility = View.GONE
        loadInbox()
        reloadLeads(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives from here on. Callers use it through safe calls, so code that runs
        // without a view does nothing to the UI.
        binding = FragmentLeadsCrmBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding?.root
    }

    /**
     * Stores the query and resets paging and scroll position. It sends no request itself, and
     * onQueryTextSubmit calls loadOpenSearch afterwards.
     */
    override fun onDoSearch(query: String) {
        context?.let {

            SharedPreferencesUtil.getInstance(it).save(
                "br.com.brabeza.revendedor.lead-text-filter",
                query
            )
        }
        page = 1
        minimumHiddenItemsBeforeLoading = 10
        binding?.activityRecyclerView?.scrollToPosition(0)
    }

    override fun onOpenSearch() {
        lastLeadsQty = 0
        searchVisible = true
    }

    /**
     * While the search bar is open, any menu item closes it and restores the normal list the same
     * way onCloseSearch does, and the item's own action is skipped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isSearching) {
            forceCloseSearchBar()
            searchVisible = false
            isOpenSearchActive = false
            page = 1
            minimumHiddenItemsBeforeLoading = 10
            leadsList = mutableListOf()
            binding?.recyclerViewInbox?.visibility = View.VISIBLE
            binding?.activityLeadsSubHeader?.visibility = View.GONE
            loadInbox()
            reloadLeads(false)
            return true
        }

        return when (item.itemId) {
            R.id.action_leads_filter -> {

                context?.let {
                    SendCustomTracking(it, buildConstants).sendCustomtracking(
                        CustomTrackingKeys.FILTRAR_POR.idTipoAcao, null, null, null
                    )
                }
                // The filter screen gets the current inbox as JSON and the last sent filters. Its
                // result comes back as request 102.
                val intent = Intent(context, FilterCRMActivity::class.java)
                intent.putExtra("INBOX", Gson().toJson(currentInbox))
                intent.putExtra("lastFilter", filterBundle)
                startActivityForResult(intent, 102)
                true
            }
            // The item is consumed without any action here.
            R.id.action_offer_search -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Switches to open search mode, stores the query, clears the list and requests page 1 of
     * search results. Returning false leaves the event to the SearchView as well.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        context?.let {
            SendCustomTracking(it, buildConstants).sendCustomtracking(
                CustomTrackingKeys.REALIZAR_BUSCA_ABERTA.idTipoAcao, 0, 0, query
            )
        }

        page = 1
        minimumHiddenItemsBeforeLoading = 10
        isOpenSearchActive = true
        onDoSearch(query)

        if (query != context?.let {
                SharedPreferencesUtil.getInstance(it).get(
                    "br.com.brabeza.revendedor.lead-text-filter",
                    ""
                )
            }) {
            binding?.activityRecyclerView?.scrollToPosition(0)
            lastLeadsQty = 0
        }

        context?.let {
            SharedPreferencesUtil.getInstance(it).save(
                "br.com.brabeza.revendedor.lead-text-filter",
                query
            )
        }
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        leadsList = mutableListOf()
        loadOpenSearch()
        return false
    }

    /**
     * Handles each answered permission. CALL_PHONE retries the stored call, or shows a toast when
     * neither phone permission is granted. A denied WRITE_CONTACTS only shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissions.forEach { permission ->
            when (permission) {
                Manifest.permission.CALL_PHONE -> {
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        this.callPhoneNumber(phoneToCall, lead)
                    } else toast(getString(R.string.activity_lead_details_userinfo_callphone_auth_needed))
                }
                Manifest.permission.WRITE_CONTACTS -> {
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.WRITE_CONTACTS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) toast(getString(R.string.activity_lead_details_userinfo_write_contact_phone_auth_needed))
                }
            }
        }
    }

    /**
     * Opens scheduling for the negotiation with a slide animation. Request code 9 makes
     * onActivityResult refresh the list after a delay.
     */
    override fun onScheduleLead(id: Int) {
        context?.let {
            SendCustomTracking(it, buildConstants).sendCustomtracking(
                CustomTrackingKeys.CLICAR_AGENDAR.idTipoAcao, id, null, null
            )
        }
        val intent = Intent(context, ScheduleCRMActivity::class.java)
        intent.putExtra("NegociationId", id)
        startActivityForResult(
            intent,
            9,
            ActivityOptions.makeCustomAnimation(
                context, R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }

    override fun refreshFragment() {
        refreshLeadsCRM()
    }

    /**
     * Shows the refresh indicator at once and reloads counters and page 1 after 3 s. page and the
     * scroll threshold are left as they are.
     */
    private fun refreshLeadsCRM() {
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        Handler(Looper.getMainLooper()).postDelayed(
            {
                leadsList = mutableListOf<Registros>()
                leadsList.clear()
                loadInbox()
                loadLeadsList(false)
            }, 3000
        )
    }

    /**
     * Shows the refresh indicator, then loads the current page in normal mode or everything loaded
     * so far in open search mode.
     */
    fun reloadLeads(isOpenSearch: Boolean) {
        binding?.activitySwipeRefreshLayout?.isRefreshing = true
        loadLeadsList(isOpenSearch)
    }

    /**
     * Replaces the SearchView close button's click handling so that it only sets
     * isSearchingFiltered and page 1, without reloading. It does nothing when there is no
     * searchView.
     */
    override fun reloadOnCloseSearch() {
        val searchView = searchView ?: return
        val searchCloseButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchCloseButton.setOnClickListener {
            isSearchingFiltered = true
            page = 1
        }
    }

    private fun setupCustomMenuWrapper() {

        // Value of the third-partner CRM flag, or null without a context.
        val isTemplateView = with(context) {
            if (this != null) {
                SharedPreferencesUtil.getInstance(this).get(
                    "br.com.brabeza.revendedor.third-partner-crm",
                    "0"
                )
            } else {
                null
            }
        }
        // True when the stored user's CRM product has a CRM_SMART or CRM_SMART_PLUS plan. It is
        // false when there is no context or no stored user data.
        val isSmartProduct = context?.let {
            UserData.getUserDataModel(BrabezaSharedPreferences(it))?.products?.first {
                it.idProduct == DataUser.Product.CRM.value
            }?.plans?.any {
                it.idPlan == DataUser.CRMPlan.CRM_SMART.value ||
                    it.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value
            }
        } ?: false

        // A third-partner account without a Smart plan is sent to the panel deep link instead of
        // this list.
        if (isTemplateView == "1" && !isSmartProduct) {
            val uri = Uri.parse("webmotorspj://cockpit/panel")
            val request = NavDeepLinkRequest.Builder
                .fromUri(uri)
                .build()
            findNavController().navigate(
                request,
                null,
                null
            )
        }
    }

    /**
     * Sends the "notificacaoAguardandoResposta" event to Firebase and UXCam through the UXCam
     * listener, but only when the screen was opened from a notification for the waiting-response
     * CRM deeplink.
     */
    override fun setupNotificationTracking() {
        if ((navIntent?.hasExtra("cameFromNotification") == true)
            && (navIntent?.dataString == DeeplinkUtils.DEEPLINK_CRM_WAITING_RESPONSE)
        ) {
            UXCamUtils.addListener({
                sendTrackEvent(
                    "notificacaoAguardandoResposta",
                    BrabeZaCustomProperties.Builder(),
                    listOf(
                        BrabezaTracking.TrackingService.FIREBASE,
                        BrabezaTracking.TrackingService.UXCAM
                    )
                )
            })
        }
    }

    /**
     * Roles 1 and 11 must pick a store group first. While the stored store name is still the
     * all-stores text, which is also the default when none was saved, the placeholder is shown and
     * the list is hidden. Every other role always sees the list.
     */
    private fun setupUserData() {
        val sharedPreferencesUtil = context?.let { SharedPreferencesUtil(it) }
        val userData =
            UserDataLocal(sharedPreferencesUtil)
        val storefilter = sharedPreferencesUtil?.get(
            "br.com.brabeza.revendedor.grupo-vision.store-name",
            getString(R.string.txt_all_store)
        )

        if (userData.role == 1 || userData.role == 11) {
            if (storefilter == getString(R.string.txt_all_store)) {
                stopLoadingSpinner()
                binding?.placeholderSelectGroup?.visibility = View.VISIBLE
                binding?.coordinatorLayout?.visibility = View.GONE
                binding?.activityRecyclerView?.visibility = View.GONE
            } else {
                binding?.placeholderSelectGroup?.visibility = View.GONE
                binding?.coordinatorLayout?.visibility = View.VISIBLE
                binding?.activityRecyclerView?.visibility = View.VISIBLE
            }
        } else {
            binding?.placeholderSelectGroup?.visibility = View.GONE
            binding?.coordinatorLayout?.visibility = View.VISIBLE
            binding?.activityRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun shouldUseSearchableInfo() {
    }
}
