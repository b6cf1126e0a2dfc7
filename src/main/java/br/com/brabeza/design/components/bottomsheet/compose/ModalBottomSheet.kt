/*
 * Shows a modal bottom sheet inside a ComposeView that the caller passes in with its parent
 * ViewGroup, and removes that view from the parent once the sheet has been shown and then hidden
 * again. ModalBottomSheet owns the sheet state and its show-then-remove lifecycle.
 * BottomSheetContent lays out an optional header, body and footer, handing each to InflateHeader,
 * InflateBody or InflateFooter, which read the fields of each variant and pass them to
 * HeaderContainer, BodyContainer or FooterContainer. Back presses and footer button clicks close
 * the sheet through animateHideBottomSheet, and the Hidden state that follows is what triggers the
 * view removal.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.R
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.WMButton.Style.STYLE_PRIMARY
import br.com.brabeza.design.components.button.WMButton.Type
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.Light
import br.com.brabeza.design.core.ui.theme.Poppins
import br.com.brabeza.design.core.ui.theme.Regular
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts Hidden and opens itself from the LaunchedEffect below, so the caller only composes it
 * once inside composeView. The parent and composeView arguments are used only for the final
 * removeView call.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ModalBottomSheet(
    header: Header?,
    body: Body?,
    footer: Footer?,
    wrapWithBottomSheetUI: Boolean = true,
    parent: ViewGroup,
    composeView: ComposeView,
    closeClickingOutside: Boolean
) {
    val coroutineScope = rememberCoroutineScope()

    // The confirmValueChange lambda ignores the proposed target value and returns
    // closeClickingOutside for every change, so whether any state change is accepted depends on
    // that flag alone.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            closeClickingOutside
        }
    )

    // Remembered flag that tells the initial Hidden state (the sheet has not opened yet) apart
    // from a later Hidden state (the sheet was closed).
    val sheetOpened = remember { mutableStateOf(false) }

    WMTheme {
        // The layout's main content lambda is empty, so this composable draws only the sheet and
        // its scrim.
        ModalBottomSheetLayout(
            sheetContent = {
                if (wrapWithBottomSheetUI) {
                    // A new BottomSheetConfig is built from the three arguments each time the
                    // sheet content recomposes. Null header, body or footer values are kept as
                    // null and skipped further down.
                    BottomSheetContent(
                        BottomSheetConfig().apply {
                            this.header = header
                            this.body = body
                            this.footer = footer
                        },
                        coroutineScope,
                        modalBottomSheetState
                    ) {
                        animateHideBottomSheet(coroutineScope, modalBottomSheetState)
                    }
                } else {
                    // With the wrap flag off, the sheet draws nothing and launches a hide each
                    // time this lambda composes.
                    animateHideBottomSheet(coroutineScope, modalBottomSheetState)
                }
            },
            modifier = Modifier.padding(0.dp),
            sheetState = modalBottomSheetState,
            sheetShape =
            RoundedCornerShape(topStart = Dimens.MARGIN_NORMAL, topEnd = Dimens.MARGIN_NORMAL),
        ) {
        }
    }
    // Intercepts the system back press while this composable is in composition and hides the sheet
    // with an animation. The Hidden state it reaches then removes the view through the effect
    // below.
    BackHandler {
        animateHideBottomSheet(coroutineScope, modalBottomSheetState)
    }

    // Shows the sheet the first time it is hidden and removes the host view once it is hidden again
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // Trace: the first run sees Hidden with sheetOpened false, sets the flag and suspends in
        // show(). The value then becomes Expanded or HalfExpanded, which restarts the effect into
        // the logging branch. A later hide brings it back to Hidden with the flag true, so
        // composeView is detached from parent.
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                if (sheetOpened.value) {
                    parent.removeView(composeView)
                } else {
                    sheetOpened.value = true
                    modalBottomSheetState.show()
                }
            }

            else -> {
                // States other than Hidden trigger no action and are only logged.
                Log.i("BottomSheet", "Bottom sheet ${modalBottomSheetState.currentValue} state")
            }
        }
    }
}

/**
 * Lays out a drag handle, the header, and a padded column holding the body and footer, all read
 * from config. A null config renders an empty box with only the height limits below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@ExperimentalMaterialApi
fun BottomSheetContent(
    config: BottomSheetConfig?,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.toDouble()
    // Heights are in dp from the current configuration. For example, a screenHeightDp of 800 gives
    // a minimum of 80dp and a maximum of 680dp (85%).
    val min = screenHeight * 0.10

    // heightIn clamps the box between 10% and 85% of the screen height.
    // wrapContentHeight(unbounded = true) then measures the inner column without the incoming
    // maximum height, so tall content keeps its own height instead of being squeezed.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min.toFloat().dp,
                (screenHeight * 0.85).toFloat().dp
            )
            .wrapContentWidth()
            .wrapContentHeight(
                unbounded = true
            )

    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The drag handle is a 40dp wide, 4dp thick rounded divider. It is drawn for every
            // non-null header except HeaderImage, whose full-width image sits at the top instead.
            // With no header there is no handle.
            config?.header?.let {
                if (it is Header.HeaderImage
                ) {
                } else {
                    Divider(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(40.dp)
                            .clip(RoundedCornerShape(50))
                            .padding(top = Dimens.MARGIN_INTERMEDIATE_SMALL),
                        color = WM_COLOR_GRAY_50,
                        thickness = 4.dp
                    )
                }
            }

            // The header is placed outside the padded column so a URL image can span the full
            // sheet width.
            config?.header?.let {
                InflateHeader(it)
            }

            // Body and footer share the same extra-large horizontal margins.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = Dimens.MARGIN_EXTRA_LARGE,
                        end = Dimens.MARGIN_EXTRA_LARGE
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                config?.body?.let {
                    InflateBody(
                        it
                    )
                }
                // With no footer, only a small spacer is added so the body does not touch the
                // bottom edge.
                config?.footer?.let {
                    InflateFooter(
                        it,
                        coroutineScope,
                        sheetState,
                    )
                } ?: Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
            }
        }
    }
}

/**
 * Maps each header variant to HeaderContainer arguments. Only the image variant passes a URL, and
 * only the icon variant passes a drawable resource.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InflateHeader(
    header: Header?,
) {
        when (header) {
            is Header.HeaderIcon -> {
                // An icon header whose iconResourceId is null renders nothing at all, not even its
                // title.
                header.iconResourceId?.let { icon ->
                    HeaderContainer(
                        titleText = (header.title).toString(),
                        imageResourceId = icon,
                        titleWeight = header.titleWeight
                    )
                }
            }

            is Header.HeaderPlain -> {
                HeaderContainer(
                    titleText = (header.title).toString(),
                    titleWeight = header.titleWeight
                )
            }

            is Header.HeaderImage -> {
                // A null title becomes an empty string here. The image variant always uses a
                // normal weight instead of a weight taken from the header.
                HeaderContainer(
                    titleText = header.title.orEmpty(),
                    urlImage = header.imageURL,
                    titleWeight = FontWeight.Normal
                )
            }

            null -> {}
        }
    }

/**
 * Draws an optional full-width URL image, then, inside a padded column, an optional drawable icon
 * and the title text between small spacers.
 */
