/*
 * Base fragment for one tab of a paged vehicle list; a subclass supplies the ListVehicleViewModel
 * and the shared ConsultViewPagerViewModel is scoped to the activity, so every tab there shares
 * its filter, refresh, layout and order state. load() wires everything: it builds the adapter
 * once, observes the tab's list, loading, error and empty data, and attaches touch and paging
 * listeners. Data flows from viewModel.vehicleList into the adapter, while errors, offline state
 * and empty results swap the list for a placeholder. Loading is shown by one of two observers, a
 * full-screen spinner until the first data arrives and the swipe indicator after that.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.PlaceholderModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.databinding.FragmentListConsultVehiclesBinding
import br.com.brabeza.cockpit.stock.view.adapter.ConsultVehiclesListAdapter
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

import java.net.ConnectException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

abstract class ConsultListVehicleFragment : BaseFragment() {

    /**
     * These three counters are rewritten by PagingScrollListener on every downward scroll and only
     * read there.
     */
    var totalItemCount = 0
    var visibleItemCount = 0
    var pastVisibleItems = 0
    /**
     * Set when a filter reset or a cleared list is seen; recyclerViewItemsAnimation clears it, so
     * the drop-in animation runs once per reset and new inserts scroll to the top meanwhile.
     */
    var isAnimationLoading = false
    var cardVehicleAdapter: ConsultVehiclesListAdapter? = null
    /**
     * Kept across view recreation: onCreateView reuses it when non-null, so the same inflated
     * hierarchy and its adapter come back after returning to this fragment.
     */
    var binding: FragmentListConsultVehiclesBinding? = null
    val modelViewPager: ConsultViewPagerViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ConsultViewPagerViewModel::class.java]
    }
    /**
     * Spinner observer for the first load; replaced by swipeLoaderObserver as soon as list data
     * arrives.
     */
    val initialLoaderObserver = LoadingObserver(this, 0)
    val swipeLoaderObserver = SwipeLoaderObserver()
    /**
     * Both listeners are single instances so load() can remove and re-add the same object and
     * never register duplicates when it runs again.
     */
    private val touchScrollListener = TouchScrollListener(this)
    private val pagingScrollListener = PagingScrollListener(this)
    var drawerManager: IDrawerManager? = null

    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtil

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding =
                FragmentListConsultVehiclesBinding.inflate(inflater, container, false)
        }
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition until the list's parent is about to draw (see the end of
        // load), or for at most 3000 ms.
        postponeEnterTransition(3000, TimeUnit.MILLISECONDS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun load() {

        // The saved layout type defaults to "card", which gives two columns; any other stored
        // value gives one.
        if (sharedPreferencesUtils.get("br.com.brabeza.revendedor.layout_type_list_consult", "card") == "card")
            setRecyclerView(2)
        else
            setRecyclerView(1)


        // After a filter reset only the swipe indicator is used; otherwise the spinner observer is
        // added only when loading has no active observer at all, so repeated load() calls do not
        // stack it.
        if (viewModel.resetFilter) {
            viewModel.loading.observeWithRedirect(viewLifecycleOwner, swipeLoaderObserver)
        } else {
            if (!viewModel.loading.hasActiveObservers()) {
                viewModel.loading.observeWithRedirect(viewLifecycleOwner, initialLoaderObserver)
            }
        }
        binding?.activitySwipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.activitySwipeRefreshLayout?.setColorSchemeResources(
            com.torritec.sdk.R.color.colorPrimary,
            R.color.colorPrimaryDark
        )

        // A refresh event is consumed by setting it back to null, so re-observing after view
        // recreation does not refetch. It restarts paging at page 1 and nulls vehicleList, which
        // hits the null branch below and clears the adapter and arms the animation before the new
        // fetch.
        modelViewPager.refresh.observeWithRedirect(viewLifecycleOwner) {
            it?.let {
                modelViewPager.refresh.value = null // consumed
                viewModel.hasNext = true
                viewModel.pageIndex = 1
                viewModel.memoryListVehicle = null
                viewModel.vehicleList.value = null
                viewModel.getList(modelViewPager.filter)
                if (this.parentFragment is ConsultVehicleViewPagerFragment) {
                    (this.parentFragment as ConsultVehicleViewPagerFragment).searchView?.setQuery(
                        null,
                        false
                    )
                    (this.parentFragment as ConsultVehicleViewPagerFragment).searchView?.onActionViewCollapsed()
                    (this.parentFragment as ConsultVehicleViewPagerFragment).searchView?.setBackgroundResource(0)

                }
            }
        }
        // Drives the list: non-null data fills the adapter and hides placeholders, while null
        // clears it.
        viewModel.vehicleList.observeWithRedirect(viewLifecycleOwner) {
            if (it != null) {

                if (viewModel.resetFilter) {
                    isAnimationLoading = true
                    viewModel.resetFilter = false
                }

                if (isAnimationLoading)
                    recyclerViewItemsAnimation()

                // The count text falls back to 0 when totalItems is null.
                binding?.tvQtyVehicles?.text =
                    getString(R.string.stock_list_qty).format(it.totalItems ?: 0L)

                // A copy is passed so the adapter receives a fresh list instance on every update.
                cardVehicleAdapter?.submitList(it.items?.toList())

                binding?.activitySwipeRefreshLayout?.isRefreshing = false

                // From here on loading only stops the swipe indicator, so later pages never show
                // the full-screen spinner.
                viewModel.loading.removeObserver(initialLoaderObserver)
                viewModel.loading.observeWithRedirect(viewLifecycleOwner, swipeLoaderObserver)

                binding?.errorPlaceholder?.root?.visibility = View.GONE
                binding?.clErrorPlaceHolder?.visibility = View.GONE
                binding?.recyclerConsultVehicleList?.visibility = View.VISIBLE

                // The list was just made visible, but a zero total replaces it with the type 2 "no
                // results" placeholder.
                if ((it.totalItems ?: 0L) == 0L) {
                    setupPlaceholder(
                        PlaceholderModel(
                            getString(com.torritec.sdk.R.string.no_results_found),
                            getString(R.string.no_results_found_sub_title),
                            2
                        )
                    )
                }
            } else {
                cardVehicleAdapter?.submitList(null)
                isAnimationLoading = true
            }
        }
        // Errors are consumed by nulling the value. A ConnectException shows the offline
        // placeholder (type 1), while any other error only shows a snackbar and leaves the current
        // list in place.
        viewModel.error.observeWithRedirect(viewLifecycleOwner) {
            if (it != null) {
                viewModel.error.value = null
                if (it.throwable is ConnectException) {
                    setupPlaceholder(
                        PlaceholderModel(
                            getString(R.string.placeholder_internet_title),
                            getString(R.string.placeholder_internet_text),
                            1
                        )
                    )
                } else {
                    Utils.snackBarMessage(
                        getString(R.string.error_generic),
                        binding?.root as? ViewGroup
                    )
                }
                binding?.activitySwipeRefreshLayout?.isRefreshing = false
            }
        }
        // A non-null empty signal shows the no-stock placeholder through EmptyObserver place 0.
        viewModel.empty.observeWithRedirect(viewLifecycleOwner, EmptyObserver(this, 0))

        binding?.recyclerConsultVehicleList?.removeOnItemTouchListener(touchScrollListener)
        binding?.recyclerConsultVehicleList?.addOnItemTouchListener(touchScrollListener)

        binding?.recyclerConsultVehicleList?.removeOnScrollListener(pagingScrollListener)
        binding?.recyclerConsultVehicleList?.addOnScrollListener(pagingScrollListener)
        // layoutApply switches between card and list columns via StepsObserver place 0, and
        // reordering reuses the full-screen spinner.
        modelViewPager.layoutApply.observeWithRedirect(viewLifecycleOwner, StepsObserver(this, 0))
        modelViewPager.orderLoading.observeWithRedirect(viewLifecycleOwner, initialLoaderObserver)
        modelViewPager.filtersApply.observeWithRedirect(viewLifecycleOwner) {
            if (it != null) {
                // a search, an order or a tab's type lists again from the first page
                viewModel.search(modelViewPager.filter)
            }
        }
        // Fetches only when no list is cached. Car tabs start from the shared filter, other types
        // from an empty one.
        if (viewModel.vehicleList.value == null) {
            if (viewModel.getType() == VehicleType.CAR.type.toInt())
                viewModel.getList(modelViewPager.filter)
            else
                viewModel.getList(LinkedHashMap())
        }
        (view?.parent as? ViewGroup)?.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    /**
     * Records the first visible position from the current manager before it is replaced;
     * GridLayoutManager extends LinearLayoutManager, so the cast works. It then rebinds every item
     * for the new column count and scrolls back, so item 10 at the top in two columns stays at the
     * top in one.
     */
    fun changeLayoutDisplay(spamCount: Int) {
        cardVehicleAdapter?.lineQty = spamCount

        val firstVisibleItemPosition =
            (binding?.recyclerConsultVehicleList?.layoutManager as? LinearLayoutManager?)?.findFirstVisibleItemPosition()

        binding?.recyclerConsultVehicleList?.layoutManager = GridLayoutManager(context, spamCount)
        binding?.recyclerConsultVehicleList?.adapter?.run {
            notifyItemRangeChanged(0, itemCount)
        }

        binding?.recyclerConsultVehicleList?.layoutManager?.scrollToPosition(
            (firstVisibleItemPosition ?: 0)
        )
    }

    /**
     * When connected, it drops the spinner observer, clears the shared filter so the refetch is
     * unfiltered, and fires the shared refresh that the observer in load handles. When offline, it
     * stops the indicator, shows a zero count and the offline placeholder.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        val connManager = requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        connManager.activeNetworkInfo.takeIf { it != null && it.isConnected }?.let {
            viewModel.loading.removeObserver(initialLoaderObserver)
            modelViewPager.filter.clear()
            modelViewPager.refresh()
            viewModel.loading.observeWithRedirect(viewLifecycleOwner, swipeLoaderObserver)
        } ?: kotlin.run {
            binding?.activitySwipeRefreshLayout?.isRefreshing = false
            binding?.tvQtyVehicles?.text =
                getString(R.string.stock_list_qty).format(0)
            setupPlaceholder(
                PlaceholderModel(
                    getString(R.string.placeholder_internet_title),
                    getString(R.string.placeholder_internet_text),
                    1
                )
            )
        }

    }

    /**
     * Hides the list and shows the placeholder described by type: 1 offline, 2 no items with a
     * gray tint, and any other value no vehicles plus an include button wired to ClickHandler
     * place 0. An empty title hides the title view, and the parent's app bar is expanded so the
     * placeholder is in view.
     */
    fun setupPlaceholder(errorPlaceHolder: PlaceholderModel) {
        with(binding) {
            this?.errorPlaceholder?.root?.visibility = View.VISIBLE
            this?.clErrorPlaceHolder?.visibility = View.VISIBLE

            (parentFragment as? ConsultVehicleViewPagerFragment)
                ?.binding?.firstAppBar?.setExpanded(true, true)

            this?.recyclerConsultVehicleList?.visibility = View.GONE

            when (errorPlaceHolder.type) {
                1 -> {
                    this?.tvQtyVehicles?.text = null
                    this?.errorPlaceholder?.imagePlaceholder?.setImageResource(R.drawable.ic_icon_no_connection)
                    this?.wbtIncludeVehicle?.visibility = View.GONE
                }

                2 -> {
                    this?.tvQtyVehicles?.text = null
                    this?.errorPlaceholder?.imagePlaceholder?.setImageResource(R.drawable.ic_placeholder_no_items)
                    this?.errorPlaceholder?.imagePlaceholder?.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_gray_lightest
                        )
                    )
                    this?.wbtIncludeVehicle?.visibility = View.GONE
                }

                else -> {
                    this?.errorPlaceholder?.imagePlaceholder?.setImageResource(R.drawable.ic_icon_no_vehicles)
                    this?.wbtIncludeVehicle?.visibility = View.VISIBLE
                    this?.wbtIncludeVehicle?.setOnClickListener(ClickHandler(this@ConsultListVehicleFragment, 0))
                }
            }


            if (errorPlaceHolder.title.isEmpty()) {
                this?.errorPlaceholder?.titlePlaceholder?.visibility = View.GONE
            } else {
                this?.errorPlaceholder?.titlePlaceholder?.visibility = View.VISIBLE
                this?.errorPlaceholder?.titlePlaceholder?.text = errorPlaceHolder.title

            }
            this?.errorPlaceholder?.textPlaceholder?.text = errorPlaceHolder.text
        }

        // Forces one column and hands the placeholder model to the adapter with an empty list.
        setRecyclerView(1)
        cardVehicleAdapter?.apply {
            this.errorPlaceHolder = errorPlaceHolder
            submitList(null)
        }
    }

    /**
     * Null unless the host activity implements IDrawerManager, which onAttach checks.
     */
    override val drawer get() = drawerManager?.getDrawer()

    override fun getToolbarId(): Int? { return R.id.tbStock }

    override fun setupDrawerActionBar(isVisibleBackArrow: Boolean) {
        return
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (cardVehicleAdapter != null) {
            Handler(Looper.getMainLooper()).removeCallbacksAndMessages(null)
        }
    }

    override fun onResume() {
        super.onResume()
        activity as BaseActivity
    }

    /**
     * The adapter, its grid manager and data observer are created only while the RecyclerView has
     * no adapter; later calls leave layout and column count unchanged and only reassign the item
     * click handler. PREVENT_WHEN_EMPTY delays scroll-state restoration until items exist.
     */
    fun setRecyclerView(lineQty: Int) {
        if (binding?.recyclerConsultVehicleList?.adapter == null) {
            cardVehicleAdapter = ConsultVehiclesListAdapter(internationalModel)
            binding?.recyclerConsultVehicleList?.layoutManager =
                GridLayoutManager(context, lineQty)
            cardVehicleAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

            cardVehicleAdapter?.lineQty = lineQty
            binding?.recyclerConsultVehicleList?.adapter = cardVehicleAdapter
            cardVehicleAdapter?.registerAdapterDataObserver(object :
                    RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // While the reset animation is pending, inserted items are shown from the
                        // top.
                        if (isAnimationLoading) {
                            (binding?.recyclerConsultVehicleList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                0,
                                0
                            )
                        }
                        // The stock_included flag is one-shot: it is cleared right away and causes
                        // a single jump to the top.
                        if (sharedPreferencesUtils.get("br.com.brabeza.revendedor.stock_included", false)) {
                            sharedPreferencesUtils.save(
                                "br.com.brabeza.revendedor.stock_included",
                                false
                            )
                            binding?.recyclerConsultVehicleList?.scrollToPosition(0)
                        }
                        // An insert at position 0 smaller than the full list means items were
                        // added before the current ones, for example 5 new items in a 20-item
                        // list, so the view jumps to the top.
                        if (positionStart == 0) {
                            if (itemCount < (viewModel.vehicleList.value?.items?.size ?: 0)) {
                                binding?.recyclerConsultVehicleList?.scrollToPosition(0)
                            }
                        }
                    }
                })
        }

        cardVehicleAdapter = (binding?.recyclerConsultVehicleList?.adapter as ConsultVehiclesListAdapter)
        cardVehicleAdapter?.onClickListener = { vehicle, transitionModel, extras ->
            val action = ConsultVehicleViewPagerFragmentDirections.actionListVehiclesConsultFragmentToConsultVehicleDetailFragment(
                vehicle.id,
                transitionModel,
                vehicle.channelsPublished?.toTypedArray()
            )

            parentFragment?.let {
                val navController = it.findNavController()
                // Navigates only while the current destination still owns this action, so a second
                // tap after navigation has started is ignored instead of making navigate throw.
                if (navController.currentDestination?.getAction(R.id.action_listVehiclesConsultFragment_to_consultVehicleDetailFragment) != null) {
                    navController.navigate(
                        R.id.action_listVehiclesConsultFragment_to_consultVehicleDetailFragment,
                        action.arguments, null, extras
                    )
                }
            }
        }
    }

    /**
     * Empties the list and schedules the fall-down layout animation, so the next layout of
     * incoming items animates; clearing the flag keeps it to once per reset.
     */
    private fun recyclerViewItemsAnimation() {
        binding?.recyclerConsultVehicleList?.let {
            cardVehicleAdapter?.submitList(null)
            it.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    it.context,
                    R.anim.layout_animation_fall_down
                )
            it.scheduleLayoutAnimation()
            isAnimationLoading = false
        }
    }

    /**
     * Ignores the loading value and stops the swipe indicator on every change, but only once an
     * adapter exists.
     */
    inner class SwipeLoaderObserver : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (cardVehicleAdapter != null) {
                binding?.activitySwipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Supplied by each subclass; all paging, loading, error and list state is read from it.
     */
    abstract val viewModel: ListVehicleViewModel
}
