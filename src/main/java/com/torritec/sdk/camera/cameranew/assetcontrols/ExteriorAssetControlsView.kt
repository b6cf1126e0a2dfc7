/*
 * Draws the exterior capture sidebar as a black column with three parts: a circular indicator
 * drawn over a car icon, a label counting captured assets, and a vertically scrolling strip of
 * asset cells. An asset counts as captured when its localPath is set. The selected asset is the
 * one whose indexInType equals currentAssetIdx, and both of these facts feed the circle view and
 * the strip. Uncaptured assets show a placeholder card and captured ones show their image file,
 * and tapping either reports that asset through the callback. The strip's starting scroll and its
 * end spacers are sized from the available height so the selected cell opens near the vertical
 * middle.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import coil.compose.rememberAsyncImagePainter

import androidx.compose.ui.res.stringResource
import com.torritec.sdk.camera.R
import com.torritec.sdk.data.Asset

import java.io.File

/**
 * Default data so the composable can render with no arguments: four assets built with
 * setIndexInType 0 to 3, which matches the default currentAssetIdx of 3.
 */
private val assetsForPreview = listOf(
    Asset().setIndexInType(0),
    Asset().setIndexInType(1),
    Asset().setIndexInType(2),
    Asset().setIndexInType(3),
)

/**
 * directionSign and initialAngleDegrees reach only the circle view's factory, so they take effect
 * when that view is first created. currentAssets and currentAssetIdx drive everything else on each
 * recomposition. A null callback leaves taps with no effect.
 */
