/*
 * Builds the Compose screen for assembling a vehicle's photo set: a gallery with thumbnails and
 * drag reordering, a reorder hint, a footer with continue and add buttons, and a bottom sheet
 * offering camera or gallery. The screen never stores the image list itself: every addition, edit
 * or reorder builds a new list and passes it to onSetImageList, usually followed by onSelectItem,
 * so the caller owns the list and recomposes this screen with it. A local showBottomSheet flag
 * controls the sheet; three different actions set it, and only a dismiss clears it. The camera
 * path saves a FileProvider URI on the view model before launching, and asks for CAMERA permission
 * first if needed. The gallery path picks a single or multiple picker from how many slots remain
 * under imageLimit.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeImageEditorViewModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryActionButton
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryImageModel
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryWithThumbnails
import br.com.brabeza.design.imageeditor.view.compose.extensions.createNewPhotoFile
import br.com.brabeza.design.imageeditor.view.compose.state.rememberDragDropState
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Hint row shown under the gallery telling the user that images can be reordered by dragging; it
 * is stateless and takes no input.
 */
@Composable
fun DragAndDropInformation() {
    // Bottom padding is zero so the hint sits directly above the footer, while the other three
    // sides keep the design-system spacing.
    Row(
        modifier = Modifier
            .padding(
                start = WMTheme.dimens.dsSpacing4xSmall,
                top = WMTheme.dimens.dsSpacing4xSmall,
                end = WMTheme.dimens.dsSpacing4xSmall,
                bottom = 0.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it; a null
        // contentDescription treats the icon as decorative, since the text beside it carries the
        // meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_icon_reorder),
            tint = Color.Unspecified,
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacingNano))

        WMText(
            text = stringResource(id = R.string.include_gallery_reorder_placeholder),
            style = WMTheme.typography.androidBodyRegularSmall,
            color = WMTheme.colors.dsColorsNeutralLowMedium
        )
    }
}

/**
 * Thin wrapper around the design-system sheet with camera as the primary action and gallery as the
 * secondary one. Whether the sheet is shown at all is decided by the caller; this function only
 * forwards the three callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncludeVehicleImagesBottomSheet(
    state: SheetState,
    onDismissBottomSheet: () -> Unit,
    onClickAddFromCamera: () -> Unit,
    onClickAddFromGallery: () -> Unit,
) {
    // The trailing content lambda is empty, so the sheet shows only its title and the two buttons.
    WMBottomSheet(
        state = state,
        title = BottomSheetTitle(title = stringResource(id = R.string.title_add_photo)),
        primaryButton = BottomSheetButton.contained(
            text = stringResource(id = R.string.btn_use_camera),
            onClickListener = onClickAddFromCamera
        ),
        secondaryButton = BottomSheetButton.text(
            text = stringResource(R.string.btn_include_galery),
            onClickListener = onClickAddFromGallery
        ),
        onDismissRequest = onDismissBottomSheet
    ) {}
}

/**
 * Footer placed inside the screen's Column; being a ColumnScope extension is what lets it use
 * weight. Continue reports the current images as URL strings, and add-more asks the caller to open
 * the sheet.
 */
@Composable
fun ColumnScope.IncludeVehicleImagesFooter(
    imageList: List<WMGalleryImageModel>,
    addMorePhotosButtonEnabled: Boolean,
    onClickContinue: (images: List<String>) -> Unit,
    onClickAddMorePhotos: (Boolean) -> Unit
) {
    // weight(1f) makes the footer take all vertical space left after the gallery and the hint.
    Column(
        modifier = Modifier
            .padding(WMTheme.dimens.dsSpacing4xSmall)
            .weight(1f),
        verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
        horizontalAlignment = Alignment.Start
    ) {
        // This weighted Spacer absorbs the footer's free space, so both buttons are pushed to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        WMButtonCompose(
            text = stringResource(id = R.string.initial_manual_btn_text),
            paddingValues = PaddingValues(WMTheme.dimens.dsSpacingNano),
            onClickListener = {
                onClickContinue.let {
                    // Only photoUrl is passed on, in the current list order, so a drag reorder is
                    // reflected in the order of the strings. An empty list yields an empty result
                    // rather than blocking the click.
                    val images = imageList.map { item -> item.photoUrl }
                    it.invoke(images)
                }
            }
        )

        // Disabled once the list reaches imageLimit. It always passes true, so the caller's lambda
        // can only open the sheet, never close it.
        WMButtonCompose(
            type = WMButton.Type.TYPE_TEXT,
            text = stringResource(id = R.string.include_gallery_btn_add_photos),
            enabled = addMorePhotosButtonEnabled,
            paddingValues = PaddingValues(WMTheme.dimens.dsSpacingNano),
            onClickListener = { onClickAddMorePhotos(true) }
        )
    }
}

