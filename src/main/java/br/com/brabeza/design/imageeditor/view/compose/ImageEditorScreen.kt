/*
 * Shows a photo in a 16:9 frame where the user can pinch to zoom, drag, rotate it in 90 degree
 * steps and save the framed result. The photo is loaded twice through Coil: once to read its
 * height and once to get the bitmap that is drawn. The bitmap sits in a clipped box whose drawing
 * is recorded into a graphics layer, and gesture handlers write scale and offsets into Compose
 * state that a graphicsLayer applies to the image. Pressing save sets showGrid to false, which
 * hides the thirds grid and starts an effect that hands the recorded layer to saveImage.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * onSaveEditImage is only forwarded to saveImage, and onClose is only wired to the close icon in
 * the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun ImageEditorScreen(
    image: WMGalleryImageModel?,
    onSaveEditImage: (WMGalleryImageModel) -> Unit = {},
    onClose: () -> Unit,
) {
    //region Const and Values
    val context: Context = LocalContext.current
    // renderImageBitmap is what the Image draws and what rotation replaces. copyRenderImageBitmap
    // is refreshed from it before saving, and its null check decides whether saving runs at all.
    var renderImageBitmap: ImageBitmap? by remember { mutableStateOf<ImageBitmap?>(null) }
    var copyRenderImageBitmap: ImageBitmap? by remember { mutableStateOf<ImageBitmap?>(null) }
    val renderGraphicsLayer = rememberGraphicsLayer()
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0 and becomes minimumAllowedScale when the frame is first measured. A gesture
    // before that also lifts it to 1, because coerceIn clamps 0 times any zoom.
    var scale: Float by remember { mutableFloatStateOf(0f) }
    var offsetX: Float by remember { mutableFloatStateOf(0f) }
    var offsetY: Float by remember { mutableFloatStateOf(0f) }
    // Frame size in pixels from onSizeChanged, used by both bound calculations.
    var boxWidth: Int by remember { mutableIntStateOf(0) }
    var boxHeight: Int by remember { mutableIntStateOf(0) }
    // A plain local rather than state, so it is 1 again on every recomposition. Zoom therefore
    // never goes below the size ContentScale.Fit gives.
    var minimumAllowedScale: Float = 1f
    val maximumAllowedScale = 10f
    // Pixels the image may be dragged past its edge during a gesture before animationOffSet pulls
    // it back.
    val maximumOverScroll = 340f
    // Replaced by calculateGesture on every gesture step, so a snap-back animation starts from the
    // last dragged offset instead of 0.
    var offsetXAnimaTable: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    var offsetYAnimaTable: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    var snapBackJob: Job? by remember { mutableStateOf<Job?>(null) }

    // Makes the scale reset in onSizeChanged happen only on the first measurement, so later size
    // changes keep the user's zoom.
    var isRendering by remember { mutableStateOf(true) }
    // Holds the bitmap's pixel size at first and is then overwritten by the Image's measured size
    // after layout.
    var imageSize by remember { mutableStateOf(IntSize(0, 0)) }
    // Besides toggling the grid, setting this to false is the signal that starts saving.
    var showGrid by remember { mutableStateOf(true) }
    // While true the Scaffold body returns early, so nothing but the top bar is shown.
    var isLoading by remember { mutableStateOf(true) }
    //endregion

    //region Gestures
    // Applies zoom and pan, keeping the offsets inside the image bounds plus the allowed overscroll.
    fun calculateGesture(zoom: Float, pan: Offset) {
        // Clamps zoom to the range 1 to 10. For example, a scale of 8 and a pinch zoom of 1.5
        // gives 12, which is cut to 10.
        scale = (scale * zoom).coerceIn(minimumAllowedScale, maximumAllowedScale)
        // The lower and upper limits are the same number, so the range is symmetric around the
        // centre. Example: image width 1000, frame width 800, scale 1 gives (1000 - 800 + 2) / 2 +
        // 340 = 441, so offsetX stays within -441 to 441.
        val minX = (scale * imageSize.width - boxWidth + 2f) / 2f + maximumOverScroll
        val minY = (scale * imageSize.height - boxHeight + 2f) / 2f + maximumOverScroll
        val maxX = (scale * imageSize.width - boxWidth + 2f) / 2f + maximumOverScroll
        val maxY = (scale * imageSize.height - boxHeight + 2f) / 2f + maximumOverScroll
        offsetX = (offsetX + pan.x).coerceIn(-minX, maxX)
        offsetY = (offsetY + pan.y).coerceIn(-minY, maxY)
        snapBackJob?.cancel()
        // Fresh Animatables seeded with the current offsets let the animateTo calls in
        // animationOffSet start where the finger left the image.
        offsetXAnimaTable = Animatable(offsetX)
        offsetYAnimaTable = Animatable(offsetY)
    }

    // Animates the image back when it is dragged into the overscroll area.
    fun animationOffSet() {
        // Recomputes the same limits as calculateGesture. Subtracting maximumOverScroll again
        // gives the resting bounds without overscroll.
        val minX = (scale * imageSize.width - boxWidth + 2f) / 2f + maximumOverScroll
        val minY = (scale * imageSize.height - boxHeight + 2f) / 2f + maximumOverScroll
        val maxX = (scale * imageSize.width - boxWidth + 2f) / 2f + maximumOverScroll
        val maxY = (scale * imageSize.height - boxHeight + 2f) / 2f + maximumOverScroll
        // The 0.5 margin also triggers when the offset sits right at a resting bound. In that case
        // the target equals the current value and the animation has nothing to move.
        if (offsetX < -minX + maximumOverScroll + 0.5f || offsetX > maxX - maximumOverScroll - 0.5f ||
            offsetY < -minY + maximumOverScroll + 0.5f || offsetY > maxY - maximumOverScroll - 0.5f
        ) {
            snapBackJob = coroutineScope.launch {
                // Continuing the example, with a resting bound of 441 - 340 = 101, an offsetX of
                // 300 gets the target 101 and an offsetX of -250 gets -101.
                val targetX = when {
                    offsetX < -minX + maximumOverScroll -> -minX + maximumOverScroll
                    offsetX > maxX - maximumOverScroll -> maxX - maximumOverScroll
                    else -> offsetX
                }
                val targetY = when {
                    offsetY < -minY + maximumOverScroll -> -minY + maximumOverScroll
                    offsetY > maxY - maximumOverScroll -> maxY - maximumOverScroll
                    else -> offsetY
                }
                // X runs in a child coroutine while Y runs in the parent, so both axes animate at
                // the same time. Each frame writes the animated value back into the offset state
                // read by graphicsLayer.
                launch {
                    offsetXAnimaTable.animateTo(targetX) { offsetX = value }
                }
                offsetYAnimaTable.animateTo(targetY) { offsetY = value }
            }
        }
    }
    //endregion

    //region Side Effects
    LaunchedEffect(Unit) {
        //Calc image height
        val height = getImageHeight(context, image?.photoUrl.toString()) ?: return@LaunchedEffect

        // Carregar imagem
        val imageLoader = ImageLoader.Builder(context).build()
        // allowHardware(false) keeps the bitmap in normal memory, so asAndroidBitmap,
        // Bitmap.createBitmap and Canvas drawing can read it. Images shorter than 300 pixels are
        // requested at 1600x900, which matches the 16:9 frame.
        val imageRequest = ImageRequest.Builder(context)
            .data(image?.photoUrl)
            .allowHardware(false)
            .apply {
                if (height < 300) size(1600, 900)
            }
            .build()

        // A failed request or a drawable that is not a BitmapDrawable leaves bitmap null. Loading
        // still ends, but an empty frame is shown.
        val result = (imageLoader.execute(imageRequest) as? SuccessResult)?.drawable
        val bitmap = (result as? BitmapDrawable)?.bitmap
        if (bitmap != null) {
            val imageBitmapx = bitmap.asImageBitmap()
            //Update canvas
            renderImageBitmap = imageBitmapx
            // Both references point at the same loaded bitmap until a rotation replaces
            // renderImageBitmap.
            copyRenderImageBitmap = imageBitmapx
            imageSize = IntSize(width = bitmap.width, height = bitmap.height)

            //Show grid
            showGrid = true
        }
        // Only reached when getImageHeight returned a value. If it returned null, the effect exits
        // early and isLoading stays true, so the body is never shown.
        isLoading = false
    }
    // This effect also runs once at start with showGrid true and does nothing then. After each
    // save it sets showGrid back to true, so the next press changes the key and runs it again.
    LaunchedEffect(showGrid) {
        if (!showGrid) {
            //Get render bitmap
            if (renderImageBitmap != null) {
                // Copies the current, possibly rotated, bitmap so the null check below reflects
                // what is on screen.
                copyRenderImageBitmap = renderImageBitmap
            }
            // Keeps the incoming image's id when there is one, so the saved result is tied to it.
            // Otherwise a new random id is used.
            val uuid = image?.id ?: UUID.randomUUID()

            //Save new edited image.
            if (copyRenderImageBitmap != null) {
                // Launched in the screen's scope instead of the effect's own scope, so a later
                // change of showGrid does not cancel a save in progress.
                coroutineScope.launch {
                    saveImage(
                        graphicsLayer = renderGraphicsLayer,
                        idOriginImage = uuid,
                        context = context,
                        onSaveEditImage = onSaveEditImage
                    )
                }
            }
            showGrid = true
        }
    }
    //endregion

    //region Construction
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = LocalWMColors.current.neutralLowDark
                )
            )
        },
        containerColor = WMTheme.colors.neutralLowDark
    ) { padding ->
        if (isLoading) {
            // Returning here skips the body and the buttons until the first effect clears
            // isLoading.
            return@Scaffold
        }
        //Body
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(LocalWMDimens.current.nano)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The outer frame takes half of the Column's weighted height and is forced to 16:9.
            // clipToBounds hides the zoomed or dragged image outside it.
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .align(Alignment.CenterHorizontally)
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                // The inner box holds only the image. The grid is a sibling drawn on top, so the
                // grid is never part of the recorded layer.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 3.dp, vertical = 3.dp)
                        .clipToBounds()
                        .border(
                            width = 1.dp,
                            color = LocalWMColors.current.neutralHighLight,
                            shape = RectangleShape
                        )
                        .drawWithContent {
                            // Records the edited content so it can be saved later
                            renderGraphicsLayer.record {
                                // Each draw records this box's current content, with scale, offset
                                // and rotation applied, into renderGraphicsLayer. The layer handed
                                // to saveImage therefore always holds the latest frame.
                                this@drawWithContent.drawContent()
                            }
                            // The recorded layer is then drawn to the screen, so what is saved and
                            // what is shown come from the same recording.
                            drawLayer(renderGraphicsLayer)
                        }
                        .onSizeChanged { newSize ->
                            boxWidth = newSize.width
                            boxHeight = newSize.height
                            // Only the first measurement resets scale. This moves it from its
                            // start value of 0 to 1, so the image becomes visible.
                            if (isRendering) {
                                scale = minimumAllowedScale
                                isRendering = false
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (renderImageBitmap != null) {
                        // The unbounded wrapContentSize lets the image measure larger than the
                        // frame, and its measured size feeds imageSize for the pan limits.
                        Image(
                            bitmap = renderImageBitmap!!,
                            contentDescription = "",
                            modifier = Modifier
                                .wrapContentSize(Alignment.Center, unbounded = true)
                                .onSizeChanged { newSize ->
                                    imageSize = newSize
                                }
                                .pointerInput(Unit) {
                                    awaitEachGesture {
                                        // requireUnconsumed = false starts tracking even if
                                        // another handler already consumed the first touch.
                                        awaitFirstDown(requireUnconsumed = false)
                                        do {
                                            val event = awaitPointerEvent()
                                            // Each pointer event adds its pinch zoom and pan until
                                            // every finger is lifted. Only after the last finger
                                            // lifts does the snap-back run.
                                            calculateGesture(event.calculateZoom(), event.calculatePan())
                                        } while (event.changes.any { it.pressed })
                                        animationOffSet()
                                    }
                                }
                                .graphicsLayer {
                                    // Scaling uses graphicsLayer's default centre origin, so zoom
                                    // grows the image around the middle of the frame.
                                    scaleX = scale
                                    scaleY = scale
                                    translationX = offsetX
                                    translationY = offsetY
                                },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                // Declared after the image box, so the grid draws over the photo.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .zIndex(0f)
                ) {
                    BorderGrid(showGrid)
                }
            }
            // Takes a small weighted share of the remaining height below the frame.
            Spacer(modifier = Modifier.weight(0.1f))
        }
        // The buttons are placed as a second full-size child of the Scaffold content and stack at
        // the bottom over the body.
        CustomButtons(
            onRetake = {
                // Rotates the image by 90 degrees
                renderImageBitmap?.let { bitmap ->
                    val source = bitmap.asAndroidBitmap()
                    // Each press rotates the bitmap shown on screen by another 90 degrees
                    // clockwise, so width and height swap. Scale and offsets are not reset, and
                    // imageSize updates when the new bitmap is laid out.
                    val matrix = Matrix().apply { postRotate(90f) }
                    renderImageBitmap = Bitmap.createBitmap(
                        source, 0, 0, source.width, source.height, matrix, true
                    ).asImageBitmap()
                }
            },
            onSave = { show ->
                showGrid = show
            }
        )
    }
    //endregion
}

/**
 * Draws a rule-of-thirds grid when isVisible is true. For a 900 by 300 frame, vertical lines sit
 * at x 300 and 600 and horizontal lines sit at y 100 and 200.
 */
