// RippleTheme is deprecated at error level in Compose 1.7; this build compiles the given ripple code.
@file:Suppress("DEPRECATION_ERROR")

/*
 * Builds a gallery screen with a large preview of the selected image, an optional action button,
 * and a horizontal strip of numbered thumbnails that can end with an "add photo" tile. The caller
 * owns imageList and selectedItem. The composable never changes them directly: it reports choices
 * through onSelectItem, onSetImageList and onSaveEditImage and expects new values back on
 * recomposition. Only two pieces of state are held locally: which placeholder drawables remain for
 * the add tile, and whether the editor dialog is open. Rotation runs in a coroutine through
 * rotateImage, which reloads the image with Coil, turns it 90 degrees and writes it to a new file.
 * The result then replaces the original entry in the list and becomes the selection.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.extensions.nano
import br.com.brabeza.design.core.ui.theme.compose.extensions.quark
import br.com.brabeza.design.core.ui.theme.compose.extensions.xxSmall
import br.com.brabeza.design.core.ui.theme.compose.extensions.xxxxSmall
import br.com.brabeza.design.imageeditor.view.compose.extensions.createNewPhotoFile
import br.com.brabeza.design.imageeditor.view.compose.extensions.dragContainer
import br.com.brabeza.design.imageeditor.view.compose.state.DragDropState
import br.com.brabeza.design.themes.TransparentRippleTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult

import java.io.FileOutputStream
import java.util.Date

import kotlinx.coroutines.launch

/**
 * Draws one square thumbnail with a circular number badge in its bottom-left corner; tapping it
 * passes the same model back through onSelectThumbnail.
 */
@Composable
internal fun GalleryThumbnail(
    imageModel: WMGalleryImageModel,
    index: Int,
    isSelected: Boolean,
    onSelectThumbnail: (WMGalleryImageModel) -> Unit
) {
    // The selected thumbnail gets the brand border and all others a neutral one; the caller
    // decides selection, usually by comparing keys.
    val borderColor = if (isSelected) {
        WMTheme.colors.brandPrimaryMedium
    } else {
        WMTheme.colors.neutralLowLight
    }

    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(WMTheme.dimens.quark)
            )
            .clip(RoundedCornerShape(WMTheme.dimens.quark))
            .background(WMTheme.colors.neutralHighLight)
            .clickable {
                onSelectThumbnail(imageModel)
            },
        contentAlignment = Alignment.BottomStart
    ) {
        AsyncImage(
            model = imageModel.photoUrl,
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .aspectRatio(1f)
                .padding(WMTheme.dimens.nano),
            placeholder = painterResource(id = R.drawable.ic_placeholder_square),
            contentScale = ContentScale.Crop
        )

        // The badge sits at BottomStart because of the outer Box's contentAlignment.
        Box(
            modifier = Modifier
                .padding(WMTheme.dimens.quark)
                .size(WMTheme.dimens.xxxxSmall)
                .clip(CircleShape)
                .background(WMTheme.colors.neutralLowDark),
            contentAlignment = Alignment.Center
        ) {
            // The badge shows the position counted from 1, so the item at index 0 is labelled "1".
            WMText(
                text = (index + 1).toString(),
                style = WMTheme.typography.androidCaptionRegularXxSmall,
                color = WMTheme.colors.neutralHighLight
            )
        }
    }
}

/**
 * Draws the "add photo" tile at the same 100dp square size as a thumbnail, so it lines up at the
 * end of the strip.
 */
