/*
 * Renders a screen where the user picks a shot list and drag-reorders closeup hotspots. Data comes
 * in one way only: a LiveData of CaptureOrderState, observed as Compose state, so every emission
 * recomposes the whole screen. User actions go out through optional callbacks, and the screen
 * never edits that state itself. The one thing it owns is a working copy of the closeup order,
 * which drag moves rewrite; the final order is reported once each drag ends. Flags in the state
 * decide the save and reset buttons, the two dialogs, and whether the hosting activity is
 * finished, found through getActivity.
 */
package com.torritec.sdk.camera.cameranew.captureorder.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalmedor.components.AlertDialog
import com.dalmedor.components.DraggableItem
import com.dalmedor.components.ShotListDropdownList
import com.dalmedor.components.dragContainer
import com.dalmedor.components.rememberDragDropState
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderState
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList

/**
 * Sample state used as the default LiveData value, so the screen can render without a caller. It
 * has one shot list, the same list as the selected pair, and two closeups; each Pair's Boolean is
 * passed unchanged to the dropdown.
 */
private val previewState = CaptureOrderState(
    listOf(Pair(ShotList("ShotList1", "", false, emptyList()), false)),
    Pair(ShotList("ShotList1", "", false, emptyList()), true),
    listOf(HotspotInfo("closeup1", null, null), HotspotInfo("closeup2", null, null)),
)

/**
 * Every callback is nullable and called with ?.invoke, so leaving one null makes that control do
 * nothing rather than fail.
 */
