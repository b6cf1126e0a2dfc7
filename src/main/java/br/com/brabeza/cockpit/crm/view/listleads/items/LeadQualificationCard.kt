/*
 * Builds the Compose UI for an AI lead-qualification card and a separate AI chat banner row.
 * LeadQualificationCard keeps a local expanded flag that picks the toggle icon, the test tag and
 * the animated inner padding. It then picks a title row from the StatusAI value and, only while
 * expanded, adds MiddleSectionBottom, which shows either a looping loader or the score with a
 * summary button. IAGenChatRow gets all of its state from its caller. All taps are passed to
 * caller lambdas, and the only local state is the expanded flag and the remembered interaction
 * sources.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Renders the card with top-only rounded corners. The inner padding animates between two theme
 * spacings as expanded changes. chatId and onChatSummaryClick pass straight through to the
 * expanded section. onOkButtonClick reaches only the ERROR title row, and onChatTakeOverClick
 * reaches the SUCCEED and DEFAULT rows.
 */
@Composable
fun LeadQualificationCard(
    modifier: Modifier,
    chatId: Int,
    iaStatus: StatusAI,
    onOkButtonClick: () -> Unit,
    onChatTakeOverClick: () -> Unit,
    onChatSummaryClick: () -> Unit
) {
    // Local UI state, remembered across recompositions but reset when the card leaves composition.
    // It starts collapsed, so the middle section is hidden at first.
    var expanded by remember { mutableStateOf(false) }

    // Collapsed uses the micro spacing and expanded uses the nano spacing. animateDpAsState then
    // moves between them over several frames instead of jumping.
    val size = if (expanded) LocalWMDimens.current.dsSpacingNano else LocalWMDimens.current.dsSpacingMicro
    val animatedPadding = animateDpAsState(targetValue = size, label = "padding")

    // The same icon id and test tag go to both toggle-style title rows, so tests can find the
    // control by its state: "btnIAComponentExpand" while collapsed and "btnIAComponentMinimize"
    // while expanded.
    val iaTakeOverIcon = if (expanded) R.drawable.ai_expanded_icon else R.drawable.ai_collapsed_icon
    val iaCardTestTag = if (expanded) "btnIAComponentMinimize" else "btnIAComponentExpand"
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = LocalWMDimens.current.dsSpacingQuark, topEnd = LocalWMDimens.current.dsSpacingQuark
        )
    ) {
        // Only the animated padding is applied here. The card's outer size and placement come from
        // the caller's modifier on the Surface.
        Column(
            modifier = Modifier.padding(animatedPadding.value),
        ) {
            // Only SUCCEED, ERROR and DEFAULT draw a title row. Every other StatusAI value,
            // QUALIFYING included, falls into the empty branch and shows no header.
            when (iaStatus) {
                StatusAI.SUCCEED -> TitleRowSuccess(
                    iaCardTestTag,
                    iaTakeOverIcon,
                    { expanded = !expanded; onChatTakeOverClick() },
                )

                StatusAI.ERROR -> TitleRowFailed(onOkButtonClick)
                StatusAI.DEFAULT -> TitleRowDefault(
                    iaCardTestTag,
                    iaTakeOverIcon,
                    { expanded = !expanded; onChatTakeOverClick() }
                )

                else -> {}
            }

            // The middle section is built only while expanded. Collapsing removes it from
            // composition, so its Lottie loader stops and is disposed.
            if (expanded) {
                MiddleSectionBottom(iaStatus, chatId, onChatSummaryClick)
            }
        }
    }
}

/**
 * Header for the SUCCEED state. A label group sits at the start and a tappable "see score" text
 * with the toggle icon sits at the end, pushed apart by SpaceBetween across the full width.
 */
@Composable
fun TitleRowSuccess(
    testTag: String,
    icon: Int,
    function: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ai_icon),
                contentDescription = "ai icon",
                tint = WMTheme.colors.dsColorsNeutralHighLighter,

            )
            Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingQuark))
            WMText(
                text = stringResource(id = R.string.ai_generated),
                style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall,
                color = WMTheme.colors.dsColorsNeutralHighLight,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the text is clickable, not the icon beside it. Passing indication = null with a
            // remembered interaction source gives the tap no ripple. The test tag sits on this
            // text, so tests must click it and not the arrow.
            WMText(
                text = stringResource(id = R.string.see_lead_score),
                style = WMTheme.typography.dsTypeMobileBodySemiboldXSmall,
                modifier = Modifier
                    .testTag(testTag = testTag)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = function
                    ),
                color = WMTheme.colors.dsColorsNeutralHighLight,
            )
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "arrow icon",
                tint = WMTheme.colors.dsColorsNeutralHighLighter,
            )
        }
    }
}