@Composable
private fun BorderGrid(isVisible: Boolean) {
    if (isVisible) {
        Canvas(modifier = Modifier
            .fillMaxSize()) {
            // Stroke width is in pixels, and the alpha gives 60 percent opaque white.
            val stroke = 2f
            val alpha = 0.6f

            // Linhas verticais
            drawLine(
                color = Color.White.copy(alpha = alpha),
                start = Offset(size.width / 3, 0f),
                end = Offset(size.width / 3, size.height),
                strokeWidth = stroke
            )
            drawLine(
                color = Color.White.copy(alpha = alpha),
                start = Offset(2 * size.width / 3, 0f),
                end = Offset(2 * size.width / 3, size.height),
                strokeWidth = stroke
            )

            // Linhas horizontais
            drawLine(
                color = Color.White.copy(alpha = alpha),
                start = Offset(0f, size.height / 3),
                end = Offset(size.width, size.height / 3),
                strokeWidth = stroke
            )
            drawLine(
                color = Color.White.copy(alpha = alpha),
                start = Offset(0f, 2 * size.height / 3),
                end = Offset(size.width, 2 * size.height / 3),
                strokeWidth = stroke
            )
        }

    }
}

/**
 * Stacks the rotate and save buttons at the bottom of the available space. Neither button draws a
 * label.
 */