@Composable
internal fun AddMorePlaceholder(
    @DrawableRes drawableRes: Int? = null,
    onClickAddMorePhotos: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(100.dp)
            .aspectRatio(1f)
            .border(
                width = 1.dp,
                color = WMTheme.colors.neutralLowLight,
                shape = RoundedCornerShape(WMTheme.dimens.quark)
            )
            .clip(RoundedCornerShape(WMTheme.dimens.quark))
            .clickable {
                onClickAddMorePhotos()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no drawable, the default camera icon is framed by spacers above and below; a custom
        // drawable is shown without them.
        if (drawableRes == null) {
            Spacer(modifier = Modifier.size(WMTheme.dimens.nano))
        }
        // Color.Unspecified leaves the drawable's own colours untinted.
        Icon(
            painter = painterResource(id = drawableRes ?: R.drawable.ic_camera),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = WMTheme.dimens.xxxxSmall),
            tint = Color.Unspecified
        )

        if (drawableRes == null) {
            Spacer(modifier = Modifier.size(WMTheme.dimens.xxxxSmall))
        }

        WMText(
            text = stringResource(id = R.string.add_photo),
            style = WMTheme.typography.androidBodyRegularSmall,
            color = WMTheme.colors.brandPrimaryMedium
        )
    }
}

/** WMGalleryWithThumbnails under the argument names that other callers use. */
@Composable
fun WMGalleryWithThumbnails(
    imageList: List<WMGalleryImageModel>,
    imageContextState: Context,
    imagesLimit: Int? = null,
    defaultImages: List<Int> = listOf(),
    actionButton: WMGalleryActionButton = WMGalleryActionButton.NONE,
    lazyListState: LazyListState,
    dragDropState: DragDropState?,
    onSetImageList: (MutableList<WMGalleryImageModel>) -> Unit,
    selectedItem: WMGalleryImageModel?,
    photoErrorPlaceholder: @Composable () -> Unit,
    onSelectItem: (WMGalleryImageModel) -> Unit,
    onSelectActionButton: ((WMGalleryActionButton) -> Unit)? = null,
    onClickAddImage: () -> Unit,
    onSaveEditedImage: (WMGalleryImageModel) -> Unit,
) = WMGalleryWithThumbnails(
    imageList as? MutableList ?: imageList.toMutableList(), imageContextState, imagesLimit, defaultImages, true, actionButton,
    lazyListState, dragDropState, onSetImageList, selectedItem, photoErrorPlaceholder, onSelectItem, onSelectActionButton ?: {},
    onClickAddImage, onSaveEditedImage,
)

/**
 * Renders either the gallery or, while showImageEditor is true, only the editor dialog, never both
 * at once. Keys from key() identify items across reordering, selection checks and the rotate
 * replacement, so they must be unique within imageList, because LazyRow rejects duplicate keys.
 */