/**
 * Header for the ERROR state. It shows an icon, a failure message and an OK text wired to the
 * caller's lambda.
 */
@Composable
fun TitleRowFailed(
    function: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ai_arrow_down_i),
            contentDescription = "arrow icon",
            tint = WMTheme.colors.dsColorsNeutralHighLighter,
        )
        Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))

        // fillMaxWidth(0.9f) inside a Row takes that fraction of the width still free after the
        // icon and spacer. For example, 300dp left gives the message 270dp, and the spacer and OK
        // label share the rest.
        WMText(
            text = stringResource(id = R.string.lead_qualification_failed_message),
            style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
            modifier = Modifier.fillMaxWidth(0.9f),
            color = WMTheme.colors.dsColorsNeutralHighLight
        )
        Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))

        // The OK text uses the platform's android.R.string.ok. Its plain clickable keeps the
        // default ripple, unlike the toggle texts in the other title rows.
        WMText(
            text = stringResource(id = android.R.string.ok),
            style = WMTheme.typography.dsTypeMobileBodyBoldSmall,
            modifier = Modifier
                .testTag(testTag = "btnIAComponentOk")
                .clickable(onClick = function),
            color = WMTheme.colors.dsColorsNeutralHighLight,

            )
    }
}

/**
 * Header for the DEFAULT state. The title and toggle icon are centred together, and only the title
 * carries the test tag and the ripple-free click.
 */
@Composable
fun TitleRowDefault(
    testTag: String,
    icon: Int,
    function: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        WMText(
            text = stringResource(id = R.string.lead_qualification_card_title),
            style = LocalWMTypography.current.dsTypeMobileBodySemiboldSmall,
            modifier = Modifier
                .testTag(testTag = testTag)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = function
                ),
            color = LocalWMColors.current.dsColorsNeutralHighLight,


            )
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "arrow icon",
            tint = LocalWMColors.current.dsColorsNeutralHighLighter,
        )

    }

}

/**
 * Content shown when qualification is not in progress. It emits loose children with no container
 * of its own, so MiddleSectionBottom's centred Column stacks them. ArcProgressBar gets the lead
 * score label and the chat id.
 */
@Composable
fun QualificationReadySection(chatId: Int, onChatSummaryClick: () -> Unit) {
    Spacer(modifier = Modifier.height(LocalWMDimens.current.dsSpacing4xSmall))
    ArcProgressBar(
        scoreText = stringResource(
            id = R.string.lead_score
        ), chatId = chatId
    )
    Spacer(modifier = Modifier.height(LocalWMDimens.current.dsSpacing4xSmall))
    // The lambda is wrapped rather than passed directly. Either way, each button press calls
    // onChatSummaryClick once.
    WMButtonCompose(
        type = WMButton.Type.TYPE_OUTLINED,
        style = WMButton.Style.STYLE_SECONDARY,
        text = stringResource(id = R.string.chat_sumary_button_text),
        onClick = { onChatSummaryClick() },
    )
}

/**
 * Content for the QUALIFYING state: a loader and two text lines between equal top and bottom
 * spacers. Like the ready section, it relies on the enclosing Column for vertical layout and
 * centring.
 */
@Composable
fun QualificationNotReadySection() {
    Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingXSmall))
    Loader()
    WMText(
        text = stringResource(id = R.string.lead_qualification_not_ready_label),
        style = WMTheme.typography.dsTypeMobileBodyBoldSmall,
    )
    Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingNano))
    WMText(
        text = stringResource(id = R.string.lead_qualification_not_ready_description),
        style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingXSmall))
}

@Composable
fun Loader() {
    // The composition loads from a raw resource. Its value stays null until loading finishes, and
    // LottieAnimation draws nothing until then.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.ia_loading_lead_review)
    )
    // IterateForever loops the animation for as long as it stays in composition.
    LottieAnimation(
        composition = composition.value,
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Same looping Lottie pattern as Loader, but with a different raw resource and a modifier the
 * caller can set.
 */
@Composable
fun ChattingWithAiAnimation(modifier: Modifier = Modifier) {
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.conversando_ia)
    )
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Static fallback for the chat banner: an AI icon and a single text line, both tinted with the
 * same two-colour gradient.
 */