@Composable
private fun CustomButtons(
    onRetake: () -> Unit,
    onSave: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = WMTheme.dimens.micro,
                vertical = WMTheme.dimens.nano
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        val btnHeight = 32.dp
        val borderBrush = WMTheme.colors.neutralLowLight
        // Its click runs onRetake, which the screen uses for rotation.
        OutlinedButton(
            onClick = onRetake,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .height(btnHeight)
                .fillMaxWidth()
                .testTag("btnAddVehiclePhotoRotate"),
            shape = RoundedCornerShape(WMTheme.dimens.quark),
            border = BorderStroke(width = 1.dp, borderBrush),
            contentPadding = PaddingValues(WMTheme.dimens.quark),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.Transparent)
        ) {
        }
        val bgBrush = WMTheme.colors.brandPrimaryMedium
        // Always passes false, which hides the grid and starts the save effect in
        // ImageEditorScreen.
        Button(
            onClick = { onSave(false) },
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .testTag("btnAddVehiclePhotoSave"),
            shape = RoundedCornerShape(WMTheme.dimens.nano),
            colors = ButtonDefaults.buttonColors(containerColor = bgBrush),
            border = BorderStroke(width = 1.dp, bgBrush),
            contentPadding = PaddingValues(WMTheme.dimens.micro),
        ) {
        }
    }
}