@Composable
fun HeaderContainer(
    titleText: String,
    imageResourceId: Int? = null,
    urlImage: String? = null,
    titleWeight: FontWeight,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // The URL image is only requested when urlImage is non-null. It is loaded with Coil,
        // crossfaded in, and scaled to fill the width.
        urlImage?.let {
            val imageModifier = Modifier.fillMaxWidth()
            val context = LocalContext.current
            val imageRequest = ImageRequest.Builder(context)
                .data(it)
                .crossfade(true)


            // The placeholder, error and fallback painters all use the same drawable, so loading
            // and failure look alike.
            val placeHolder = painterResource(R.drawable.wm_placeholder_image)
            val errorImage = painterResource(R.drawable.wm_placeholder_image)
            // Uses the image loader provided through the composition local when there is one.
            // Otherwise it uses Coil's app-wide singleton loader for this context.
            val imageLoader = LocalImageLoader.current ?: Coil.imageLoader(context)
            AsyncImage(
                model = imageRequest.build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = imageModifier,
                placeholder = placeHolder,
                error = errorImage,
                fallback = errorImage,
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
                alpha = 1f
            )
        }

        // The URL image above is outside this padding and runs edge to edge, while the icon and
        // title are inset by the extra-large margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = Dimens.MARGIN_EXTRA_LARGE,
                    end = Dimens.MARGIN_EXTRA_LARGE
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))

            imageResourceId?.let {
                Image(
                    painterResource(id = it),
                    contentDescription = "Image",
                )
            }

            Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
            Text(
                text = titleText,
                fontSize = Dimens.FONT_SIZE_NORMAL,
                fontWeight = titleWeight,
                fontFamily = Poppins
            )
        }
    }
    // This spacer is outside the Column, so it is emitted into the caller's layout after the whole
    // header block.
    Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
}


