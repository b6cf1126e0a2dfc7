/*
 * Shows the review step after a capture and routes the user onward. AssetsPreviewRoute collects
 * the view model's action and loading state, runs the route-level effects, and wraps the callbacks
 * so they carry the capture type and mode. AssetsPreviewScreen then turns each action into a
 * redirect, a camera launch, a finish or a scaffold. Inside the scaffold a photo action becomes a
 * gallery hosted in an embedded fragment and a video action becomes a tappable thumbnail. Both end
 * in the shared redo and finish buttons.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.vision360.R
import br.com.brabeza.cockpit.vision360.databinding.LayoutAssetsPreviewBinding
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.closeup.OnRedirectCloseUpListListener
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.components.ShowLoading
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torritec.sdk.common.AssetFactory
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import java.io.File

/**
 * Design-time preview that feeds the screen an exterior photo action built from factory assets,
 * with every callback a no-op.
 */
@Preview
@Composable
fun PreviewPhoto(){
    val assets = AssetFactory.getExteriorPhotoAssets(10, 9)
    // Arguments are positional in AssetsPreviewScreen's parameter order: the action is sixth and
    // false is isLoading. Reordering that signature silently rebinds these lambdas, because an
    // empty lambda fits both the no-argument and the one-argument callbacks.
    AssetsPreviewScreen(
        CaptureType.EXTERIOR,
        {},
        {},
        {},
        {},
        {},
        AssetsPreviewViewModel.AssetsPreviewAction.AssetsPhoto(
            assets!!
        ),
        false,
        {},
        {},
        {},
        {}
    )
}

/**
 * Bottom-aligned pair shared by the photo and video content. A text button logs a redo event and
 * then redoes the capture. A contained button, labelled per capture type, calls onFinishPreview
 * without tracking of its own.
 */
@Composable
fun AssetsPreviewButtons(
    modifier: Modifier,
    captureType: CaptureType,
    onFinishPreview: () -> Unit,
    onRedoCapture: () -> Unit,
    onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit,
    builder: BrabeZaCustomProperties.Builder?
) {
    val tracking = LocalTrackingComposition.current
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        WMButtonCompose(
            type = WMButton.Type.TYPE_TEXT,
            text = stringResource(id = R.string.v360_redo_capture),
            onClick = {
                tracking?.trackEvent("refazerCapturaVisao360", builder)
                if (captureType == CaptureType.CLOSEUP) {
                    // Close-up redo goes to the close-up list in photo mode instead, so
                    // onRedoCapture never runs for close-up captures.
                    onRedirectCloseUpList(
                        OnRedirectCloseUpListListener(
                            captureType,
                            CaptureMode.MODE_PHOTO
                        )
                    )
                } else {
                    onRedoCapture()
                }
            }
        )
        // The label when is exhaustive over CaptureType, so adding a capture type stops
        // compilation here until it has a label.
        WMButtonCompose(
            type = WMButton.Type.TYPE_CONTAINED,
            text = stringResource(
                id = when (captureType) {
                    CaptureType.EXTERIOR -> R.string.v360_finish_exterior_capture
                    CaptureType.INTERIOR -> R.string.v360_finish_interior_capture
                    CaptureType.CLOSEUP -> R.string.v360_finish_closeup_capture
                    CaptureType.DAMAGE -> R.string.v360_finish_damage_capture
                }
            ),
            onClick = onFinishPreview
        )
    }
}

/**
 * Connects the view model to AssetsPreviewScreen: it reads the action and loading state, fixes the
 * capture type and mode into the callbacks, and stores or deletes the selected asset. Nothing is
 * drawn while the view model has no capture type.
 */