@Composable
fun ExteriorAssetControlsView(
    currentAssets: List<Asset> = assetsForPreview,
    currentAssetIdx: Int = 3,
    directionSign: Int = -1,
    initialAngleDegrees: Float = 90.0f,
    callback: AssetControls.Callback? = null
) {
    // This is a position in currentAssets, not an indexInType value. It is -1 when no asset
    // matches, and then no cell gets the white border.
    val selectedIndex = currentAssets.indexOfFirst { it.indexInType == currentAssetIdx }
    // Holds one flag per asset in list order, true once the asset has a local file path; the
    // circle view and the count label both read it.
    val capturedOrNotList = currentAssets.map { it.localPath != null }

    Column(
        modifier = Modifier
            .background(Color.Black, RectangleShape)
            .fillMaxHeight()
            .width(dimensionResource(R.dimen.exterior_asset_controls_width)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .width(dimensionResource(R.dimen.circular_asset_indicator_size))
                .height(dimensionResource(R.dimen.circular_asset_indicator_size))
                .padding(top = dimensionResource(R.dimen.small_margin))
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.ic_vector_asset_indicator_car),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
            )

            // The factory runs once per view instance, so direction and start angle are set only
            // then. The update block re-sends the selection and capture flags whenever they change
            // on recomposition.
            AndroidView(
                factory = {
                    CircleAssetIndicatorView(it).apply {
                        this.setDirectionAndStartAngle(directionSign, initialAngleDegrees)
                        this.setCapturedAssets(selectedIndex, capturedOrNotList)
                    }
                },
                modifier = Modifier.align(Alignment.Center),
                update = { it.setCapturedAssets(selectedIndex, capturedOrNotList) },
            )
        }

        val assetsTakenCount = capturedOrNotList.count { it }

        // Shows the captured count, the damage_of string, then the total; for example, 2 of 4
        // captured reads as "2 <string> 4".
        Text(
            text = "$assetsTakenCount ${stringResource(R.string.damage_of)} ${currentAssets.size}",
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.small_margin))
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                textAlign = TextAlign.Center
            )
        )

        // maxHeight here is the space left below the indicator and label, and it sizes the spacers
        // that let the first and last cells reach the middle.
        BoxWithConstraints(
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.medium_margin))
                .fillMaxSize(),
        ) {
            val itemSpacing = 6.dp
            val itemHeight = 38.dp

            // Each cell takes 38dp plus 6dp of spacing, 44dp in all. offsetFromMiddle is how far
            // below the list top a cell's top must sit to be centred; for example, a maxHeight of
            // 400dp gives 200 - 22 = 178dp.
            val itemTotalSize = itemHeight + itemSpacing
            val halfItemTotalSize = itemTotalSize / 2
            val halfScreenHeight = maxHeight / 2
            val offsetFromMiddle = halfScreenHeight - halfItemTotalSize

            // Initial scroll offset that brings the selected asset cell to the middle of the list.
            val centerShift = 44.dp
            // The offset is in pixels: one 44dp step for each cell before the selected one, plus
            // centerShift. At density 2.0 with selectedIndex 3, this gives 88 * 3 + 88 = 352px.
            // With selectedIndex -1 the two terms cancel to 0, which leaves the list at its top.
            val itemPosition = itemTotalSize.toPx() * selectedIndex + centerShift.toPx()

            // Sets first visible item 0 with that pixel offset, so the scroll is measured from the
            // top of item 0, and item 0's leading spacer is part of that distance. The state is
            // kept while the selection stays the same, so the user's scroll survives recomposition;
            // a new selection starts a new state that brings that cell to the middle again.
            val lazyListState = remember(selectedIndex) { LazyListState(0, itemPosition) }

            // contentPadding puts 6dp around the whole list, and spacedBy puts 6dp between items.
            LazyColumn(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.small_margin))
                    .align(Alignment.Center)
                    .fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(itemSpacing),
                verticalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.CenterVertically),
            ) {
                itemsIndexed(currentAssets) { index, asset ->
                    // For the first item in the list, we add the offset from the middle of the screen
                    // So that it's the first item that appears in the middle of the screen when we launch the list
                    if (index == 0) {
                        // This spacer is emitted only inside the first item, so it scrolls with
                        // the list and leaves room above cell 0 for cell 0 to be scrolled to the
                        // middle.
                        Box(modifier = Modifier
                            .height(offsetFromMiddle)
                            .fillMaxWidth(1.0f))
                    }

                    val assetLocalPath = asset.localPath

                    // A null path means the asset is not yet captured, so the cell shows a
                    // placeholder chosen from the asset's position and the list size.
                    if (assetLocalPath == null) {
                        val isSelectedAsset = selectedIndex == index

                        // Uses the same 48x38dp footprint as captured cells, and tapping still
                        // reports the asset even though it has no image yet.
                        Card(
                            modifier = Modifier
                                .clickable { callback?.onAssetSelected(asset) }
                                .width(48.dp)
                                .height(38.dp)
                                .align(Alignment.Center),
                            shape = RoundedCornerShape(6.dp),
                            backgroundColor = colorResource(R.color.asset_placeholder_background_color),
                            border = BorderStroke(
                                width = 2.dp,
                                color = if (isSelectedAsset) Color.White else Color.Transparent,
                            ),
                        ) {
                            Image(
                                painter = painterResource(
                                    id = ExteriorPlaceholderProvider.placeholderResource(index, currentAssets.size)
                                ),
                                contentDescription = null,
                                modifier = Modifier.padding(2.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    } else {
                        val isSelectedAsset = selectedIndex == index

                        // Clip and border share the 6dp rounded shape so the image corners match
                        // the selection outline. The modifier sits on the Image itself, so the
                        // thumbnail is the tap target.
                        val modifier = Modifier
                            .clickable { callback?.onAssetSelected(asset) }
                            .width(48.dp)
                            .height(38.dp)
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(6.dp))
                            .border(
                                width = 2.dp,
                                color = if (isSelectedAsset) Color.White else Color.Transparent,
                                shape = RoundedCornerShape(6.dp),
                            )

                        // Coil loads the picture from the local file path asynchronously, and the
                        // painter is remembered across recompositions of this item.
                        val painter = rememberAsyncImagePainter(
                            model = File(assetLocalPath),
                            contentScale = ContentScale.Fit,
                        )
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = modifier,
                            contentScale = ContentScale.Fit,
                        )
                    }

                    // For the last item in the list, we add both offsetFromMiddle and centerShift
                    // So that it's the last item that appears in the middle of the screen when we scroll to the end
                    if (index == currentAssets.size - 1) {
                        // This trailing spacer appears on the last item only. Its height,
                        // offsetFromMiddle plus centerShift, balances the extra 44dp added to the
                        // initial offset, so the last cell can also be scrolled to the middle.
                        Box(modifier = Modifier
                            .height(offsetFromMiddle + centerShift)
                            .fillMaxWidth(1.0f))
                    }
                }
            }

            // Declared after the list so it draws on top: a 24dp fade from black at the top edge
            // makes cells dissolve there instead of being cut off sharply.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(1.0f)
                    .height(24.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Black, Color.Transparent),
                        ),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {

            }

            // This is the matching 24dp fade at the bottom edge, running from transparent down to
            // black over the end of the list.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(1.0f)
                    .height(24.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black),
                        ),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {

            }

        }
    }
}

@Composable
fun Dp.toPx() = LocalDensity.current.run { this@toPx.toPx().toInt() }