/**
 * Fully loads the image with its own ImageLoader only to return its height in pixels, or null when
 * the request does not succeed. Both branches build a bitmap at the drawable's intrinsic size, so
 * the result equals intrinsicHeight.
 */
suspend fun getImageHeight(context: Context, url: String): Int? {
    val imageLoader = ImageLoader.Builder(context).build()
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .build()

    return when (val result = imageLoader.execute(imageRequest)) {
        is SuccessResult -> {
            val drawable = result.drawable
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight

            val bitmap = when (drawable) {
                is BitmapDrawable -> {
                    if (drawable.bitmap == null) throw IllegalArgumentException("bitmap is null")
                    // Reuses the decoded bitmap when it already matches the intrinsic size.
                    // Otherwise it is scaled to that size, for example from 2000x1000 to 1000x500.
                    if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                        drawable.bitmap
                    } else Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                }

                else -> {
                    val left: Int
                    val top: Int
                    val right: Int
                    val bottom: Int
                    // Saves the drawable's bounds so they can be restored after drawing it at full
                    // intrinsic size.
                    with(drawable.bounds) {
                        left = this.left
                        top = this.top
                        right = this.right
                        bottom = this.bottom
                    }
                    // Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, then
                    // restores the original bounds so other users of the drawable are unaffected.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    drawable.setBounds(0, 0, width, height)
                    val canvas = Canvas(bitmap)
                    drawable.draw(canvas)
                    drawable.setBounds(left, top, right, bottom)
                    bitmap
                }
            }
            bitmap.height
        }

        else -> null
    }
}