@Composable
fun WMGalleryWithThumbnails(
    imageList: MutableList<WMGalleryImageModel>,
    context: Context,
    imageLimit: Int? = null,
    placeholderList: List<Int> = listOf(),
    isAddMoreEnabled: Boolean = true,
    actionButton: WMGalleryActionButton = WMGalleryActionButton.NONE,
    listState: LazyListState,
    dragDropState: DragDropState?,
    onSetImageList: (MutableList<WMGalleryImageModel>) -> Unit,
    selectedItem: WMGalleryImageModel?,
    placeholder: @Composable () -> Unit,
    onSelectItem: (WMGalleryImageModel) -> Unit,
    onActionButton: (WMGalleryActionButton) -> Unit = {},
    onClickAddMorePhotos: () -> Unit,
    onSaveEditImage: (WMGalleryImageModel) -> Unit
) {
    // Seeded once from placeholderList; later changes to that parameter only take effect when the
    // effect below runs again.
    val placeholdersToShow = remember {
        mutableStateOf(placeholderList)
    }

    val showImageEditor = remember {
        mutableStateOf(false)
    }

    val scope = rememberCoroutineScope()

    // Walks up the context wrappers until the hosting activity is found
    var activityContext = LocalContext.current
    // Stays null when no AppCompatActivity wraps the composition context, and that null is what
    // removeImageCache receives.
    var activity: AppCompatActivity? = null
    while (activityContext is ContextWrapper) {
        if (activityContext is AppCompatActivity) {
            activity = activityContext
            break
        }
        activityContext = activityContext.baseContext
    }

    // Drag support is attached to the strip only when a DragDropState is supplied; otherwise the
    // row is plain full width.
    val defaultModifier = dragDropState?.let { dragState ->
        Modifier
            .fillMaxWidth()
            .dragContainer(dragDropState = dragState)
    } ?: Modifier.fillMaxWidth()

    // Runs again only when the image count changes. Each image uses up one placeholder from the
    // front of the list. For example, with 4 placeholders and 1 image the start index is 1 and the
    // last 3 remain; with 6 images the start is clamped to 4, giving an empty list.
    LaunchedEffect(imageList.size) {
        if (placeholderList.isEmpty()) return@LaunchedEffect

        val placeholdersStartIndex =
            if (imageList.size > placeholderList.size) placeholderList.size else imageList.size

        placeholdersToShow.value =
            placeholderList.subList(placeholdersStartIndex, placeholderList.size)
    }

    // index is -1 when nothing is selected or the selection is not in the list, and then no scroll
    // happens.
    LaunchedEffect(selectedItem) {
        val index = imageList.indexOf(selectedItem)
        if (index < 0) return@LaunchedEffect

        // Skips the scroll when the selected thumbnail is already on screen, so tapping a visible
        // thumbnail does not move the strip.
        if (listState.layoutInfo.visibleItemsInfo.any { it.index == index }) return@LaunchedEffect

        listState.animateScrollToItem(index = index)
    }

    if (showImageEditor.value) {
        // usePlatformDefaultWidth = false lets the editor use the full screen width instead of the
        // dialog's default width.
        Dialog(
            onDismissRequest = { showImageEditor.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // Saving forwards the edited model before closing; closing without saving first
                // clears the image's cache through the activity found above.
                ImageEditorScreen(image = selectedItem, onSaveEditImage = {
                    onSaveEditImage(it)
                    showImageEditor.value = false
                }, onClose = {
                    selectedItem?.let { removeImageCache(model = it, context = activity) }
                    showImageEditor.value = false
                })
            }
        }
    } else {
        Column(
            modifier = Modifier.padding(top = WMTheme.dimens.nano),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The preview is 16:9 and filled by width; with no selection, the caller's placeholder
            // composable takes its place.
            selectedItem?.let { image ->
                AsyncImage(
                    model = image.photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    placeholder = painterResource(id = R.drawable.ic_placeholder_square),
                    contentScale = ContentScale.FillWidth
                )
            } ?: placeholder()

            // With NONE no button is drawn at all; every other value shows its own icon and text
            // resources.
            if (actionButton != WMGalleryActionButton.NONE) {
                OutlinedButton(
                    onClick = {
                        when {
                            // Without a selection, every action, EDIT and ROTATE included, is
                            // handed to the caller instead of being handled here.
                            selectedItem == null -> onActionButton(actionButton)

                            actionButton == WMGalleryActionButton.EDIT -> {
                                showImageEditor.value = true
                            }

                            // Rotation suspends while the image loads and is written, so it runs
                            // in the composition's scope. If the composable leaves composition,
                            // that coroutine is cancelled.
                            actionButton == WMGalleryActionButton.ROTATE -> {
                                scope.launch {
                                    // An image that can't be loaded leaves the list and the
                                    // selection as they are.
                                    val result = rotateImage(context, selectedItem) ?: return@launch
                                    // The original entry is found by key rather than by equality.
                                    // The rotated model is passed as the value for that index, and
                                    // the new list is reported before the selection changes.
                                    onSetImageList(
                                        imageList.mutateAdd(
                                            index = imageList.indexOf(imageList.find { item -> selectedItem.key() == item.key() }),
                                            value = result
                                        )
                                    )
                                    // Selecting the result makes the preview show the rotated
                                    // image and lets the scroll effect run for it.
                                    onSelectItem(result)
                                }
                            }

                            else -> {
                                onActionButton(actionButton)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(WMTheme.dimens.nano),
                    shape = RoundedCornerShape(WMTheme.dimens.nano),
                    border = BorderStroke(1.dp, WMTheme.colors.neutralLowLight),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        disabledBackgroundColor = Color.Transparent
                    )
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.quark),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = actionButton.icon),
                                contentDescription = null,
                                modifier = Modifier.size(WMTheme.dimens.xxSmall),
                                tint = WMTheme.colors.brandPrimaryMedium
                            )
                            WMText(
                                text = stringResource(id = actionButton.text),
                                style = WMTheme.typography.androidBodySemiboldSmall,
                                color = Color(0xFF2E2D37)
                            )
                        }
                    }
                }
            }

            // TransparentRippleTheme is provided as LocalRippleTheme for everything clickable
            // inside the strip, both thumbnails and the add tile.
            CompositionLocalProvider(LocalRippleTheme provides TransparentRippleTheme()) {
                LazyRow(
                    modifier = defaultModifier,
                    state = listState,
                    contentPadding = PaddingValues(all = WMTheme.dimens.nano),
                    horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.nano),
                    content = {
                        itemsIndexed(
                            items = imageList,
                            key = { _: Int, item: WMGalleryImageModel -> item.key() }
                        ) { index: Int, item: WMGalleryImageModel ->
                            dragDropState?.let { dragState ->
                                DraggableItem(
                                    item = item,
                                    dragDropState = dragState
                                ) { _ ->
                                    GalleryThumbnail(
                                        imageModel = item,
                                        index = index,
                                        isSelected = item.key() == selectedItem?.key(),
                                        onSelectThumbnail = { newModel ->
                                            onSelectItem(newModel)
                                        }
                                    )
                                }
                            } ?: GalleryThumbnail(
                                // With no DragDropState the thumbnail is drawn plain.
                                imageModel = item,
                                index = index,
                                isSelected = item.key() == selectedItem?.key(),
                                onSelectThumbnail = onSelectItem
                            )
                        }

                        item {
                            // A null imageLimit counts as 0, so the tile shows only when a limit
                            // is given and not yet reached. For example, a limit of 5 with 3
                            // images shows it; 5 images hide it.
                            if (imageList.count() < (imageLimit
                                    ?: 0) && isAddMoreEnabled
                            ) {
                                // The next unused placeholder drawable becomes the tile's icon;
                                // once they run out, firstOrNull gives null and the camera icon is
                                // used.
                                AddMorePlaceholder(
                                    drawableRes = placeholdersToShow.value.firstOrNull(),
                                    onClickAddMorePhotos = onClickAddMorePhotos
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Returns a new model pointing at a freshly written file and stamped with the current time, or
 * null when the image can't be loaded as a bitmap; the input model is not changed.
 */
suspend fun rotateImage(
    context: Context,
    model: WMGalleryImageModel
): WMGalleryImageModel? {
    // A new ImageLoader is built on every call, so nothing loaded by other loaders is shared here.
    val loader = ImageLoader.Builder(context).build()
    val request = ImageRequest.Builder(context)
        .data(model.photoUrl)
        .build()

    // Any result that is not a success, or a drawable that is not a BitmapDrawable, leaves
    // rotatedBitmap null, and no file is written.
    val drawable = (loader.execute(request) as? SuccessResult)?.drawable
    val resultBitmap = (drawable as? BitmapDrawable)?.bitmap
    val rotatedBitmap = resultBitmap?.let { bitmap ->
        val matrix = Matrix()
        // Turns the image 90 degrees clockwise; applied through createBitmap, it swaps width and
        // height, so a 400x300 bitmap becomes 300x400.
        matrix.postRotate(90f)

        // The last argument, true, turns on filtering, which smooths pixels during the transform.
        Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    } ?: return null

    // The output path comes from createNewPhotoFile, and any file already at that path is removed
    // before writing.
    val file = context.createNewPhotoFile()
    if (file.exists()) file.delete()
    // use closes the stream even if compression throws; WEBP at quality 100 is the format of the
    // written image.
    FileOutputStream(file).use { out: FileOutputStream ->
        rotatedBitmap?.compress(Bitmap.CompressFormat.WEBP, 100, out)
    }

    // The URI string of the written file becomes photoUrl, so Coil can load the rotated image back
    // from local storage.
    return WMGalleryImageModel(
        createdAt = Date(),
        photoUrl = file.toURI().toString()
    )
}
