/*
 * Draws one lead row that can be swiped sideways to show a menu underneath. CRMLeadItemCompactList
 * builds an AnchoredDraggableState with three integer anchors and puts LeadItemHiddenMenu and
 * LeadItemCard in the same Box. The menu sits behind, and the card reads the state's offset to
 * slide over it. LeadItemCard shows the customer name, tags, a formatted inclusion date, the
 * vehicle, the conversation status and channel icons. Card clicks convert the LeadRecord with
 * toRegistros before calling the callback.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package br.com.brabeza.cockpit.crm.view.listleads.items

import android.text.format.DateUtils
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMChannel
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMType
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.ui.components.FreeLeadTag
import br.com.brabeza.cockpit.crm.ui.components.LeadConversationStatus
import br.com.brabeza.cockpit.crm.ui.components.LeadTag
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.math.roundToInt

@Composable
fun CRMLeadItemCompactList(
    leadRecord: LeadRecord,
    modifier: Modifier,
    onClickCard: (Registros) -> Unit,
    onClickCall: (Registros) -> Unit,
    onClickSoldCar: (Registros) -> Unit,
    onClickUnsoldCar: (Registros) -> Unit,
    onClickSchedule: (Registros) -> Unit
) {
    // Sizes the Box to the minimum intrinsic height of its children instead of letting it take
    // whatever height it is offered.
    val cardModifier = Modifier
        .height(IntrinsicSize.Min)

    val density = LocalDensity.current
    // True only when at least one phone has a null or blank number. A null customer or phone list
    // gives false.
    val phoneNumber = leadRecord.customer?.phones?.any { it.number.isNullOrBlank() } ?: false

    // Distance in dp that the card slides left to reach anchor -1. It is 165dp when a blank phone
    // exists and 171dp otherwise.
    val offsetWidth = if (phoneNumber) {
        165.dp
    } else {
        171.dp
    }
    // Anchors are in pixels, so the dp widths are converted with the current density. At density
    // 2, 171dp becomes 342px and the 160dp edit width becomes 320px.
    val offsetWidthPx = with(density) { offsetWidth.toPx() }
    val editButtonWidth = with(density) { 160.dp.toPx() }

    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // remember has no keys, so the anchors are fixed from the first composition's offsetWidthPx
    // and editButtonWidth and are not rebuilt on later recompositions.
    val anchoredDraggableState = remember {
        // -1 is the card shifted left by offsetWidthPx, 0 is at rest, and 1 is shifted right by
        // editButtonWidth.
        val anchors = DraggableAnchors {
            -1 at -offsetWidthPx
            0 at 0f
            1 at editButtonWidth
        }

        // A drag settles on the next anchor once it covers 30% of the gap, or when the fling is
        // faster than a quarter of the total travel. At density 2 that is (342 + 320) / 4 = 165.5
        // px/s. The spring has damping 6 and stiffness 0.75, so snaps are overdamped and slow.
        // Every anchor change is accepted.
        AnchoredDraggableState(
            initialValue = 0,
            anchors = anchors,
            positionalThreshold = { distance: Float -> distance * 0.3f },
            velocityThreshold = { (offsetWidthPx + editButtonWidth) / 4 },
            snapAnimationSpec = SpringSpec(
                dampingRatio = 6f,
                stiffness = 0.75f
            ),
            decayAnimationSpec = decayAnimationSpec,
            confirmValueChange = {
                true
            }
        )
    }

    // The drag modifier is on the Box, so a horizontal drag anywhere on the row moves the state.
    // Children draw in order, so the last child ends up on top.
    Box(
        modifier = cardModifier.anchoredDraggable(
            state = anchoredDraggableState,
            orientation = Orientation.Horizontal
        ),
        contentAlignment = Alignment.TopStart
    ) {

        // Composed first so it stays beneath the card and is only seen where the card has slid
        // away.
        LeadItemHiddenMenu(
            onClickCall,
            onClickSchedule,
            leadRecord,
            onClickUnsoldCar,
            onClickSoldCar,
            false
        )

        // Composed last so it covers the menu. Its horizontal position comes from the shared
        // draggable state.
        LeadItemCard(
            leadRecord,
            anchoredDraggableState,
            modifier,
            onClickCard
        )
    }
}

@Composable
fun LeadItemCard(
    leadRecord: LeadRecord,
    draggableState: AnchoredDraggableState<Int>,
    modifier: Modifier,
    onClickCard: (Registros) -> Unit,
) {
    val cardColors = CardDefaults.cardColors(containerColor = LocalWMColors.current.dsColorsNeutralHighLight)

    // Callbacks take Registros, so the LeadRecord is converted on every click.
    Card(
        onClick = {
            onClickCard(leadRecord.toRegistros())
        },
        modifier = modifier
            .fillMaxWidth()
            .offset {
                // The lambda form of offset reads the drag offset during placement, so the card
                // follows the finger without recomposing. Y stays 0.
                IntOffset(
                    draggableState.requireOffset().roundToInt(), 0
                )
            },
        shape = RoundedCornerShape(1.dp),
        colors = cardColors
    ) {
        val typography = LocalWMTypography.current
        val dimens = LocalWMDimens.current

        Column(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacingNano)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the string resource when the name is missing or empty. New leads use
                    // the bold style and the rest use the regular style.
                    WMText(
                        leadRecord.customer?.name?.takeIf { it.isNotEmpty() } ?: stringResource(
                            id = R.string.text_client_not_informed
                        ),
                        style = if (leadRecord.newLead) {
                            WMTheme.typography.getAndroidBodyBoldSmall()
                        } else {
                            WMTheme.typography.getAndroidBodyRegularSmall()
                        },
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    if (leadRecord.isFree()) {
                        FreeLeadTag()
                    }

                    // The border colour depends on the tag type. NEW_INTEREST uses the
                    // complementary colour and NEW_LEAD uses the primary colour. Any other type
                    // draws no tag.
                    leadRecord.newLeadTag?.let {
                        if (it.type == LeadRecord.NewLeadTag.TagType.NEW_INTEREST.type) {
                            LeadTag(
                                title = it.message.orEmpty(),
                                containerColor = WMTheme.colors.dsColorsNeutralHighLight,
                                borderColor = WMTheme.colors.dsColorsBrandComplementaryMedium
                            )
                        } else if (it.type == LeadRecord.NewLeadTag.TagType.NEW_LEAD.type) {
                            LeadTag(
                                title = it.message.orEmpty(),
                                containerColor = WMTheme.colors.dsColorsNeutralHighLight,
                                borderColor = WMTheme.colors.dsColorsBrandPrimaryMedium
                            )
                        }
                    }
                }

                WMText(
                    leadRecord.inclusionAt.orEmpty().let { date ->
                        val pattern = "dd MMM"
                        // The pattern has no explicit locale, so the month abbreviation follows
                        // the device default.
                        val formatter = DateTimeFormatter.ofPattern(pattern)

                        try {
                            // Expects ISO-8601 text with an offset. An empty inclusionAt, left
                            // empty by orEmpty, also throws here and goes to the catch block.
                            val dateTime: OffsetDateTime = OffsetDateTime.parse(date)
                            // isToday compares against the device's current day in its own time
                            // zone. Matching dates show "Hoje" instead of the date.
                            if (DateUtils.isToday(dateTime.toInstant().toEpochMilli())) {
                                "Hoje"
                            } else {
                                // The first three characters are the two day digits and the space,
                                // so uppercasing them changes nothing. The month abbreviation
                                // after them gets a capital first letter, and any dots a locale
                                // adds are removed.
                                dateTime.format(formatter)
                                    .let { d ->
                                        d.subSequence(0, 3).toString().uppercase() +
                                            d.substring(3).replaceFirstChar { it.uppercaseChar() }.replace(".", "")
                                    }
                            }
                        } catch (e: DateTimeParseException) {
                            // Parse failures are recorded in Crashlytics as non-fatal instead of
                            // crashing the list.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                            ""
                        }
                    }.toString(),
                    style = typography.getAndroidBodyRegularXSmall()
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(dimens.dsSpacingQuark),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Brand, model and version are joined with spaces only when the model is not
                // blank. A missing vehicle or blank model shows the not-identified string.
                WMText(
                    leadRecord.vehicle?.let { vehicle ->
                        if (vehicle.model.isNullOrBlank()) {
                            stringResource(R.string.vehicle_not_identified)
                        } else {
                            "${leadRecord.vehicle?.brand} ${leadRecord.vehicle?.model} ${leadRecord.vehicle?.version}"
                        }
                    } ?: stringResource(R.string.vehicle_not_identified),
                    style = typography.getAndroidBodyRegularSmall(),
                    modifier = Modifier.weight(0.5f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                leadRecord.conversationStatus?.let { LeadConversationStatus(status = it) }

                // The negative spacing makes the channel icons overlap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(-dimens.dsSpacingMicro),
                    verticalAlignment = Alignment.Top
                ) {
                    // toSet drops leads that are equal by equals, so duplicates draw one icon set.
                    // A lead whose channel id and lead type match the two enum entries compared
                    // here also gets LeadWhatsappIndicator.
                    leadRecord.leads?.toSet()?.forEach { lead ->
                        if (lead.channel?.id == LeadCRMChannel.BRABEZA.id && lead.leadType == LeadCRMType.WHATSAPP.id) {
                            LeadWhatsappIndicator()
                        }

                        // The channel icon is drawn only when the url text is not empty and the
                        // channel itself exists.
                        if (lead.channel?.url.toString().isNotEmpty()) {
                            lead.channel?.let { channel ->
                                LeadChannel(lead = channel)
                            }
                        }
                    }
                }
            }
        }
    }
}
