/*
 * Lets the user add, view, delete and reorder a vehicle's photos, then sends the ordered list back
 * to the previous screen. The images list mixes ImageModel photos with PlaceholderModel slots and
 * is shared with the reorder strip and the cropper. New pictures come from the camera, the
 * document picker or a "KEY_RETURN_PHOTO" back-stack result, and all enter through
 * includeImageInCropperUri. Clicking a remote photo downloads it with ImageToBitmapAsyncTask;
 * saveImageUrlBitmap then stores it as a local JPEG and points the entry at that file. load has to
 * resolve isStockBrazil before setup can wire the observers and buttons.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeImageEditorBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeImageEditorViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel
import br.com.brabeza.design.imageeditor.tools.asynctask.ImageToBitmapAsyncTask
import br.com.brabeza.design.imageeditor.view.CropperView
import br.com.brabeza.design.imageeditor.view.adapter.GalleryListAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class IncludeImageEditorFragment : BaseFragment(), CropperView.ClickProvider,
    CropperView.ReorderProvider, ImageToBitmapAsyncTask.AsyncImageUrlToBitmap {

    /**
     * Kept across view recreation, because onCreateView inflates only when it is null, so every
     * use goes through safe calls.
     */
    var binding: FragmentIncludeImageEditorBinding? = null

    /**
     * Scoped to the activity, so currentPhotoPath, cameraIsOpen and isStockBrazil outlive a
     * recreated fragment; reading it before viewModelFactory is injected throws on the lateinit
     * field.
     */
    val viewModel: IncludeImageEditorViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            IncludeImageEditorViewModel::class.java
        )
    }

    val captureImageUri = "uri"

    /**
     * FileProvider authority, built in onCreate from the package name plus ".fileprovider";
     * openCamera needs it filled.
     */
    var pathProvider = ""

    val args by navArgs<IncludeImageEditorFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Creates an empty, uniquely named file such as JPEG_yyyyMMdd_HHmmss_<random>.jpg in the app's
     * external pictures folder; when that folder is null, createTempFile falls back to the default
     * temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            // The path is kept in the view model so resultCamera can find the file once the camera
            // app returns, even if this fragment was recreated.
            viewModel.currentPhotoPath = absolutePath
        }
    }

    override fun getToolbarId(): Int = R.id.toolbar

    /**
     * Index into images of the selected entry, used by delete, click and add to keep the strip and
     * cropper in step.
     */
    var images = ArrayList<Any>()
    var actualPosition = 0

    /**
     * Upper bound on photos; setup lowers it to 20 when isStockBrazil is true, and a new instance
     * starts again at 35.
     */
    var maxPhoto = 35

    val resultPick =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A multiple selection arrives in clipData and a single one in data; each uri goes
                // through includeImageInCropperUri, which ignores null and hides the add button
                // once the cap is reached.
                val clipData = result.data?.clipData
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        includeImageInCropperUri(clipData.getItemAt(index).uri)
                    }
                } else {
                    includeImageInCropperUri(result.data?.data)
                }
            }
        }

    val resultCamera =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.cameraIsOpen.value = false
            if (result.resultCode == Activity.RESULT_OK) {
                includeImageInCropperUri(Uri.fromFile(File(viewModel.currentPhotoPath)))
            }
        }

    /**
     * Opens the camera only when every requested permission was granted; any denial does nothing.
     */
    val permReqLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.all { it }) openCamera()
        }

    val permReqLauncherFile =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) pickPhoto()
        }

    /**
     * If isStockBrazil is already known in the shared view model, setup runs at once; otherwise it
     * becomes the inverse of isInternational, and when that flag chain is null setup does not run.
     */
    override fun load() {
        viewModel.isStockBrazil?.let {
            setup()
        } ?: run {
            internationalModel?.internationalFlags?.isInternational?.let {
                viewModel.isStockBrazil = !it
                setup()
            }
        }
    }

    fun setup() {
        if (viewModel.isStockBrazil == true) {
            maxPhoto = 20
        }
        // The observer is tied to the activity, so it removes itself on the first non-null vehicle
        // to keep later emissions from wiring the screen again.
        viewModel.vehicleResult.observeWithRedirect(requireActivity()) { vehicleModel ->
            vehicleModel?.let {
                viewModel.vehicleResult.removeObservers(requireActivity())
                binding?.irImageReorder?.setClickListener(this)
                binding?.irImageReorder?.setReorderListener(this)
                // The list is built from args only when empty, so coming back to this kept
                // instance keeps the user's edits; each url becomes ImageModel(url, index, url)
                // and the padded result of makeListCount replaces images when non-null.
                if (images.isEmpty()) {
                    binding?.cvImageCropper?.makeListCount(maxPhoto - 1, args.images?.mapIndexed { index, image ->
                        ImageModel(
                            image, index, image
                        )
                    }.orEmpty().toCollection(ArrayList<Any>()))?.let {
                        images = it as ArrayList<Any>
                    }
                }
                binding?.irImageReorder?.setImagesByUrl(images)

                // Selection uses actualPosition only when it is above 0; with actualPosition 0 and
                // args.position 3, item 3 is selected, scrolled to and shown through provideClick.
                if(images.first() is ImageModel) {
                    binding?.irImageReorder?.selectedItem(if (actualPosition > 0) actualPosition else args.position)
                    binding?.irImageReorder?.recyclerView?.smoothScrollToPosition(if (actualPosition > 0) actualPosition else args.position)
                    provideClick(if (actualPosition > 0) actualPosition else args.position)
                }

                if (images.size >= maxPhoto) {
                    binding?.btAddMorePhotos?.visibility = View.GONE
                }
                binding?.btAddMorePhotos?.setOnClickListener {
                    showBottomSheetQuestion()
                }

                binding?.btContinueNextStep?.setOnClickListener {
                    // the photos, in the order shown (an edited one by its edited file), go back to the gallery, which uploads them
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "KEY_RETURN_PHOTOS", images.filterIsInstance<ImageModel>().map { it.getURL() }.toTypedArray()
                    )
                    // Earlier observers are dropped first, so repeated taps do not stack several
                    // popBackStack calls.
                    viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
                    viewModel.saveVehicleModel.observeWithRedirect(
                        // the saved id comes, then a null that clears it: only the id goes back to the gallery
                        viewLifecycleOwner, Observer { if (it != null) findNavController().popBackStack() }
                    )
                    viewModel.saveVehicle()
                }
            }
        }
        // Photo handed back by another destination; the key is reset to null after use so the
        // LiveData does not add the same uri again when observed anew.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Uri>(
            "KEY_RETURN_PHOTO"
        )?.observeWithRedirect(viewLifecycleOwner) { uri ->
            if (uri != null) {
                includeImageInCropperUri(uri)
                findNavController().currentBackStackEntry?.savedStateHandle?.set<Uri>("KEY_RETURN_PHOTO", null)
            }
        }
        // A true value reopens the add-photo dialog; openCamera resets it to false.
        viewModel.takeAnotherPicture.observeWithRedirect(viewLifecycleOwner,
            Observer { if (it) showBottomSheetQuestion() })
        viewModel.vehicleId.value = args.vehicleId
    }

    /**
     * Called by ImageToBitmapAsyncTask on failure and by saveImageUrlBitmap when the file cannot
     * be written: hides the spinner and shows the empty panel with the error text.
     */
    override fun loadImageFailed() {
        binding?.pbImageLoad?.visibility = View.GONE
        hideMainPlaceholder(
            getString(R.string.include_gallery_placeholder_error_message),
            false
        )
    }

    fun showBottomSheetQuestion() {
        BottomSheetDialog(
            firstActionText = getString(R.string.btn_use_camera),
            secondActionText = getString(R.string.btn_include_galery),
            title = getString(R.string.title_add_photo),
            message = getString(R.string.question_add_photo),
            onFirstAction = {
                sendCustomTracking(CustomTrackingKeys.ESTOQUE_INCLUIR_FOTO_CAMERA.idTipoAcao)
                val hasPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkAndAskForPermissions(
                        this, permReqLauncher, arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        )
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    checkAndAskForPermissions(
                        this, permReqLauncher, arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                } else {
                    checkAndAskForPermissions(
                        this, permReqLauncher,
                        arrayOf(android.Manifest.permission.CAMERA)
                    )
                }
                if (hasPermissions && viewModel.cameraIsOpen.value == false) {
                    openCamera()
                }
            },
            onSecondAction = {
                sendCustomTracking(CustomTrackingKeys.ESTOQUE_INCLUIR_FOTO_GALERIA.idTipoAcao)
                var isAndroid12 = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isAndroid12 = true
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    )
                        pickPhoto()
                    else
                        permReqLauncherFile.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    isAndroid12 = true
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        == PackageManager.PERMISSION_GRANTED
                    )
                        pickPhoto()
                    else
                        permReqLauncherFile.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                if (!isAndroid12)
                    pickPhoto()
            },
            onCancelAction = {
            }
        ).show(
            requireActivity().supportFragmentManager, null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        // Computed before super.onCreate; requireActivity is valid because the fragment is
        // attached by this point.
        pathProvider = "${requireActivity().packageName}${".fileprovider"}"

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing drops items added elsewhere before the gallery menu is inflated; delete stays
        // hidden until a photo is selected.
        menu.clear()
        inflater.inflate(R.menu.menu_gallery, menu)
        menuOptionsVisibility(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun menuOptionsVisibility(visible: Boolean) {
        // Does nothing when binding, its menu or the item is absent.
        binding?.toolbar?.menu?.findItem(R.id.menu_delete)
            ?.isVisible = visible
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            // Reusing the binding keeps the view hierarchy, and what it shows, across back
            // navigation.
            binding = FragmentIncludeImageEditorBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setupWithNavController(findNavController())
        // The title follows args.isEdit: the edit title when true, the include title otherwise.
        binding?.toolbar?.setTitle(if (!args.isEdit) R.string.include_title_toolbar else R.string.include_title_toolbar_edit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_delete) {
            BottomSheetDialog(
                message = getString(R.string.include_gallery_delete_text),
                firstActionText = getString(R.string.include_gallery_delete_text_btn),
                secondActionText = getString(R.string.include_gallery_btn_cancel),
                onFirstAction = {
                    sendCustomTracking(
                        CustomTrackingKeys.ESTOQUE_DELETAR_FOTO.idTipoAcao
                    )
                    if (images[actualPosition] is ImageModel) {
                        images.remove(images[actualPosition])
                        binding?.irImageReorder?.setData(
                            images,
                            actualPosition
                        )
                        binding?.cvImageCropper?.makeListCount(maxPhoto - 1, images)?.let {
                            images = it as ArrayList<Any>
                        }
                        if (actualPosition > 0) actualPosition--
                        binding?.btAddMorePhotos?.visibility = View.VISIBLE
                    }
                    if (binding == null
                        || binding?.cvImageCropper == null
                        || images.none { it is ImageModel }
                    ) {
                        hideMainPlaceholder(null, false)
                        menuOptionsVisibility(false)
                        binding?.irImageReorder?.setImagesByUrl(images)
                    } else {
                        hideMainPlaceholder(null, true)
                        // isFirstItem is true when actualPosition is above 0, which keeps the
                        // look-back at actualPosition - 1 inside the list.
                        val isFirstItem = actualPosition > 0
                        val isPreviousItemPlaceholder =
                            isFirstItem && images[actualPosition - 1] is PlaceholderModel
                        if (isPreviousItemPlaceholder) {
                            actualPosition -= 1
                        }
                        // The cast expects the entry at actualPosition to be an ImageModel after
                        // the placeholder step above.
                        binding?.cvImageCropper?.setImageUri(
                            Uri.parse(
                                (images[actualPosition] as ImageModel).url
                            )
                        )
                    }
                    binding?.irImageReorder?.recyclerView?.smoothScrollToPosition(actualPosition)
                    binding?.irImageReorder?.selectedItem(actualPosition)
                    binding?.irImageReorder?.let {
                        // Refreshes the adapter from the selection to the end, because every entry
                        // after a removed one shifts.
                        it.images = images
                        (it.recyclerView.adapter as GalleryListAdapter)
                            .notifyItemRangeChanged(actualPosition, it.images.size)
                    }
                }
            ).show(requireActivity().supportFragmentManager, null)
        }
        super.onOptionsItemSelected(item)
        // Every item is reported as handled, whatever super returned.
        return true
    }

    /** True when every permission is granted; otherwise asks for the missing ones through the launcher. */
    private fun checkAndAskForPermissions(
        fragment: Fragment, launcher: ActivityResultLauncher<Array<String>>, permissions: Array<String>
    ): Boolean {
        // Returns true only when nothing is missing; the request is asynchronous, so a false
        // result means the answer arrives later in the launcher callback.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) launcher.launch(missing.toTypedArray())
        return missing.isEmpty()
    }

    fun openCamera() {
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // On IOException the error goes to Crashlytics and photoFile stays null, so no camera
            // is launched.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        photoFile?.let {
            val photoURI: Uri =
                FileProvider.getUriForFile(requireContext(), pathProvider, it)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            resultCamera.launch(intent)
        }
        viewModel.apply {
            // cameraIsOpen is set only when the camera was launched. resultCamera is what clears it.
            takeAnotherPicture.value = false
            // True only when the capture intent was actually launched.
            cameraIsOpen.value = photoFile != null
        }

    }

    fun pickPhoto() {
        val intent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        } else {
            Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
        }
        intent?.apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        resultPick.launch(Intent.createChooser(intent, "Select Picture"))
    }

    override fun provideClick(model: Any) {
        // A placeholder opens the add dialog, an Int is the clicked position, and any other type
        // is ignored.
        when (model) {
            is PlaceholderModel -> {
                showBottomSheetQuestion()
            }

            is Int -> {
                // The cropper is emptied first so the previous photo does not stay visible while
                // the next one loads.
                binding?.cvImageCropper?.setImageUri(Uri.EMPTY)
                hideMainPlaceholder(null, true)
                menuOptionsVisibility(true)

                actualPosition = model
                if ((images[model] as ImageModel).url.startsWith("http")) {
                    binding?.pbImageLoad?.visibility = View.VISIBLE
                    ImageToBitmapAsyncTask(
                        (images[actualPosition] as ImageModel).url.replace(
                            "http://",
                            "https://"
                        ), model, this
                    ).execute()
                } else {
                    // File and content uris are shown directly, with no download.
                    binding?.cvImageCropper?.visibility = View.VISIBLE
                    val uri = Uri.parse((images[model] as ImageModel).url)
                    uri?.let {
                        binding?.cvImageCropper?.setImageUri(it)
                    }
                }

            }
        }
    }

    override fun provideReorder(model: Any) {
        sendCustomTracking(CustomTrackingKeys.ESTOQUE_REORDENAR_FOTO.idTipoAcao)
    }

    override fun saveImageUrlBitmap(position: Int, bitmap: Bitmap) {
        // The file name is the URL text after its last "/". For ".../car/123.jpg" it is "123.jpg".
        // It is taken from position, the same entry whose URL is rewritten below.
        val fileName = (images[position] as ImageModel).url.substring(
            (images[position] as ImageModel).url.lastIndexOf("/") + 1
        )

        binding?.cvImageCropper?.let {
            // The folder is created on first use when getExternalFilesDir returns one that does
            // not exist yet.
            val folder: File? =
                requireContext().getExternalFilesDir("/ExampleDealerApp")
            if (folder != null && !folder.exists())
                folder.mkdirs()
            val file = File(folder, fileName)
            // An older file with the same name is removed so a new download fully replaces it.
            if (file.exists())
                file.delete()
            try {
                file.createNewFile()
                val fileOutPutStream = FileOutputStream(file)
                try {
                    // JPEG at quality 90; the inner finally closes the stream even when compress
                    // or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutPutStream)
                    fileOutPutStream.flush()
                } finally {
                    fileOutPutStream.close()
                }
            } catch (e: Exception) {
                // Returning here skips the url rewrite, so the entry keeps its remote url and the
                // next click downloads it again.
                e.printStackTrace()
                loadImageFailed()
                return
            }
            // From now on the entry points to the local file, so a later click takes the local
            // branch and KEY_RETURN_PHOTOS sends the file uri.
            it.setImageUri(file.toUri())
            (images[position] as ImageModel).url = Uri.fromFile(file).toString()
            // Registers the file with the media scanner, with no completion callback.
            MediaScannerConnection.scanFile(
                requireContext(), arrayOf<String>(file.toString()),
                arrayOf<String>(file.name),
                null
            )
            it.makeListCount(19, images)
            actualPosition = position
        }

        // actualPosition equals position only when the cropper block above ran; otherwise it keeps
        // the earlier selection.
        val uri = Uri.parse((images[actualPosition] as ImageModel).url)
        hideMainPlaceholder(null, true)
        binding?.pbImageLoad?.visibility = View.GONE
        binding?.cvImageCropper?.visibility = View.VISIBLE
        uri?.let {
            binding?.cvImageCropper?.setImageUri(it)
        }
    }

    fun includeImageInCropperUri(uri: Uri?) {
        // Adds only while the cropper exists and CropperView.imageListSize(images) is below
        // maxPhoto; otherwise the add button is hidden and the uri is dropped.
        if (binding?.cvImageCropper?.let { CropperView.imageListSize(images) }
                ?.let { it < maxPhoto } == true) {
            uri?.let {
                binding?.cvImageCropper?.setImageUri(it)

                // The index passed is lastIndex before the add, so with 4 entries the new photo
                // gets index 3 while it lands at position 4.
                images.add(
                    ImageModel(
                        it.toString(), images.lastIndex, it.toString()
                    )
                )

                // If makeListCount returns null, images becomes an empty list.
                images =
                    binding?.cvImageCropper?.makeListCount(maxPhoto - 1, images)
                        ?.let { list -> list as ArrayList<Any> }
                        ?: arrayListOf<Any>()

                // The strip is told to reorder using the selection from before this add.
                binding?.irImageReorder?.reorder(actualPosition, images)

                // Selection moves to imageListSize(images) minus 1, so a count of 5 selects index
                // 4.
                actualPosition =
                    binding?.cvImageCropper?.let { CropperView.imageListSize(images) }?.minus(1) ?: actualPosition

                hideMainPlaceholder(null, true)
                menuOptionsVisibility(true)

                binding?.irImageReorder?.setImagesByUrl(images)
                binding?.irImageReorder?.selectedItem(actualPosition)
                binding?.irImageReorder?.recyclerView?.smoothScrollToPosition(actualPosition)
            }
        } else {
            binding?.btAddMorePhotos?.visibility = View.GONE
        }

    }

    fun hideMainPlaceholder(message: String?, isFromImage: Boolean) {
        // true shows the cropper and hides the empty panel; INVISIBLE keeps each view's layout
        // space, so the screen does not jump.
        if (isFromImage) {
            binding?.lnNoImageToEdit?.visibility = View.INVISIBLE
            binding?.cvImageCropper?.visibility = View.VISIBLE
        } else {
            // A null message falls back to the default placeholder error text.
            message?.let {
                binding?.tvErrorMessage?.text = it
            } ?: kotlin.run {
                binding?.tvErrorMessage?.setText(R.string.include_gallery_placeholder_error)
            }
            binding?.lnNoImageToEdit?.visibility = View.VISIBLE
            binding?.cvImageCropper?.visibility = View.INVISIBLE
        }
    }
}