@Composable
fun AssetsPreviewRoute(
    onBackPress: () -> Unit,
    onFinishPreview: () -> Unit,
    onShowCameraSDKDalmedor: (
        captureType: CaptureType,
        captureMode: CaptureMode?,
        selectedIndexOfType: Int
    ) -> Unit,
    onPlayVideo: (Asset) -> Unit,
    assetsPreviewViewModel: AssetsPreviewViewModel,
    onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit,
    onRedirectSelectCaptureMode: (CaptureType) -> Unit,
    cameFromAssetsList: Boolean?
) {
    val viewState = assetsPreviewViewModel.viewState.collectAsStateWithLifecycleRedirect()
    val loadingState = assetsPreviewViewModel.loadingState.collectAsStateWithLifecycle()

    val systemUiController = rememberSystemUiController()
    val systemTopBarColor = MaterialTheme.colors.APP_THEME_COLOR

    // Any state other than ShowCameraSDKDalmedor marks the SDK as closed. onDispose relies on this
    // flag to decide whether to refresh the spin group.
    if (viewState.value !is AssetsPreviewViewModel.AssetsPreviewAction.ShowCameraSDKDalmedor) {
        assetsPreviewViewModel.sdkOpen = false
    }

    // Reapplied after every successful composition rather than once, so the status bar is set back
    // to the theme colour whenever this route recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(color = systemTopBarColor)
    }

    // Keyed on Unit, so the load runs once when the route enters composition and the cleanup runs
    // once when it leaves. Later changes to cameFromAssetsList are not seen.
    DisposableEffect(Unit) {
        if (cameFromAssetsList == true) {
            // Only an explicit true triggers the load; null and false skip it.
            assetsPreviewViewModel.getAssets(cameFromAssetsList = true)
        }
        onDispose {
            // sdkOpen is read at the moment of disposal, so the value left by the last composition
            // decides. The refresh is skipped only if sdkOpen is still true then, and it never
            // forces an upload.
            if (assetsPreviewViewModel.sdkOpen.not()) {
                assetsPreviewViewModel.sdkManagement.refreshSpinGroup(isForceToUpload = false)
            }
        }
    }

    // captureType is read on each composition and captured by every lambda below, so a later
    // change takes effect on the next recomposition.
    assetsPreviewViewModel.captureType?.let { captureType ->
        AssetsPreviewScreen(
            captureType = captureType,
            onBackPress = onBackPress,
            onFinishPreview = onFinishPreview,
            onShowCameraSDKDalmedor = {
                onShowCameraSDKDalmedor(
                    captureType,
                    assetsPreviewViewModel.captureMode,
                    it
                )
            },
            onRedoCapture = { position ->
                if (captureType == CaptureType.EXTERIOR || captureType == CaptureType.INTERIOR) {
                    // Exterior and interior redo returns to capture-mode selection and drops the
                    // position. Other types reopen the camera at that position with the view
                    // model's current mode; in practice that is damage, since the buttons divert
                    // close-up redo.
                    onRedirectSelectCaptureMode(captureType)
                } else {
                    onShowCameraSDKDalmedor(
                        captureType,
                        assetsPreviewViewModel.captureMode,
                        position
                    )
                }
            },
            onPlayVideo = onPlayVideo,
            action = viewState.value,
            isLoading = loadingState.value,
            onRedirectCloseUpList = onRedirectCloseUpList,
            onRedirectSelectCaptureMode = onRedirectSelectCaptureMode,
            onSelectItem = {
                assetsPreviewViewModel.selectedAsset = it
            },
            onDeleteAsset = {
                val asset = assetsPreviewViewModel.selectedAsset
                when (captureType) {
                    // selectedAsset is whatever onSelectItem last stored and is passed as-is, even
                    // when nothing has been selected. Close-up empties it, damage removes it, and
                    // other types ignore the tap, matching the delete button shown only for those
                    // two.
                    CaptureType.CLOSEUP -> assetsPreviewViewModel.emptyAsset(asset)

                    CaptureType.DAMAGE -> assetsPreviewViewModel.removeAsset(asset)

                    else -> {}
                }
            }
        )
    }

}

