/*
 * Lets the user enter a YouTube link for a vehicle's ad, previews its thumbnail and saves the link
 * through a view model scoped to the activity. Three things check the field and call
 * loadingThumbnailYoutube: text changes, the keyboard's done or enter action, and layout passes
 * while the keyboard is hidden. loadingThumbnailYoutube loads the preview with Glide and enables
 * or disables the add button from the outcome. The toolbar's back arrow, the add button and the
 * add-later button all save, and goOn picks the next screen either once saveVehicleModel reports a
 * save or right away.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.extensions.extractYoutubeId
import br.com.brabeza.cockpit.core.utils.extensions.isYoutubeUrl
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeVideoBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeVideoViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import javax.inject.Inject

class IncludeVideoFragment : BaseFragment() {

    /**
     * Scoped to the activity, so its state outlives this fragment's view; that is why
     * onViewCreated resets urlImageYoutubeCurrent and saveVehicleModel before using them.
     */
    private val viewModel: IncludeVideoViewModel by lazy {
        ViewModelProvider(
            requireActivity(), viewModelFactory
        )[IncludeVideoViewModel::class.java]
    }
    private val args: IncludeVideoFragmentArgs by navArgs()

    /**
     * Must be injected before viewModel is first read, because the lazy delegate hands it to
     * ViewModelProvider on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: FragmentIncludeVideoBinding? = null

    /**
     * Set on the first onViewCreated so that the global layout listener and text watcher on the
     * kept binding are added once per fragment instance rather than on every view creation.
     */
    private var listenersAdded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the view is destroyed and reused when the view is created
        // again, so the layout listener and text watcher are attached only once.
        if (binding == null) {
            binding = FragmentIncludeVideoBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.toolbar?.setTitle(if (!args.isEdit) R.string.include_title_toolbar else R.string.include_title_toolbar_edit)
        // Cleared so the first loadingThumbnailYoutube call on this view reaches Glide, even when
        // the view model still holds an address from an earlier visit.
        viewModel.urlImageYoutubeCurrent = ""
        // The back arrow saves only a valid YouTube link; other text is dropped. navigateUp runs
        // on both branches without waiting for the save.
        binding?.toolbar?.setNavigationOnClickListener {
            val text = binding?.itThumbnailVideo?.getText().toString()
            if (text.isYoutubeUrl()) {
                viewModel.saveVehicle(text.extractYoutubeId().toString(), text)
            }

            findNavController().navigateUp()

        }

        // Only a new ad shows the step indicator; while editing it is hidden.
        if (!args.isEdit) {
            binding?.steps?.create(8, 7)
        } else {
            binding?.steps?.isVisible = false
        }

        // The vehicle is observed so that saveVehicle has it; the step goes on once the save has
        // stored the link (the shared view model's last save is cleared first, so that an earlier
        // visit's save does not move this one on).
        viewModel.saveVehicleModel.value = null
        viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner) {}
        viewModel.saveVehicleModel.observeWithRedirect(viewLifecycleOwner) {
            if (it != null) goOn()
        }
        viewModel.vehicleId.value = args.vehicleId
        binding?.btnAddLater?.setOnClickListener {
            val text = binding?.itThumbnailVideo?.getText().toString()
            if (text.isYoutubeUrl()) {
                viewModel.saveVehicle(text.extractYoutubeId().toString(), text)
                // Saving does not wait for a result here. Navigation happens right away on both
                // branches.
                goOn()
            } else {
                goOn()

            }
        }

        // Saves the field as it stands; moving on is left to the saveVehicleModel observer above.
        binding?.btnAddThumbnail?.setOnClickListener {
            val text = binding?.itThumbnailVideo?.getText().toString().extractYoutubeId()

            viewModel.saveVehicle(text.toString(), binding?.itThumbnailVideo?.getText().toString())

        }

        // Done or Enter checks the typed link. A YouTube URL loads the preview and clears the
        // error; anything else shows the error, hides the feedback and disables the add button.
        // event is null for plain IME actions, hence the safe call. Returning false keeps the
        // default editor handling.
        binding?.itThumbnailVideo?.getEditText()?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {

                val isYoutube = v.text.toString().isYoutubeUrl()
                if (isYoutube) {

                    loadingThumbnailYoutube(v.text.toString())
                    binding?.itThumbnailVideo?.setErrorMessage(null)

                } else {
                    binding?.itThumbnailVideo?.setErrorMessage(getString(R.string.add_video_youtube_error))
                    binding?.tvFeedBack?.visibility(false)
                    binding?.btnAddThumbnail?.isEnabled = false
                }
            }


            return@OnEditorActionListener false
        })

        if (listenersAdded) return
        listenersAdded = true

        // Runs on every layout pass of the root view, which includes the keyboard opening and
        // closing. heightDiff is the root height minus the visible frame height. With a 2000 px
        // root, a 1950 px frame gives 50 and the field is checked, while a 1100 px frame gives 900
        // and the pass is skipped. isAdded keeps getString from running after the fragment is
        // detached.
        binding?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            val fragmentView = this@IncludeVideoFragment.view
            if (fragmentView != null) {
                fragmentView.getWindowVisibleDisplayFrame(r)
                val heightDiff = fragmentView.rootView?.height?.minus((r.bottom - r.top))

                // Only react while the soft keyboard is hidden
                if ((heightDiff == null || heightDiff < 500) && isAdded) {
                    val text = binding?.itThumbnailVideo?.getText()
                    if (text != null && text.isYoutubeUrl()) {
                        loadingThumbnailYoutube(text)
                    } else {

                        // Non-empty text that is not a YouTube link shows the error and hides the
                        // thumbnail; an empty field shows the waiting message instead.
                        if (!text.isNullOrEmpty()) {
                            binding?.itThumbnailVideo?.setErrorMessage(getString(R.string.add_video_youtube_error))
                            binding?.tvFeedBack?.visibility(false)
                            binding?.btnAddThumbnail?.isEnabled = false
                            binding?.ivThumbnailVideo?.visibility(false)

                        } else {
                            binding?.itThumbnailVideo?.setErrorMessage(null)
                            binding?.tvFeedBack?.visibility(true)
                            binding?.tvFeedBack?.text = getString(R.string.add_video_youtube_waiting)
                        }

                    }
                }
            }
        }

        // Empty text clears the error and disables adding. loadingThumbnailYoutube("") makes the
        // empty field's address current, so a later valid link differs from it and is loaded, and
        // the image view it shows is hidden again on the next line. A YouTube URL enables adding
        // and shows the success text before the thumbnail has loaded. Other text changes nothing
        // here; the editor action and layout listener report that error.
        binding?.itThumbnailVideo?.doOnTextChanged { text, _, _, _ ->

            if (text != null && text.isEmpty()) {
                binding?.itThumbnailVideo?.setErrorMessage(null)
                binding?.btnAddThumbnail?.isEnabled = false
                loadingThumbnailYoutube("")

                binding?.ivThumbnailVideo?.visibility(false)
            } else {

                if (text.toString().isYoutubeUrl()) {
                    binding?.btnAddThumbnail?.isEnabled = true

                    binding?.tvFeedBack?.text = getString(R.string.add_video_youtube_sucess)
                    binding?.itThumbnailVideo?.setErrorMessage(null)
                }
            }

        }

    }

    /** A new ad of a dealer that prices in two currencies goes on to that price step; the rest go to the ad's summary. */
    private fun goOn() = findNavController().navigate(
        if (!args.isEdit && internationalModel?.fields?.isDoubleCurrency() == true)
            IncludeVideoFragmentDirections.ActionIncludeVideoFragmentToIncludeDoubleCurrencyVehicleFragment(args.vehicleId, false)
        else IncludeVideoFragmentDirections.actionNavIncludeVideoToNavVehicleManagerFragment(args.vehicleId)
    )

    private fun loadingThumbnailYoutube(url: String) {
        val imageYoutube =
            "https://i.ytimg.com/vi/${url.extractYoutubeId()}/hqdefault.jpg"

        // Shown before the early return, so a repeated call for the same link still makes the
        // image view visible.
        binding?.ivThumbnailVideo?.visibility(true)

        if (viewModel.urlImageYoutubeCurrent == imageYoutube) return

        try {
            // Stored before the load starts, so a failed load is not retried for the same address
            // until the field moves to a different one.
            viewModel.urlImageYoutubeCurrent = imageYoutube
            binding?.ivThumbnailVideo?.let {
                Glide.with(this@IncludeVideoFragment).load(imageYoutube).centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro).centerCrop()
                    .error(R.drawable.ic_sem_foto_carro).centerCrop()
                    .listener(object : RequestListener<Drawable?> {
                        // A failed load counts as an invalid link. Returning false lets Glide show
                        // the error drawable.
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                        ): Boolean {

                            binding?.itThumbnailVideo?.setErrorMessage(getString(R.string.add_video_youtube_error))
                            binding?.tvFeedBack?.visibility(false)
                            binding?.btnAddThumbnail?.isEnabled = false

                            return false
                        }

                        // A loaded thumbnail confirms the link, so adding is enabled. Returning
                        // false lets Glide put the image into the view.
                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {

                            binding?.tvFeedBack?.text =
                                getString(R.string.add_video_youtube_sucess)
                            binding?.btnAddThumbnail?.isEnabled = true

                            return false
                        }
                    }).into(it)
            }
        } catch (ex: Exception) {
            // Thumbnail loading errors are ignored
        }
    }
}
