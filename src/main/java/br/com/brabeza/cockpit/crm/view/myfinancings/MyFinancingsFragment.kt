/*
 * Shows a paged list of financing leads in a RecyclerView, with buttons that open the
 * lead-creation and lead-identification screens and a store selector. load wires the views,
 * creates a fresh adapter and asks the activity-shared view model for the current page.
 * requestData registers the list and login-redirect observers only on its first call. Each
 * non-null list emission replaces the adapter's data and chooses between the list, an empty view
 * and a select-store placeholder. Scrolling down past a moving threshold requests the next page,
 * while swipe-to-refresh and a store-selection result reset paging to page 0.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.base.interfaces.IFragmentManager
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.databinding.FragmentMyFinancingsBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity
import br.com.brabeza.cockpit.crm.viewmodel.myfinancings.MyFinancingsViewModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.FragmentClickListener
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.webmotorsrevendedor.production.R

class MyFinancingsFragment : BaseFragment(), IFragmentManager {

    lateinit var model: MyFinancingsViewModel
    var binding: FragmentMyFinancingsBinding? = null

    /**
     * Set true before each page request and cleared only by a non-null list emission, so the
     * scroll listener never starts a second request while one is pending.
     */
    private var isLoadingLeads: Boolean = false
    private var observersRegistered: Boolean = false

    /**
     * Zero-based page index sent to the view model; the scroll listener increments it and
     * resetParams sets it back to 0.
     */
    private var pagina: Int = 0
    /**
     * Item position the visible range must pass before the next page is requested; it grows by
     * qtyToLoad after each request, so it goes 10, 30, 50 and so on.
     */
    private var MINIMUM_HIDDE_ITEMS_BEFORE_LOADING = 10
    private val qtyToLoad = 20

    private var leadsAdapter: MyFinancingsAdapter? = null

    private var drawerManager: IDrawerManager? = null
    /**
     * Null unless the host context implemented IDrawerManager when the fragment was attached.
     */
    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    override fun getToolbarId(): Int? = R.id.activity_myfinancing_toolbar

    override fun getToolbarTitle(): Int? = R.string.title_financing
    public override fun refreshFragment() = super.refreshFragment()

    override fun load() {
        binding?.let {
            it.icCreateLead.setOnClickListener {
                // Records the click for tracking before the lead-creation screen opens with the
                // FROM_FINANCING requester extra.
                SendCustomTracking(requireContext(), buildConstants).sendCustomtracking(
                    CustomTrackingKeys.CLICAR_CRIAR_LEAD.idTipoAcao)
                val intentMyLead =
                    Intent(requireContext(), StoreFlowCRMActivity::class.java)
                intentMyLead.putExtra("requester", "FROM_FINANCING")
                startActivity(intentMyLead)
            }

            it.icIdentifyLead.setOnClickListener {
                SendCustomTracking(requireContext(), buildConstants).sendCustomtracking(
                    CustomTrackingKeys.CLICAR_IDENTIFICAR_LEAD.idTipoAcao)
                val intentMyLead =
                    Intent(requireContext(), IdentifyLeadFinancingActivity::class.java)
                startActivity(intentMyLead)
            }
        }



        startLoadingSpinner()

        // Each load builds a new adapter, so rows from before a reset are not kept; the observer
        // fills it on the next emission.
        leadsAdapter = MyFinancingsAdapter()

        // Removing first keeps repeated load calls from stacking several copies of the same scroll
        // listener.
        binding?.activityRecyclerView?.removeOnScrollListener(scrollListener)
        binding?.activityRecyclerView?.addOnScrollListener(scrollListener)
        binding?.activityRecyclerView?.adapter = leadsAdapter
        binding?.activityRecyclerView?.layoutManager = LinearLayoutManager(requireContext())

        requestData()

        binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )
        // Opens the store list; its answer comes back through storeForResult.
        binding?.selectStoreNegociation?.setOnClickListener(FragmentClickListener(this, 1))
    }

    /**
     * Result code 2 resets paging and reruns load; code 15 clears the Glide caches. For any code,
     * the result and its data are passed on to the host activity.
     */
    val storeForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 2) {
                resetParams()
                load()
            } else if (result.resultCode == 15) {
                BaseActivity.clearGlideCaches(requireContext())
            }
            requireActivity().setResult(
                result.resultCode,
                result.data
            )
        }

    /**
     * Pulling to refresh starts again from page 0; the observer turns the refresh indicator off
     * once data arrives.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        resetParams()

        requestData(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding, so a recreated view keeps the same view objects and
        // listeners.
        binding = binding ?: FragmentMyFinancingsBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding?.root
    }

    /**
     *  Set the view model using in Activity (shared between Fragment)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, so other fragments of that activity get this same view model and
        // its data.
        model = ViewModelProvider(requireActivity())[MyFinancingsViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    private fun requestData(loadingFromRefresh: Boolean? = false) {
        // Sets the flag before the request so a scroll event during the request cannot trigger
        // another page.
        isLoadingLeads = true
        model.requestLeadsList(pagina, buildConstants, requireContext())

        if (observersRegistered) return
        observersRegistered = true
        // The observers are registered once on this owner, so one emission reaches each block
        // once.
        model.financingList.observeWithRedirect(this) {
            stopLoadingSpinner()
            var isDataLoaded = false
            // A null value skips everything below, leaves isLoadingLeads true, and ends in the
            // toast.
            model.financingList.value?.let { leadsRegisters ->
                stopLoadingSpinner()
                isDataLoaded = true

                isLoadingLeads = false

                binding?.activitySwipeRefreshLayout?.isRefreshing = false

                val controller = AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_fall_down
                )
                binding?.activityRecyclerView?.layoutAnimation = controller
                binding?.activityRecyclerView?.scheduleLayoutAnimation()

                // The adapter receives the registers of this emission in place of its old list.
                leadsAdapter?.let { adapter ->
                    adapter.financingList = leadsRegisters.registers
                    adapter.context = requireContext()
                }

                leadsAdapter?.notifyDataSetChanged()

                // An empty page undoes the increment from the scroll listener, so the next trigger
                // asks for the same page again.
                if (leadsRegisters.totalRegisters == 0) {
                    pagina--
                }

                val sharedPreferencesUtil = context?.let { SharedPreferencesUtil(it) }

                val userDataLocal = UserDataLocal(sharedPreferencesUtil)
                val userRole = userDataLocal.getRole()
                val storeName = sharedPreferencesUtil?.get(
                    "br.com.brabeza.revendedor.grupo-vision.store-name",
                    getString(R.string.txt_all_store)
                )
                // For roles 1 and 11 with the all-stores name saved (or no name saved, since that
                // text is the default), the select-store placeholder replaces the empty view.
                if (userRole == 1 || userRole == 11) {
                    if (storeName == getString(R.string.txt_all_store)) {
                        binding?.clPlaceholderSelectGroup?.visibility(true)
                        binding?.esvEmpty?.visibility(false)
                    } else {
                        binding?.clPlaceholderSelectGroup?.visibility(false)
                    }
                } else {
                    binding?.clPlaceholderSelectGroup?.visibility(false)
                }


                val leadsRegister = model.financingList.value?.registers
                // Non-empty registers override the placeholder decision; with no registers, the
                // empty view appears only if the placeholder is not already showing.
                if (leadsRegisters != null && leadsRegister != null && leadsRegister.isNotEmpty()) {
                    binding?.clPlaceholderSelectGroup?.visibility = View.GONE
                    binding?.esvEmpty?.visibility(false)
                } else if (binding?.clPlaceholderSelectGroup?.visibility != View.VISIBLE) {
                    binding?.esvEmpty?.visibility(true)
                }
            }

            if (!isDataLoaded) {
                toast(getString(R.string.items_not_loaded_try_again_later))
            }
        }

        // Redirects to login each time the view model posts true.
        model.isRedirectToLogin.observe(this) {
            if (it) {
                redirectToLogin()
            }

        }
    }

    /**
     * Restores the paging state to its start and brings back the floating menu after jumping to
     * the top of the list.
     */
    private fun resetParams() {
        MINIMUM_HIDDE_ITEMS_BEFORE_LOADING = 10
        pagina = 0
        binding?.activityRecyclerView?.scrollToPosition(0)
        binding?.fab?.showMenu(true)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val visibleCount = layoutManager.childCount
                    // Position just past the last visible row, for example first visible 5 with 6
                    // children gives 11, which passes the initial threshold of 10.
                    val total = layoutManager.findFirstVisibleItemPosition() + visibleCount
                    if (total > MINIMUM_HIDDE_ITEMS_BEFORE_LOADING && !isLoadingLeads) {
                        // With that example the page goes from 0 to 1 and the threshold becomes
                        // 30, so the next request waits until the visible range passes position
                        // 30.
                        pagina++
                        requestData()
                        MINIMUM_HIDDE_ITEMS_BEFORE_LOADING += qtyToLoad
                    }
                }
            }

            // Scrolling down hides the floating menu and scrolling up shows it again if it is
            // hidden; a zero dy changes nothing.
            if (dy > 0) {
                binding?.fab?.hideMenu(true)
            } else if (dy < 0) {
                binding?.fab?.let {
                    if (it.isMenuHidden) {
                        it.showMenu(true)
                    }
                }
            }
        }
    }
}