@Composable
fun ChattingWithAiNoAnimation(text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is sized to the 4xSmall spacing with end padding taken from inside that size.
        // It is centred vertically even though the Row aligns to the top.
        Icon(
            painter = painterResource(id = R.drawable.ai_icon),
            contentDescription = "ai icon",
            modifier = Modifier
                .size(LocalWMDimens.current.dsSpacing4xSmall)
                .padding(end = LocalWMDimens.current.dsSpacingQuark)
                .align(Alignment.CenterVertically)
                .graphicsLayer(alpha = 0.99f)
                .drawWithCache {
                    onDrawWithContent {
                        // The icon content is drawn first. A horizontal gradient rectangle is then
                        // drawn with SrcAtop, so it tints only the icon's pixels.
                        drawContent()
                        drawRect(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF5858BF),
                                    Color(0xFFE22446)
                                )
                            ),
                            blendMode = BlendMode.SrcAtop
                        )
                    }
                },
            tint = LocalWMColors.current.dsColorsNeutralLowDarker
        )

        // The text uses a linear gradient with the same two colours through the style's brush,
        // which overrides the plain text colour.
        val gradientBrush = Brush.linearGradient(
            colors = listOf(Color(0xFF5858BF), Color(0xFFE22446))
        )
        Text(
            text = text,
            style = LocalWMTypography.current.dsTypeMobileBodySemiboldSmall.copy(brush = gradientBrush)
        )
    }
}

/**
 * Chat banner row. The caller owns expansion, error state and the last sender's name, and the row
 * only reports taps through iaRowToggle. Its defaults show the animation and the take-over action.
 */
@Composable
fun IAGenChatRow(
    iaRowToggle: () -> Unit = {},
    expandedIa: Boolean = false,
    hasError: Boolean = true,
    lastMessageFromUserName: String? = null
) {
    // Vertical padding animates from 3Xsmall when collapsed to nano when expanded. Horizontal
    // padding animates from 4xSmall to quark, and each value has its own animated state.
    val size = if (expandedIa) LocalWMDimens.current.dsSpacingNano else LocalWMDimens.current.dsSpacing3Xsmall
    val animatedPadding = animateDpAsState(targetValue = size, label = "padding")

    val paddingHorizontal =
        if (expandedIa) LocalWMDimens.current.dsSpacingQuark else LocalWMDimens.current.dsSpacing4xSmall
    val animatedPaddingHorizontal =
        animateDpAsState(targetValue = paddingHorizontal, label = "padding")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalWMColors.current.dsColorsBrandComplementaryLight,
                RectangleShape
            )
            .padding(
                horizontal = animatedPaddingHorizontal.value,
                vertical = animatedPadding.value
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null name selects the looping animation. Any non-null name, even an empty one, selects
        // the text line with the name filled into the string resource.
        if (lastMessageFromUserName == null) ChattingWithAiAnimation()
        else {
            // weight(1f, true) gives this inner Row all of the width left over after the take-over
            // action is measured. Long text then wraps instead of pushing the action off the row.
            Row(
                modifier = Modifier.weight(1f, true),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                ChattingWithAiNoAnimation(
                    text = stringResource(
                        id = R.string.ia_text_not_responding,
                        lastMessageFromUserName
                    )
                )
            }

        }

        // The take-over action appears only when hasError is true. The whole inner Row, text and
        // hand icon together, is the tap target with no ripple.
        if (hasError) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .testTag(testTag = "btnIATakeOverClient")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = iaRowToggle
                    )
            ) {
                WMText(
                    text = stringResource(id = R.string.take_cover_conversation),
                    style = LocalWMTypography.current.dsTypeMobileBodySemiboldXSmall,
                    modifier = Modifier.padding(end = LocalWMDimens.current.dsSpacingQuark)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ai_hand_icon),
                    contentDescription = "ai hand icon"
                )

            }
        }
    }
}

/**
 * Middle part of the expanded card. Only QUALIFYING shows the not-ready loader, and every other
 * StatusAI value, including ERROR and DEFAULT, shows the score and summary button.
 */
@Composable
fun MiddleSectionBottom(
    isLeadQualificationReady: StatusAI,
    chatId: Int,
    onChatSummaryClick: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(
            LocalWMDimens.current.dsSpacingQuark
        )
    ) {
        // Centres the loose children emitted by the two section composables horizontally and
        // stacks them vertically.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            when (isLeadQualificationReady) {
                StatusAI.QUALIFYING -> QualificationNotReadySection()
                else -> QualificationReadySection(chatId, onChatSummaryClick)
            }
        }
    }
}

/**
 * A full-width info row with a down-arrow icon and an informational message, padded by the nano
 * spacing on all sides.
 */
@Composable
fun MiddleSectionTop() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(WMTheme.dimens.dsSpacingNano),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ai_arrow_down_i),
            contentDescription = "arrow icon",
            tint = WMTheme.colors.dsColorsNeutralHighLighter,
        )
        Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))
        WMText(
            text = stringResource(id = R.string.lead_qualification_info_message),
            style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
            color = WMTheme.colors.dsColorsNeutralHighLight
        )
    }
}
