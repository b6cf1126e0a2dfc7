/*
 * Shows a paged list of notifications for the product keys passed in the fragment arguments,
 * driven by a NotificationViewModel whose LiveData streams the fragment observes. onViewCreated
 * builds the view model's interactor from a URL and environment stored in shared preferences,
 * subscribes to the first-page, next-page, error, unread-count and loading streams, and then
 * requests the first page. Scrolling to the end asks for further pages while hasNext is true and
 * loading is false, and pull-to-refresh reloads the first page and re-enables paging. The loading
 * stream drives either a dialog loader or the swipe-refresh spinner, depending on which observer
 * is attached at the time.
 */
package br.com.brabeza.cockpit.notification.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.databinding.FragmentNotificationBinding
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository
import br.com.brabeza.cockpit.notification.interactors.NotificationInteractor
import br.com.brabeza.cockpit.notification.utils.BrabezaSharedPreferences
import br.com.brabeza.cockpit.notification.view.adapter.GalleryListAdapter
import br.com.brabeza.cockpit.notification.viewmodel.NotificationViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.loader.CockpitLoader
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.material.snackbar.Snackbar

class NotificationFragment : Fragment() {

    /**
     * Lazy so that requireContext() is only called once the fragment is attached, on first use in
     * onViewCreated.
     */
    private val brabezaSharedPreferences: BrabezaSharedPreferences by lazy {
        BrabezaSharedPreferences(requireContext())
    }

    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Kept after the view is destroyed; a non-null binding is reused, so a recreated view returns
     * the same root.
     */
    private var binding: FragmentNotificationBinding? = null
    private val loader = CockpitLoader()
    /**
     * Cleared when a next page arrives empty; while false, scrolling requests no more pages.
     */
    private var hasNext = true
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentNotificationBinding.inflate(
                inflater,
                container,
                false
            )
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keys are required, because without a "PRODUCT_KEY" string array the run branch
        // throws. They are passed as a list to every page request.
        arguments?.getStringArray("PRODUCT_KEY")?.let { itKeys ->
            notificationViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]

            // Rebuilt each time the view is created, using the base URL and environment from
            // shared preferences or their fallback defaults; valueOf throws if the stored name
            // matches no Environment constant.
            notificationViewModel.interactor = NotificationInteractor(
                NotificationRepository(
                    BrabezaNetworkProvider(requireContext()).getRetrofit(brabezaSharedPreferences.get("notification_url","https://hml.notifications.example/"))
                ),
                BrabezaNotification.Environment.valueOf(brabezaSharedPreferences.get("notification_environment","HK"))
            )