/**
 * Maps each body variant to BodyContainer. Each variant supplies only one of the two text slots,
 * so a body shows either a plain message or a checkbox line, never both.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InflateBody(
    body: Body?,
) {
    when (body) {
        is Body.Message -> {
            // A Message body with a null message renders nothing.
            body.message?.let {
                BodyContainer(
                    message = it,
                )
            }
        }

        is Body.MessageWithCheckBox -> {
            // A checkbox body with null textCheckBox renders nothing, and its callback is never
            // wired.
            body.textCheckBox?.let {
                BodyContainer(
                    messageCheckBox = it,
                    onCheckBoxAction = body.onCheckBoxAction,
                )
            }
        }

        null -> {}
    }
}

/**
 * Maps each footer variant to FooterContainer visibility flags and button data. The else branch
 * covers a null footer and any other variant by drawing nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InflateFooter(
    footer: Footer?,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
        when (footer) {
            is Footer.ButtonSingle.FirstButton -> {
                FooterContainer(
                    firstButtonVisible = true,
                    firstActionText = (footer.firstActionText).toString(),
                    firstButtonType = footer.firstButtonType,
                    firstButtonIcon = footer.firstButtonIcon,
                    // The setters of BottomSheetCompose put the enabled flag in isFirstButtonPrimary.
                    firstButtonEnabled = footer.isFirstButtonPrimary,
                    onClickFirst = footer.onFirstAction,
                    textExtraContent = footer.extraContent,
                    coroutine = coroutineScope,
                    sheetState = sheetState
                )
            }

            is Footer.ButtonSingle.SecondButton -> {
                // Only the second button is shown. Its enabled state is never set by
                // FooterContainer.
                FooterContainer(
                    secondButtonVisible = true,
                    onClickSecond = footer.onClickSecond,
                    secondActionText = footer.secondActionText,
                    secondButtonType = footer.secondButtonType,
                    secondButtonIcon = footer.secondButtonIcon,
                    textExtraContent = footer.extraContent,
                    coroutine = coroutineScope,
                    sheetState = sheetState
                )
            }

            is Footer.ButtonMultiple -> {
                val first = footer.firstButton
                val second = footer.secondButton
                // The first button is visible only when firstButton is non-null, and its enabled
                // flag defaults to true. The second slot is always made visible, even when
                // secondButton is null, in which case its text, icon and callback are null and its
                // type is null rather than the TYPE_TEXT default.
                FooterContainer(
                    firstButtonVisible = first != null,
                    firstActionText = first?.firstActionText.toString(),
                    firstButtonType = first?.firstButtonType,
                    firstButtonIcon = first?.firstButtonIcon,
                    firstButtonEnabled = first?.isFirstButtonPrimary ?: true,
                    onClickFirst = first?.onFirstAction,
                    secondButtonVisible = true,
                    onClickSecond = second?.onClickSecond,
                    secondActionText = second?.secondActionText,
                    secondButtonType = second?.secondButtonType,
                    secondButtonIcon = second?.secondButtonIcon,
                    textExtraContent = footer.extraContent,
                    coroutine = coroutineScope,
                    sheetState = sheetState
                )
            }

            else -> {}
        }
}

/**
 * Renders an optional message and an optional checkbox row, followed by a small spacer in either
 * case.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BodyContainer(
    message: String? = null,
    messageCheckBox: String? = null,
    onCheckBoxAction: ((Boolean) -> Unit)? = null
) {
        message?.let {
            Text(
                text = it,
                fontSize = Dimens.FONT_SIZE_SMALL,
                fontWeight = Regular,
                fontFamily = Poppins,
            )
        }
        messageCheckBox?.let {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checkbox state lives only in this composable. It starts unchecked whenever the
                // row enters composition and is not read back from the body.
                val checked = remember { mutableStateOf(false) }
                // The local state is updated before the callback runs, and the callback receives
                // the new checked value.
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = { isChecked ->
                        checked.value = isChecked
                        onCheckBoxAction?.invoke(isChecked)
                    },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = WM_COLOR_RED_600,
                    )
                )
                Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
                Text(
                    text = it,
                    fontSize = Dimens.FONT_SIZE_SMALL,
                    fontWeight = Regular,
                    fontFamily = Poppins,
                )
            }
        }
        Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
    }

/**
 * Builds up to two WMButton views through AndroidView, plus optional small extra text. Every
 * button click first launches a hide of the sheet and then runs the given callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FooterContainer(
    firstButtonVisible: Boolean = false,
    firstActionText: String? = null,
    firstButtonType: Type? = Type.TYPE_CONTAINED,
    firstButtonIcon: Int? = null,
    firstButtonEnabled: Boolean = true,
    onClickFirst: (() -> Unit)? = null,
    secondButtonVisible: Boolean = false,
    onClickSecond: (() -> Unit)? = null,
    secondActionText: String? = null,
    secondButtonType: Type? = Type.TYPE_TEXT,
    secondButtonIcon: Int? = null,
    textExtraContent: String? = null,
    coroutine: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
        Spacer(Modifier.height(height = Dimens.MARGIN_INTERMEDIATE_SMALL))
        if (firstButtonVisible) {
            // The factory runs only once, when the view is created, and there is no update block.
            // Text, icon, type, enabled state and click handler are taken from the first
            // composition, and later changes to these parameters are not applied to the button.
            AndroidView(
                factory = { context: Context ->
                    WMButton(context, null).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        setText(firstActionText)
                        this.setIcon(firstButtonIcon)
                        firstButtonType?.let {
                            // Both buttons always use STYLE_PRIMARY. Only the type varies, and a
                            // null type skips setButtonAppearance entirely.
                            setButtonAppearance(
                                it,
                                STYLE_PRIMARY
                            )
                        }
                        isEnabled = firstButtonEnabled
                        // Because hide runs in a launched coroutine, onClickFirst is invoked
                        // without waiting for the sheet to finish hiding.
                        setOnClickListener {
                            animateHideBottomSheet(coroutine, sheetState)
                            onClickFirst?.invoke()
                        }
                    }
                })

        }
        if (secondButtonVisible) {
            // Like the first button, this is configured only in the factory, and there is no
            // enabled flag for this button.
            AndroidView(
                factory = { context: Context ->
                    WMButton(context, null).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        secondButtonType?.let {
                            setButtonAppearance(
                                it,
                                STYLE_PRIMARY
                            )
                        }
                        this.setIcon(secondButtonIcon)
                        this.setText(secondActionText)
                        this.setOnClickListener {
                            animateHideBottomSheet(coroutine, sheetState)
                            onClickSecond?.invoke()
                        }
                    }
                })
            // This gap follows only the second button, so a first-only footer goes straight to the
            // extra text.
            Spacer(Modifier.height(height = Dimens.MARGIN_SMALL))
        }

        textExtraContent?.let {
            Text(
                text = it,
                fontSize = Dimens.FONT_SIZE_XX_SMALL,
                fontWeight = Light,
                fontFamily = Poppins,
            )
            Spacer(Modifier.height(height = Dimens.MARGIN_SMALL))
        }
    }

/**
 * Fires the animated hide in the given scope and returns immediately. When the animation
 * completes, the Hidden state reaches the LaunchedEffect in ModalBottomSheet, which removes the
 * host view. If the scope is cancelled first, the hide stops with it.
 */
@OptIn(ExperimentalMaterialApi::class)
fun animateHideBottomSheet(
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    coroutineScope.launch {
        modalBottomSheetState.hide()
    }
}