@Composable
fun CaptureOrderScreen(
    stateLiveData: LiveData<CaptureOrderState> = MutableLiveData(previewState),
    onShotListSelected: ((String) -> Unit)? = null,
    onCloseupReorder: ((List<HotspotInfo>) -> Unit)? = null,
    onSave: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    onResetToDefault: (() -> Unit)? = null,
) {
    // The context is used only to reach the hosting activity when the state asks to finish.
    val context = LocalContext.current
    // CaptureOrderState() is the value used until the LiveData emits. After that, each emitted
    // value replaces it and triggers recomposition.
    val state by stateLiveData.observeAsState(CaptureOrderState())
    // Close activity if request is received
    if(state.finish?.getValue() == true ) (context.getActivity())?.finish()
    // Handle back button press
    BackHandler{ onClose?.invoke() }
    // Show AlertDialog if needed
    state.resetToDefaultDialog?.getValue()?.let { AlertDialog(promptInfo = it) }
    // Each dialog is drawn whenever its value is non-null, so both can be on screen at once.
    // Dismissing one is up to whoever clears that value in the state.
    state.closeUnsavedDialog?.getValue()?.let { AlertDialog(promptInfo = it) }

    // Working copy of the closeup order that the drag callbacks rewrite. It is seeded from
    // state.closeups whenever that list changes.
    val list = remember(state.closeups) { mutableStateOf<List<HotspotInfo>>(state.closeups) }
    val listState = rememberLazyListState()
    // onMove removes the item at from and inserts it at to, on a fresh list, so the new value
    // triggers recomposition. For example, [A,B,C] with from=0 and to=2 becomes [B,C] and then
    // [B,C,A]. The callback receives only the finished order, once per drag, through onDragEnd.
    val dragDropState = rememberDragDropState(listState, onMove = { from, to ->
        list.value = list.value.toMutableList().apply { add(to, removeAt(from)) }
    }, onDragEnd = { onCloseupReorder?.invoke(list.value) })

    // The top bar holds the close button and an optional save action; the body is a single column
    // that fills the height.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(text = "") },
                navigationIcon = {
                    IconButton({ onClose?.invoke() }) {
                        // The icon has no content description, so accessibility relies on the
                        // surrounding IconButton.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = colorResource(id = R.color.black)
                        )
                    }
                },
                actions = {
                    if (state.showSaveButton) Text(
                        text = stringResource(id = R.string.save),
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable { onSave?.invoke() },
                        style = TextStyle(
                            color = colorResource(id = R.color.captureOrderBlue),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(integerResource(id = R.integer.font_weight_600)),
                            textAlign = TextAlign.Center
                        )
                    )
                },
                elevation = 0.dp,
                backgroundColor = colorResource(id = R.color.captureOrderBackground),
                contentColor = colorResource(id = R.color.captureOrderTextBlack)
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.captureOrderBackground))
                    .fillMaxHeight(1f)
                    .padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Divider separating the top bar from the instructions.
                Divider(
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.dividerColor),
                    thickness = 1.dp,
                )
                // Explanatory text for the screen, justified across the full width minus 16.dp
                // padding.
                Text(
                    text = stringResource(id = R.string.rearrange_description),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(16.dp)
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = colorResource(id = R.color.captureOrderTextGray),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(integerResource(id = R.integer.font_weight_400)),
                        fontFamily = FontFamily(Font(R.font.roboto)),
                        textAlign = TextAlign.Justify
                    ),
                )
                // Label shown above the shot-list dropdown.
                Text(
                    text = stringResource(id = R.string.shotlist),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 16.dp, bottom = 8.dp)
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = colorResource(id = R.color.captureOrderTextGray),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(integerResource(id = R.integer.font_weight_600)),
                        fontFamily = FontFamily(Font(R.font.roboto)),
                        textAlign = TextAlign.Start
                    )
                )
                // The dropdown is given only names and the Boolean flag, never the ShotList
                // objects themselves.
                Box(modifier = Modifier.fillMaxWidth(1f)) {
                    // With no selection, the selected pair becomes an empty name and false.
                    // onSelect passes the chosen name string straight to onShotListSelected.
                    ShotListDropdownList(
                        selectedItem = Pair(
                            state.selectedShotList?.first?.name ?: "",
                            state.selectedShotList?.second ?: false
                        ),
                        items = state.shotLists.map {
                            // Each shot-list pair is reduced to its name and its flag, keeping the
                            // list order.
                            Pair(
                                it.first.name,
                                it.second
                            )
                        },
                        onValueChange = { onShotListSelected?.invoke(it) }
                    )
                }
                // The reset control only calls onResetToDefault. Any confirmation comes back
                // through state.resetToDefaultDialog rather than from this code.
                if (state.showResetToDefaultButton) {
                    // One dimension resource sets the top, bottom and end spacing of the reset
                    // row.
                    val margin = dimensionResource(R.dimen.default_margin)
                    // The row is aligned to the column's end, so the reset text sits at the right
                    // edge in left-to-right layouts.
                    Row(
                        modifier = Modifier
                            .align(Alignment.End)
                            .wrapContentHeight()
                            .padding(top = margin, bottom = margin, end = margin),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.reset_to_default),
                            modifier = Modifier
                                .clickable { onResetToDefault?.invoke() },
                            color = colorResource(R.color.captureOrderBlue),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_bold))
                        )
                    }
                }
                // Divider separating the header controls from the reorderable list.
                Divider(
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.dividerColor),
                    thickness = 1.dp,
                )
                // listState is shared with dragDropState, so the drag logic and the list see the
                // same scroll position and visible items. dragContainer attaches the drag gestures
                // to the whole list.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.dragContainer(dragDropState),
                ) {
                    // Items are keyed by closeup name, so names must be unique: LazyColumn rejects
                    // duplicate keys. The keys also let rows keep their identity as they move.
                    itemsIndexed(list.value, key = { _, item -> item.name }) { idx, item ->
                        DraggableItem(dragDropState, idx) {
                            // The Boolean that DraggableItem gives this lambda selects a 4.dp or
                            // 0.dp elevation, and the change is animated rather than instant.
                            val elevation = animateDpAsState(if (it) 4.dp else 0.dp, label = "")
                            // The card has square corners, so rows stack edge to edge; only the
                            // elevation changes.
                            Card(
                                shape = RoundedCornerShape(0.dp),
                                elevation = elevation.value
                            ) {
                                // Every row has a fixed height of 46.dp, with the name at the
                                // start and the handle icon at the end.
                                Box (modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colorResource(id = R.color.captureOrderItemBackground))
                                    .height(46.dp)
                                ) {
                                    // The name fills the row width, with 16.dp of start padding,
                                    // and is centred vertically.
                                    Text(
                                        text = item.name,
                                        modifier = Modifier
                                            .align(Alignment.CenterStart)
                                            .fillMaxWidth()
                                            .padding(start = 16.dp)
                                            .wrapContentHeight(),
                                        style = TextStyle(
                                            color = colorResource(id = R.color.captureOrderTextBlack),
                                            fontSize = 16.sp,
                                            fontFamily = FontFamily(Font(R.font.roboto_regular))
                                        )
                                    )
                                    // The rearrange icon is decorative only and has no content
                                    // description. Dragging is handled by the list container, not
                                    // by this icon.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_vector_rearrange),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .padding(end = 16.dp)
                                            .wrapContentHeight()
                                            .wrapContentWidth(),
                                    )
                                    // Each row draws its own bottom divider, so the list needs no
                                    // separators between items.
                                    Divider(
                                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f),
                                        color = colorResource(id = R.color.dividerColor),
                                        thickness = 1.dp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches a ComponentActivity. For
 * example, a theme wrapper around an activity is unwrapped once. If a context in the chain is
 * neither type, the result is null and the finish request is skipped.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