            // Each first-page result installs a new adapter, so earlier pages are discarded; an
            // empty list shows the no-items placeholder instead.
            notificationViewModel.notifications.observe(viewLifecycleOwner) {
                it?.let {
                    if (it.notifications.isNotEmpty()) {
                        binding?.clPlaceHolder?.visibility = View.GONE
                        binding?.rvNotifications?.visibility = View.VISIBLE
                        binding?.rvNotifications?.layoutManager =
                            LinearLayoutManager(requireContext())

                        binding?.rvNotifications?.apply {
                            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.layout_animation_fall_down
                            )

                            scheduleLayoutAnimation()
                        }

                        // Copied into a mutable list because later pages are appended directly to
                        // adapter.notifications.
                        binding?.rvNotifications?.adapter = GalleryListAdapter(
                            context = requireContext(),
                            notifications = it.notifications.toMutableList()
                        ) {
                            // An item whose position is 0 is opened as an implicit Intent on its
                            // url, and any failure, such as no activity handling the URI, is only
                            // printed. Other items open a bottom sheet that uses the title for
                            // both its heading and its first action text.
                            if (it.position == 0) {
                                try {
                                  val intentDl =  Intent()
                                    intentDl.data = Uri.parse(it.url)
                                    startActivity(intentDl)
                                } catch (e: Exception){
                                    e.printStackTrace()
                                }
                            } else {
                                val bottomSheetFragment = BottomSheetDialog()
                                bottomSheetFragment.title = it.title
                                bottomSheetFragment.firstActionText = it.title
                                bottomSheetFragment.show(parentFragmentManager, null)
                            }
                        }
                    } else {
                        binding?.clPlaceHolder?.visibility = View.VISIBLE
                        binding?.rvNotifications?.visibility = View.GONE
                        binding?.ivPlaceholder?.setImageResource(R.drawable.ic_placeholder_no_items)
                        binding?.tvTitlePlaceholder?.text = null
                        binding?.tvTextPlaceholder?.text = getString(R.string.placeholder_no_itens_found_text)
                    }
                }
            }

            // Appends a further page to the existing adapter and redraws the whole list.
            notificationViewModel.notificationNextPage.observe(viewLifecycleOwner) {
                it?.let {
                    if (it.notifications.isNotEmpty()) {
                        val adapter =
                            (binding?.rvNotifications?.adapter as GalleryListAdapter)
                        adapter.notifications.addAll(it.notifications)
                        adapter.notifyDataSetChanged()
                    } else {
                        // An empty page ends paging until pull-to-refresh sets hasNext back to
                        // true.
                        hasNext = false
                    }
                }
            }

            // Any error switches to the connection placeholder and shows a snackbar with the error
            // message, or a generic text when the message is null.
            notificationViewModel.error.observe(viewLifecycleOwner) {
                it?.let {
                    binding?.clPlaceHolder?.visibility = View.VISIBLE
                    binding?.rvNotifications?.visibility = View.GONE
                    binding?.ivPlaceholder?.setImageResource(R.drawable.not_found)
                    binding?.ivPlaceholder?.setImageResource(R.drawable.not_found)
                    binding?.tvTitlePlaceholder?.text = getString(R.string.placeholder_internet_title)
                    binding?.tvTextPlaceholder?.text = getString(R.string.placeholder_internet_text)

                    binding?.clNotifications?.let { layout ->
                        Snackbar.make(
                            layout,
                            it.message ?: getString(R.string.error_generic),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Requested once per view creation; the resulting count is only logged.
            notificationViewModel.getNotificationsUnreadCount()

            notificationViewModel.totalUnread.observe(viewLifecycleOwner) {
                it?.let {
                    Log.i("COUNT_NOTIFICATION", it.toString())
                }
            }

            // Clearing first keeps a reused binding from collecting one scroll listener per view
            // creation.
            binding?.rvNotifications?.clearOnScrollListeners()
            binding?.rvNotifications?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls can trigger a page request.
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                        // A null loading value counts as loading, so no page is requested before
                        // the view model has set it.
                        val needNextPage =
                            !(notificationViewModel.loading.value
                                ?: true)

                        // Fires once the last item is on screen. For example, 5 visible children
                        // starting at position 15 out of 20 items gives 20 >= 20, so the next page
                        // is requested.
                        if (needNextPage && hasNext && visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Removing every loading observer for this owner also drops
                            // initialLoader, so later loads show only the swipe spinner and not
                            // the dialog.
                            notificationViewModel.loading.removeObservers(viewLifecycleOwner)
                            notificationViewModel.nextPage(itKeys.toList())
                            notificationViewModel.loading.observe(
                                viewLifecycleOwner,
                                swipeLoader
                            )
                        }
                    }
                }
            })

            // Re-enables paging and swaps the dialog loader for the spinner before reloading the
            // first page.
            binding?.srListNotification?.setOnRefreshListener {
                hasNext = true
                notificationViewModel.loading.removeObserver(initialLoader)
                notificationViewModel.getNotifications(itKeys.toList())
                notificationViewModel.loading.observe(viewLifecycleOwner, swipeLoader)
            }

            // Attached before the first request so the dialog loader appears during the initial
            // load.
            notificationViewModel.loading.observe(viewLifecycleOwner, initialLoader)

            notificationViewModel.getNotifications(itKeys.toList())
        } ?: run {
            throw Exception("Send arrayString of Product Id by Intent")
        }
    }

    /**
     * Shows the dialog loader while loading is true and dismisses it on false or null.
     */
    private val initialLoader = Observer<Boolean?> {
        it.let {
            if (it == true) {
                loader.show(childFragmentManager, loader.tag)
            } else {
                loader.dismiss()
            }
        }
    }

    /**
     * Mirrors loading onto the swipe-refresh spinner, treating null as not refreshing.
     */
    private val swipeLoader = Observer<Boolean?> {
        it.let {
            binding?.srListNotification?.isRefreshing = it == true
        }
    }
}