/**
 * Main screen. imageList, selectedItem and actionButton come from the caller, and changes go back
 * out through the callbacks. vehicleType selects the placeholder set, and viewModel holds the
 * pending camera URI so that it outlives the activity-result round trip.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun IncludeVehicleImagesScreen(
    viewModel: IncludeImageEditorViewModel,
    imageList: List<WMGalleryImageModel>,
    imageLimit: Int,
    vehicleType: Long,
    selectedItem: WMGalleryImageModel?,
    actionButton: WMGalleryActionButton,
    onActionButton: ((WMGalleryActionButton) -> Unit)?,
    onSetImageList: (List<WMGalleryImageModel>) -> Unit,
    onSelectItem: (WMGalleryImageModel) -> Unit,
    onDragReorder: (Int, Int) -> Unit,
    onClickContinue: (List<String>) -> Unit
) {

    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()

    // Sheet visibility is set by the add-image action, by tapping a broken-photo placeholder and
    // by the add-more button; only onDismissBottomSheet resets it.
    val showBottomSheet = remember { mutableStateOf(false) }

    // Read once per composition. The camera and permission callbacks below use this captured
    // value, not a fresh read of the view model.
    val currentPhotoUri = viewModel.currentPhotoUri

    /*
    * Drag and Drop State
    * */
    val lazyListState = rememberLazyListState()
    // The drag state reports moves only as a pair of indices; the caller's onDragReorder is
    // expected to produce and push the reordered list.
    val dragDropState =
        rememberDragDropState(lazyListState = lazyListState) { fromIndex, toIndex ->
            onDragReorder.invoke(
                fromIndex,
                toIndex
            )
        }


    /*
    * Launcher a camera
    * */
    val launcherCamera = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { result ->
            if (result) {
                // TakePicture writes to the URI it was given and returns only a boolean, so the
                // stored URI is the photo's address. The new photo is appended at the end and then
                // selected.
                currentPhotoUri?.let {
                    val newItemList = imageList.toMutableList()
                    newItemList.add(WMGalleryImageModel(photoUrl = it.toString()))
                    onSetImageList.invoke(newItemList)
                    onSelectItem.invoke(newItemList.last())
                }
            }
        }
    )

    /*
     * Launcher a galery
     * */
    val launcherGallery = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { result ->
            result?.let {
                // A null result means the picker was cancelled, and nothing changes. Otherwise the
                // image is appended and becomes the selected item.
                val newItemList = imageList.toMutableList()
                newItemList.add(WMGalleryImageModel(photoUrl = it.toString()))
                onSetImageList.invoke(newItemList)
                onSelectItem.invoke(newItemList.last())
            }
        }
    )

    /*
    * Launcher select multiple images
    * */
    val maxItems = (imageLimit - imageList.size).let {
        // PickMultipleVisualMedia only accepts maxItems greater than one, so the remaining-slot
        // count is raised to at least 2. For example, with limit 20 and 19 images the gap is 1 and
        // becomes 2, but onClickAddFromGallery then uses the single picker, so the raised value is
        // never shown to the user.
        if (it < 2) {
            2
        } else {
            it
        }
    }
    // With limit 20 and 15 images, maxItems is 5, so the picker itself stops the user from going
    // over the limit.
    val launcherMultipleGallery = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(
            maxItems = maxItems
        ),
        onResult = { uriList ->
            if (uriList.isNotEmpty()) {
                // Picked URIs are appended in the order the picker returns them; an empty list
                // (cancel) leaves the images untouched.
                val newItemList = imageList.toMutableList()
                newItemList.addAll(uriList.map { WMGalleryImageModel(photoUrl = it.toString()) })
                onSetImageList.invoke(newItemList)

                // The last picked image becomes the selected one, matching the single-add paths.
                onSelectItem.invoke(newItemList.last())
            }
        }
    )

    /*
    * Verifica a necessidade de solicitar alguma permissão
    * */
    val permission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                // After the permission is granted, the camera is launched with the URI captured at
                // composition; if that value is null, nothing is launched.
                currentPhotoUri?.let { launcherCamera.launch(it) }
            } else {
                // A denied permission only shows a short toast; the sheet stays open so the user
                // can pick the gallery instead.
                Toast.makeText(
                    context,
                    context.getString(R.string.camera_permission_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    )

    Scaffold {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Placeholder images shown for each vehicle type
            val placeholderList = if (vehicleType == VehicleType.MOTORCYCLE.type) {
                // Motorcycle placeholders: 14 drawables, used by the gallery as default images for
                // slots that have no photo yet.
                listOf(
                    R.drawable.moto_placeholder_01,
                    R.drawable.moto_placeholder_02,
                    R.drawable.moto_placeholder_03,
                    R.drawable.moto_placeholder_04,
                    R.drawable.moto_placeholder_05,
                    R.drawable.moto_placeholder_06,
                    R.drawable.moto_placeholder_07,
                    R.drawable.moto_placeholder_08,
                    R.drawable.moto_placeholder_09,
                    R.drawable.moto_placeholder_10,
                    R.drawable.moto_placeholder_11,
                    R.drawable.moto_placeholder_12,
                    R.drawable.moto_placeholder_13,
                    R.drawable.moto_placeholder_14,
                )
            } else {
                // Any vehicleType other than motorcycle falls into this set of 14 drawables.
                listOf(
                    R.drawable.v1_diagonal_frontal,
                    R.drawable.v2_lateral_direita,
                    R.drawable.v3_diagonal_traseira,
                    R.drawable.v4_traseira,
                    R.drawable.v5_diagonal_traseira,
                    R.drawable.v6_lateral_esquerda,
                    R.drawable.v7_diagonal_frontal,
                    R.drawable.v8_frontal,
                    R.drawable.v9_interna_motorista,
                    R.drawable.v10_interna,
                    R.drawable.v11_interna_passageiro,
                    R.drawable.v12_interna_banco_traseiro_esquerdo,
                    R.drawable.v13_interna_banco_traseiro,
                    R.drawable.v14_interna_banco_traseiro_esquerdo,
                )
            }

            // The gallery receives both the list and onSetImageList, so it can also change the
            // list itself; the selection and save callbacks below keep the caller's selection in
            // sync.
            WMGalleryWithThumbnails(
                imageList = imageList,
                imageContextState = context,
                imagesLimit = imageLimit,
                defaultImages = placeholderList,
                actionButton = actionButton,
                lazyListState = lazyListState,
                dragDropState = dragDropState,
                onSetImageList = onSetImageList,
                selectedItem = selectedItem,
                photoErrorPlaceholder = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clickable {
                                // Tapping a photo that failed to load opens the same add-photo
                                // sheet as the add button, so the user can add a new image in its
                                // place.
                                showBottomSheet.value = true
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_broken_gallery),
                            contentDescription = null,
                            modifier = Modifier.size(WMTheme.dimens.dsSpacingXSmall),
                            tint = WMTheme.colors.dsColorsNeutralLowMedium
                        )

                        Spacer(modifier = Modifier.size(size = WMTheme.dimens.dsSpacingMicro))

                        WMText(
                            text = stringResource(id = R.string.include_gallery_placeholder_error),
                            style = WMTheme.typography.androidCaptionRegularXxSmall,
                            color = WMTheme.colors.dsColorsNeutralLowMedium,
                            textAlign = TextAlign.Center
                        )
                    }
                },
                onSelectItem = onSelectItem,
                onSelectActionButton = onActionButton,
                onClickAddImage = {
                    showBottomSheet.value = true
                },
                onSaveEditedImage = { imageEditedModel ->
                    // Replaces the edited image in the list, matching by id
                    val newItemList = imageList.map { item ->
                        if (item.id == imageEditedModel.id) imageEditedModel else item
                    }
                    onSetImageList.invoke(newItemList)
                    onSelectItem.invoke(imageEditedModel)
                }
            )

            /*Avisa ao lojista que ele pode reordenar as imagens*/
            DragAndDropInformation()

            // The button is enabled while imageList.size is below imageLimit; for example, with
            // limit 20, it is still enabled at 19 images.
            IncludeVehicleImagesFooter(
                imageList = imageList,
                addMorePhotosButtonEnabled = imageList.size < imageLimit,
                onClickContinue = onClickContinue,
                onClickAddMorePhotos = { showBottomSheet.value = it }
            )
        }
    }

    // Composed outside the Scaffold, and only while the flag is true, so dismissing the sheet
    // removes it from composition.
    if (showBottomSheet.value) {
        // For the camera path, a new file and its FileProvider URI are created on every tap, and
        // the URI is stored on the view model before launching, so the result callback can find
        // the photo. The authority is built from the package name plus ".fileprovider" and has to
        // match the provider declared for the app.
        IncludeVehicleImagesBottomSheet(
            state = sheetState,
            onDismissBottomSheet = { showBottomSheet.value = false },
            onClickAddFromCamera = {
                val newPhotoFile = context.createNewPhotoFile()
                val newPhotoUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    newPhotoFile
                )
                viewModel.currentPhotoUri = newPhotoUri
                newPhotoUri
                    ?.let { uri ->
                        if (context.checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                            // Permission is already held, so the camera opens at once and writes
                            // to the new URI.
                            launcherCamera.launch(uri)
                        } else {
                            // Permission is missing, so it is requested first; the permission
                            // callback launches the camera once it is granted.
                            permission.launch(Manifest.permission.CAMERA)
                        }
                    }
            },
            onClickAddFromGallery = {
                val difference = imageLimit - imageList.size
                if (difference > 1) {
                    // More than one slot is free, so the multi-select picker is used, limited to
                    // images only and capped by maxItems.
                    launcherMultipleGallery.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else if (difference > 0) {
                    // Exactly one slot is free, so the single picker is used. When the list is
                    // already full, for example if the sheet was opened from a broken-photo
                    // placeholder, no picker is launched.
                    launcherGallery.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
        )
    }
}
