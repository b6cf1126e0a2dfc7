/*
 * Drives the photo step of a vehicle-inclusion flow. It shows a gallery of photo URLs and lets the
 * user open the image editor, skip the step, or save and move on. load() settles whether the stock
 * is Brazilian and then runs setup(), which wires the buttons, the step indicator and the gallery.
 * The photos come from the editor's returned back-stack state or from the navigation arguments,
 * and what is shown depends on vehicleResult once it emits. Saving goes through
 * showBottomSheetOrNext and then nextStep. On success it moves to the video or market-reference
 * step, or, when editing, back up.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeGalleryBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeGalleryViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.ImageModel.State
import br.com.brabeza.design.imageeditor.model.ImageModel.Status
import br.com.brabeza.design.imageeditor.view.CropperView
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import javax.inject.Inject

/**
 * Implements CropperView.ClickProvider so that the gallery can report a tapped item through
 * provideClick.
 */
class IncludeGalleryFragment : BaseFragment(), CropperView.ClickProvider {
    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access, so viewModelFactory must already be injected by then; the instance is
     * scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[IncludeGalleryViewModel::class.java]
    }
    /**
     * Kept on the fragment rather than cleared with the view, so onCreateView hands back the same
     * hierarchy when the view is recreated.
     */
    var binding: FragmentIncludeGalleryBinding? = null
    val args: IncludeGalleryFragmentArgs by navArgs()

    /**
     * A null isStockBrazil means the flag is not resolved yet. If the international flags are also
     * missing, setup() does not run at all on this call. Example: isInternational true stores
     * isStockBrazil false, and later calls go straight to setup().
     */
    override fun load() {
        if (viewModel.isStockBrazil == null) {
            val isInternational = internationalModel?.internationalFlags?.isInternational
            if (isInternational != null) {
                viewModel.isStockBrazil = !isInternational

                setup()
            }
        } else {
            setup()
        }
    }

    /**
     * The first image whose status is not DEFAULT opens the sheet and the return ends the scan, so
     * a tap shows at most one sheet. An empty list, or one with every image DEFAULT, goes straight
     * to nextStep.
     */
    private fun showBottomSheetOrNext() {
        for (image in viewModel.images) {
            if (image.status != Status.DEFAULT) {
                BottomSheetDialog().apply {
                    message = this@IncludeGalleryFragment.getString(R.string.include_gallery_bottom_sheet_message)
                    firstActionText = this@IncludeGalleryFragment.getString(R.string.include_gallery_btn_review)
                    secondActionText = this@IncludeGalleryFragment.getString(R.string.include_gallery_btn_cancel)
                    // Review reopens the editor with each image's resultUrl, falling back to its
                    // url when resultUrl is null.
                    onFirstAction = {
                        this@IncludeGalleryFragment.findNavController().navigate(
                            IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeImageEditorFragment(
                                viewModel.images.map { it.resultUrl ?: it.url }.toTypedArray(),
                                args.vehicleId,
                                args.isEdit
                            )
                        )
                    }
                    // Cancel goes ahead with the save despite the flagged images.
                    onSecondAction = { nextStep() }
                }.show(parentFragmentManager, null)

                return
            }
        }

        nextStep()
    }

    /**
     * The observer is attached before saveVehicle() is called, so the save result cannot arrive
     * unobserved.
     */
    fun nextStep() {
        viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
        viewModel.saveVehicleModel.value = null
        viewModel.saveVehicleModel.observeWithRedirect(
            viewLifecycleOwner
        ) {
            // The observer is removed before navigating, so a later save emission cannot fire
            // navigation a second time from a destination that has already changed. A result
            // left over from an earlier save was cleared above. In edit mode it only navigates up.
            if (it != null) {
                viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
                // Only an explicit false for isStockBrazil leads to the video step; both true and
                // null lead to the market-reference step.
                if (!args.isEdit) {
                    findNavController().navigate(
                        if (viewModel.isStockBrazil == false)
                            IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeVideoFragment(
                                args.vehicleId,
                                false
                            )
                        else IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(
                            args.vehicleId,
                            false
                        )
                    )
                } else {
                    findNavController().navigateUp()
                }
            }
        }
        viewModel.saveVehicle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and without attaching, and only when no binding exists yet.
        binding = binding ?: FragmentIncludeGalleryBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_include_gallery,
                null,
                false
            )
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title depends on whether the screen is in edit or create mode.
        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.toolbar?.setTitle(
            if (!args.isEdit) R.string.include_title_toolbar
            else R.string.include_title_toolbar_edit
        )

        // The callback is tied to the view's lifecycle. Back always goes up
        // the nav graph, even while a bottom sheet flow is in progress.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    /**
     * A model that is not an Int falls back to 0 as the position passed to the editor, along with
     * the full URL list built the same way as in the review action.
     */
    override fun provideClick(model: Any) {
        findNavController().navigate(
            IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeImageEditorFragment(
                viewModel.images.map { it.resultUrl ?: it.url }.toTypedArray(),
                args.vehicleId,
                args.isEdit,
                model as? Int ?: 0
            )
        )
    }

    /**
     * The default properties are written into the given builder first. Then each non-null
     * vehicleResult adds one ID entry and one name entry per characteristic and sends the screen
     * under this class's simple name; the screenName argument is not used. Example: two
     * characteristics are indexed 1 and 2.
     */
    override fun sendTrackScreen(screenName: String?, properties: BrabeZaCustomProperties.Builder) {
        AdobeTrackingUtils.getDefaultProperties(
            AdobeTrackingUtils.DefaultProperties(
                FRAGMENT_CATEGORY,
                FRAGMENT_TITLE,
                FRAGMENT_PATH
            ),
            properties
        )

        viewModel.vehicleResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // apply mutates the same builder that was passed in, so a later emission writes
                // into it again rather than into a fresh one.
                val customProperties = properties.apply {
                    it.characteristics?.forEachIndexed { index, feature ->
                        val numberIndex = index + 1
                        putPropertyByIndex(
                            AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_FEATURES_ITEM_ID_KEY,
                            feature.id.toString(),
                            numberIndex
                        )
                        putPropertyByIndex(
                            AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_FEATURES_ITEM_NAME_KEY,
                            feature.description,
                            numberIndex
                        )
                    }
                }

                super.sendTrackScreen(this::class.java.simpleName, customProperties)
            }
        }
    }

    fun setup() {
        // The step indicator appears only in create mode, and only once a non-null vehicle has
        // arrived.
        if (!args.isEdit) {
            viewModel.vehicleResult.observeWithRedirect(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    // Checked in order: any non-Brazilian stock gives 8 to 6 whatever the vehicle
                    // type; a Brazilian car gives 7 to 6; everything else gives 6 to 5. The pair's
                    // first and second values go to steps.create.
                    val steps = when {
                        viewModel.isStockBrazil == false -> 8 to 6
                        it.type?.id == VehicleType.CAR.type -> 7 to 6
                        else -> 6 to 5
                    }

                    binding?.steps?.create(steps.first, steps.second)
                    binding?.steps?.visibility = View.VISIBLE
                }
            }
        } else {
            binding?.steps?.visibility = View.GONE
        }

        // In create mode, skip navigates on without saving. In edit mode it saves through
        // nextStep. The tracking event is sent in both cases.
        binding?.btnSkip?.setOnClickListener {
            if (!args.isEdit) findNavController().navigate(
                if (viewModel.isStockBrazil == false)
                    IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeVideoFragment(
                        args.vehicleId,
                        false
                    )
                else IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(
                    args.vehicleId,
                    false
                )
            ) else nextStep()

            sendTrackEvent(
                "maisTarde",
                BrabeZaCustomProperties.Builder().also { builder ->
                    AdobeTrackingUtils.getDefaultProperties(
                        AdobeTrackingUtils.DefaultProperties(
                            FRAGMENT_CATEGORY,
                            FRAGMENT_TITLE,
                            FRAGMENT_PATH
                        ),
                        builder
                    )
                }
            )
        }

        binding?.btnAddPhotos?.setOnClickListener {
            findNavController().navigate(
                IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeImageEditorFragment(
                    null,
                    args.vehicleId,
                    args.isEdit
                )
            )
        }

        // A null value for btnNext leaves the Next button disabled.
        viewModel.btnNext.observeWithRedirect(
            viewLifecycleOwner
        ) { binding?.btnNext?.isEnabled = it ?: false }
        binding?.btnNext?.setOnClickListener { showBottomSheetOrNext() }
        binding?.btnEditAddPhotos?.setOnClickListener {
            findNavController().navigate(
                IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeImageEditorFragment(
                    viewModel.images.map { it.resultUrl ?: it.url }.toTypedArray(),
                    args.vehicleId,
                    args.isEdit
                )
            )
        }

        // The same Next button reads as save when editing and as the normal continue label when
        // creating.
        if (args.isEdit) {
            binding?.btnNext?.setText(R.string.btn_save_text)
        } else {
            binding?.btnNext?.setText(R.string.initial_manual_btn_text)
        }

        // The photos that the image editor handed back take the place of the ones the screen
        // opened with.
        val images = findNavController().currentBackStackEntry?.savedStateHandle
            ?.get<Array<String>>("KEY_RETURN_PHOTOS") ?: args.images

        // Having photos swaps the empty-state buttons for the gallery and Next; Skip and Add
        // Photos are hidden.
        if (
            !images.isNullOrEmpty()
        ) {
            binding?.rvGallery?.setClickListener(this)
            binding?.rvGallery?.setImagesByUrl(
                ArrayList<Any>().apply {
                    // Each URL starts as a LOADING item, and its list index becomes its position.
                    images.forEachIndexed { index, url ->
                        add(ImageModel(url, index, url, State.NONE, Status.LOADING, 0))
                    }
                }
            )

            if (args.isEdit) {
                binding?.btnEditAddPhotos?.visibility = View.VISIBLE
            } else {
                binding?.btnEditAddPhotos?.visibility = View.GONE
            }
            binding?.rvGallery?.visibility = View.VISIBLE
            binding?.btnNext?.visibility = View.VISIBLE
            binding?.btnSkip?.visibility = View.GONE
            binding?.btnAddPhotos?.visibility = View.GONE

            // The gallery's final content waits for a non-null vehicle; uploadResult is observed
            // only from that point on.
            viewModel.vehicleResult.observeWithRedirect(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    viewModel.uploadResult.observeWithRedirect(
                        viewLifecycleOwner
                    ) { pair ->
                        if (pair != null) {
                            // pair.first and a copy of pair.second are passed to the gallery's
                            // reorder.
                            binding?.rvGallery?.reorder(pair.first, ArrayList(pair.second))
                        }
                    }

                    // A pending photo update clears the flag and stores the vehicle, then uploads
                    // the photos rebuilt from the current URLs.
                    if (it.photosUpdate) {
                        // Clear the pending flag and store the vehicle before re-uploading its photos
                        viewModel.vehicleModel?.photosUpdate = false
                        viewModel.vehicleModel?.let {
                            vehicleModel ->
                            viewModel.addVehicleInteractor.saveVehicle(vehicleModel)
                        }
                        viewModel.images = images.mapIndexed { index, url -> PhotoUploadModel(url, index) }.toCollection(ArrayList())
                        // The upload list is built and sent off the main thread. Each entry's
                        // resultUrl falls back to its url, and its index is taken from its
                        // position.
                        appExecutors.diskIO.execute {
                            val imagesUpload = viewModel.images.map {
                                image ->
                                PhotoUploadModel(
                                    resultUrl = image.resultUrl ?: image.url,
                                    index = image.position,
                                    url = image.url,
                                    status = image.status
                                )
                            }

                            viewModel.uploadImages(imagesUpload)
                        }
                    } else {
                        // Images already in the view model, for example from an earlier pass, are
                        // shown as they are. Next is enabled only when none of them is LOADING;
                        // with three images and one still loading, Next stays disabled.
                        if (viewModel.images.isNotEmpty()) {
                            binding?.rvGallery?.setImagesByUrl(ArrayList(viewModel.images))
                            viewModel.btnNext.value = !viewModel.images.any { image ->
                                image.status == Status.LOADING
                            }
                        } else {
                            // With nothing held yet, each URL becomes a DEFAULT item whose
                            // resultUrl is the URL itself, so Next is enabled at once.
                            viewModel.images = (
                                images.mapIndexed { index, url ->
                                    PhotoUploadModel(url, index, resultUrl = url, status = Status.DEFAULT)
                                } ?: mutableListOf()
                                ).toCollection(ArrayList())
                            binding?.rvGallery?.setImagesByUrl(ArrayList(viewModel.images))
                            binding?.btnNext?.isEnabled = true
                        }
                    }
                }
            }
        } else {
            // With no photos, every vehicleResult emission resets the gallery to an empty list.
            viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner) {
                binding?.rvGallery?.setImagesByUrl(ArrayList())
            }
        }

        // Assigned only after every observer above is attached, so any emission that follows from
        // it reaches them.
        viewModel.vehicleId.value = args.vehicleId
    }

    companion object {
        /**
         * Category, title and path used as default tracking properties for both the screen view
         * and the skip event.
         */
        private const val FRAGMENT_CATEGORY = "inclusao-de-veiculo"
        private const val FRAGMENT_TITLE = "cockpit-inclusao-de-veiculo"
        private const val FRAGMENT_PATH = "/brabeza/cockpit/inclusao-de-veiculo/inclusao-de-fotos"
    }
}