/**
 * Stateless rendering of one action. It draws a loading indicator when isLoading is non-null, then
 * at most one of a redirect, a camera effect, or a scaffold whose content depends on the action
 * type.
 */
@Composable
fun AssetsPreviewScreen(
    captureType: CaptureType,
    onBackPress: () -> Unit,
    onFinishPreview: () -> Unit,
    onShowCameraSDKDalmedor: (
        position: Int
    ) -> Unit,
    onRedoCapture: (Int) -> Unit,
    onPlayVideo: (Asset) -> Unit,
    action: BaseAction?,
    isLoading: Boolean?,
    onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit,
    onRedirectSelectCaptureMode: (CaptureType) -> Unit,
    onSelectItem: (Asset) -> Unit,
    onDeleteAsset: () -> Unit
) {


    // A null isLoading emits no loading component at all, while false still reaches ShowLoading.
    if (isLoading != null) {
        ShowLoading(loading = isLoading)
    }

    // The redirects are called from composition: their callers navigate only once this screen's
    // entry is resumed, so a later recomposition retries one made during the enter transition.
    // The camera and the finish run from an effect keyed on the action, so they run once per
    // action. Only the remaining actions get the scaffold.
    if (action != null) {
        when (action) {
            is AssetsPreviewViewModel.AssetsPreviewAction.RedirectCloseUpList -> {
                onRedirectCloseUpList(
                    OnRedirectCloseUpListListener(
                        captureType,
                        CaptureMode.MODE_PHOTO
                    )
                )
            }

            is AssetsPreviewViewModel.AssetsPreviewAction.RedirectSelectCaptureMode -> {
                onRedirectSelectCaptureMode(captureType)
            }

            is BaseAction.Loading -> {
                /*No-op*/
            }

            is AssetsPreviewViewModel.AssetsPreviewAction.ShowCameraSDKDalmedor -> {
                LaunchedEffect(action) {
                    onShowCameraSDKDalmedor(action.index)
                }
            }

            else -> {
                val topBarColor = MaterialTheme.colors.APP_THEME_COLOR
                val topBarContentColor = MaterialTheme.colors.APP_CONTENT_COLOR
                // Every action not handled above lands here, including errors and NavigateUp, so
                // each draws this scaffold even when its content area stays empty.
                Scaffold(
                    topBar = {
                        TopBar(
                            title = stringResource(id = captureType.text),
                            onBackPress = onBackPress
                        ) {
                            // DeleteAssetAction is built afresh on each composition of the action
                            // slot and invoked with the slot's RowScope receiver; it emits nothing
                            // for exterior and interior captures.
                            DeleteAssetAction(
                                captureType = captureType,
                                onDeleteAsset = onDeleteAsset
                            )(this)
                        }
                    },
                    backgroundColor = topBarColor,
                    contentColor = topBarContentColor
                ) { paddingValues ->

                    when (action) {
                        is AssetsPreviewViewModel.AssetsPreviewAction.AssetsPhoto -> {
                            // Photo actions get the gallery, which receives the raw position-based
                            // callbacks and does its own mapping from gallery positions back to
                            // assets.
                            ImageAssetsGallery(
                                assets = action.assets,
                                captureType = captureType,
                                onFinishPreview = onFinishPreview,
                                onRedoCapture = onRedoCapture,
                                onShowCameraSDKDalmedor = onShowCameraSDKDalmedor,
                                onRedirectCloseUpList = onRedirectCloseUpList,
                                onSelectItem = onSelectItem
                            )
                        }

                        is AssetsPreviewViewModel.AssetsPreviewAction.AssetsVideo -> {
                            VideoAssetThumbnail(
                                videoAsset = action.videoAsset,
                                captureType = captureType,
                                onPlayVideo = onPlayVideo,
                                onFinishPreview = onFinishPreview,
                                onRedoCapture = onRedoCapture,
                                onRedirectCloseUpList = onRedirectCloseUpList
                            )
                        }

                        is BaseAction.ShowError -> {/*No-op*/
                        }

                        is AssetsPreviewViewModel.AssetsPreviewAction.NavigateUp -> {
                            // The finish effect here runs under an empty scaffold, because
                            // NavigateUp reaches this inner when only through the outer else
                            // branch.
                            LaunchedEffect(action) {
                                onFinishPreview()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

    }
}

/**
 * Shows photo assets through an embedded fragment's cropper and reorder views, logs the screen
 * once, and wires selection, add-more and redo back to the callbacks. Gallery positions index the
 * list of local paths, so each callback maps a position back to an asset by matching localPath.
 */
@Composable
fun ImageAssetsGallery(
    assets: List<Asset>,
    captureType: CaptureType,
    onFinishPreview: () -> Unit,
    onRedoCapture: (Int) -> Unit,
    onShowCameraSDKDalmedor: (index: Int) -> Unit,
    onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit,
    onSelectItem: (Asset) -> Unit
) {
    val context = LocalContext.current
    // Assets without a localPath are dropped, so a position here can differ from the same asset's
    // position in assets. Mapping back picks the first asset with a given path, which matters if
    // two assets share one.
    val picturesUrls = assets.mapNotNull {
        it.localPath
    }

    val tracking = LocalTrackingComposition.current

    // The four property sets differ only in the page path. They are rebuilt on each composition
    // and shared by the screen log, the add-more event and the buttons.
    val trackingData = tracking?.getPropertiesWithVehicleData(
        when (captureType) {
            CaptureType.EXTERIOR -> AdobeTrackingUtils.DefaultProperties(
                "estoque",
                "cockpit-estoque",
                "/brabeza/cockpit/estoque/visao360/parte-externa/revisao"
            )
            CaptureType.INTERIOR -> AdobeTrackingUtils.DefaultProperties(
                "estoque",
                "cockpit-estoque",
                "/brabeza/cockpit/estoque/visao360/parte-interna/revisao"
            )
            CaptureType.CLOSEUP -> AdobeTrackingUtils.DefaultProperties(
                "estoque",
                "cockpit-estoque",
                "/brabeza/cockpit/estoque/visao360/close-up/revisao"
            )
            CaptureType.DAMAGE -> AdobeTrackingUtils.DefaultProperties(
                "estoque",
                "cockpit-estoque",
                "/brabeza/cockpit/estoque/visao360/avarias/revisao"
            )
        }
    )

    // Keyed on Unit, so the screen is logged once per entry into composition. It is logged under
    // the simple class name of the current context, not this composable's name.
    LaunchedEffect(key1 = Unit) {
        tracking?.trackScreen(context::class.java.simpleName, trackingData)
    }

    // Outside Vision360Activity, composition ends here with nothing drawn, although the tracking
    // effect above has already been registered.
    context.findActivity() as? Vision360Activity ?: return

    // Assigned only inside the binding update block. The redo lambda reads it, and reading it
    // before that assignment throws.
    lateinit var fragment: AssetsPreviewFragment

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight gives this column the height left after the buttons, keeping the buttons at the
        // bottom while the gallery scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = Dimens.MARGIN_SMALL)
        ) {
            // The update block runs after inflation and may run again on later recompositions, so
            // its steps must tolerate repeated calls. Callbacks are reassigned each time, while
            // the image seeding is guarded.
            AndroidViewBinding(LayoutAssetsPreviewBinding::inflate) {
                val assetsFragment =
                    it.fcvAssetsPreview.getFragment<Fragment>() as AssetsPreviewFragment
                assetsFragment.typeCapture = captureType

                // Rebound on every binding update so the callback always sees the current assets
                // list. The position is an index into picturesUrls, which skips assets without a
                // localPath, so it cannot be used directly as an index into assets. A position
                // past the end of picturesUrls, such as a placeholder slot, selects nothing.
                assetsFragment.onSelectItem = { position ->
                    picturesUrls.getOrNull(position)?.let { url ->
                        assets.firstOrNull { a -> a.localPath == url }
                    }?.let { asset ->
                        onSelectItem(asset)
                    }
                }

                // The image list is only filled while it is still empty
                if (assetsFragment.imageList?.isEmpty() == true) {
                    val urls = ArrayList<String>()
                    picturesUrls.let {
                        if (it.isNotEmpty()) {
                            assetsFragment.binding?.lnNoImageToEdit?.visibility(false)
                            urls.addAll(it)
                        }
                    }

                    // Empty paths are skipped, so the list can stay empty and fall into the
                    // placeholder branch below.
                    for (url in urls) {
                        if (url.isNotEmpty()) {
                            // position is always 0 (makeListCount renumbers them), so ImageModel
                            // entries built here differ only by url and urlDefault, which are both
                            // the local path.
                            val image = ImageModel(url = url, position = 0, urlDefault = url)
                            assetsFragment.imageList?.add(image)
                        }
                    }

                    // The filled branch needs actualPosition to be a valid index into imageList,
                    // since get throws otherwise. For example, with three added images and
                    // actualPosition 0, the first path is shown.
                    if (
                        !assetsFragment.imageList.isNullOrEmpty() &&
                        assetsFragment.imageList?.get(assetsFragment.actualPosition) is ImageModel
                    ) {
                        // Adding more from the cropper is offered only for close-up and damage
                        // once images exist, but for every type in the empty branch.
                        assetsFragment.binding?.cvImageCropper?.setEnableAddMore(
                            assetsFragment.typeCapture == CaptureType.CLOSEUP
                                    || assetsFragment.typeCapture == CaptureType.DAMAGE
                        )
                        assetsFragment.binding?.cvImageCropper?.setShowPlaceholders(false)
                        Uri.fromFile(
                            File((assetsFragment.imageList?.get(assetsFragment.actualPosition) as ImageModel).url)
                        )?.let { uri ->
                            assetsFragment.binding?.cvImageCropper?.setImageUri(uri)
                        }
                        // This invokes the onSelectItem bound above for the current assets.
                        assetsFragment.onSelectItem.invoke(assetsFragment.actualPosition)
                        // The list is swapped for the cropper's makeListCount result; if the
                        // binding or cropper is null, the existing list is kept.
                        assetsFragment.imageList?.let {
                            assetsFragment.imageList =
                                assetsFragment.binding?.cvImageCropper?.makeListCount(
                                    19,
                                    it
                                ) ?: it
                        }
                        assetsFragment.imageList?.let { list ->
                            assetsFragment.binding?.irImageReorder?.setImagesByUrl(list)
                        }
                    } else {
                        // With no usable image, add-more is enabled for every capture type and the
                        // cropper shows placeholders. The list is then rebuilt from a new empty
                        // list rather than added to.
                        assetsFragment.binding?.cvImageCropper?.setEnableAddMore(true)
                        assetsFragment.binding?.cvImageCropper?.setShowPlaceholders(
                            true
                        )
                        assetsFragment.imageList?.let {
                            assetsFragment.imageList =
                                assetsFragment.binding?.cvImageCropper?.makeListCount(
                                    1,
                                    ArrayList()
                                ) ?: it
                        }
                        // first throws on an empty list, so this relies on the list holding at
                        // least one entry after the step above.
                        assetsFragment.imageList?.let { list ->
                            assetsFragment.binding?.irImageReorder?.setImagesByUrl(arrayListOf(list.first()))
                        }
                    }
                }

                // Reassigned on every update so it captures the current callbacks and tracking
                // data. Close-up goes to the close-up list, and every other type opens the camera
                // at position 0.
                assetsFragment.onAddMorePhotos = {
                    tracking?.trackEvent("IncluirMaisFotos", trackingData)
                    if (captureType == CaptureType.CLOSEUP) {
                        onRedirectCloseUpList(
                            OnRedirectCloseUpListListener(
                                captureType,
                                CaptureMode.MODE_PHOTO
                            )
                        )
                    } else {
                        onShowCameraSDKDalmedor(0)
                    }
                }

                fragment = assetsFragment
            }
        }

        AssetsPreviewButtons(
            modifier = Modifier
                .padding(Dimens.MARGIN_NORMAL)
                .fillMaxWidth(),
            captureType = captureType,
            onFinishPreview = {
                val lkId = when (captureType) {
                    // Each capture type stores its own fixed id through tracking before finishing.
                    // Without tracking the id is skipped, but finishing still happens.
                    CaptureType.EXTERIOR -> "1989"
                    CaptureType.INTERIOR -> "2013"
                    CaptureType.CLOSEUP -> "1992"
                    CaptureType.DAMAGE -> "2007"
                }
                tracking?.storeLkId(lkId)
                onFinishPreview()
            },
            onRedoCapture = {
                val asset = picturesUrls.getOrNull(fragment.actualPosition)?.let { url ->
                    assets.firstOrNull { a -> a.localPath == url }
                }
                asset?.let {
                    // Redo passes the asset's indexInType rather than the gallery position, and
                    // does nothing if the position has no matching asset. Example: assets A, B, C
                    // with indexInType 0, 1, 2, where A has no localPath, give picturesUrls of B
                    // and C, so position 0 resolves to B and redo receives 1.
                    onRedoCapture(it.indexInType)
                }
            },
            onRedirectCloseUpList = onRedirectCloseUpList,
            builder = trackingData
        )
    }
}

/**
 * Shows a video asset as a dimmed, tappable thumbnail loaded from its local path, then the shared
 * buttons. Its page path is the exterior video one whatever captureType holds, and redo uses the
 * video's indexInType.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VideoAssetThumbnail(
    videoAsset: Asset,
    captureType: CaptureType,
    onPlayVideo: (Asset) -> Unit,
    onFinishPreview: () -> Unit,
    onRedoCapture: (Int) -> Unit,
    onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit
) {
    val context = LocalContext.current
    val tracking = LocalTrackingComposition.current

    val trackingData = tracking?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            "estoque",
            "cockpit-estoque",
            "/brabeza/cockpit/estoque/visao360/video-externo/revisao"
        )
    )

    LaunchedEffect(key1 = Unit) {
        tracking?.trackScreen(context::class.java.simpleName, trackingData)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = Dimens.MARGIN_SMALL)
        ) {
            // The whole box is the play target, so a tap anywhere on the thumbnail calls
            // onPlayVideo with this asset.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5128205f)
                    .background(Color.Black)
                    .clickable {
                        onPlayVideo(videoAsset)
                    }
            ) {
                // Drawn at 0.8 alpha over the black background, which dims the frame under the
                // centred white play icon. Glide loads it straight from the local path.
                GlideImage(
                    model = videoAsset.localPath,
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    alpha = .8f,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_video),
                    tint = Color.White,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
        // Finishing stores the same fixed id for every capture type, unlike the gallery, which
        // picks one per type.
        AssetsPreviewButtons(
            modifier = Modifier
                .padding(Dimens.MARGIN_NORMAL)
                .fillMaxWidth(),
            captureType = captureType,
            onFinishPreview = {
                tracking?.storeLkId("1989")
                onFinishPreview()
            },
            onRedoCapture = {
                onRedoCapture(videoAsset.indexInType)
            },
            onRedirectCloseUpList = onRedirectCloseUpList,
            builder = trackingData
        )
    }
}

/**
 * Black close icon without a content description, held as a composable lambda so it can be passed
 * where a slot is expected.
 */
private val ICON_CLOSE: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = Color.Black
    )
}
