/*
 * Builds the body of one lead card in a grid: a date row with the conversation status, a
 * dashed-bordered block with the customer, tags and vehicle, an optional seller row, and a bottom
 * row of channel icons plus either an AI conversation indicator or a drag anchor. All data comes
 * from the LeadRecord given at construction, and the whole layout is rebuilt from it on each
 * recomposition. If the inclusion date cannot be parsed, the error is reported to Crashlytics and
 * the date text is left empty.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.utils.extensions.dashedBorder
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMChannel
import br.com.brabeza.cockpit.crm.domain.enums.LeadCRMType
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI
import br.com.brabeza.cockpit.crm.ui.components.FreeLeadTag
import br.com.brabeza.cockpit.crm.ui.components.LeadConversationStatus
import br.com.brabeza.cockpit.crm.ui.components.LeadTag
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class CRMLeadItemGridCardContent(
    private val showSellerLabel: Boolean,
    private val leadRecord: LeadRecord
) : @Composable ColumnScope.() -> Unit {
    /**
     * The received scope is not used; every element is laid out inside a new Column of its own.
     */
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        Column(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacingNano)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier =
                    Modifier,
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing inclusion date is passed on as an empty string, so it goes through the
                // same parse-and-catch path as a malformed one.
                val dateStr = leadRecord.inclusionAt ?: ""
                val pattern = "dd/MM/yyyy - HH:mm"
                // The formatter gives two-digit day and month, four-digit year, a spaced dash,
                // then 24-hour hours and minutes.
                val formatter = DateTimeFormatter.ofPattern(pattern)
                val dateText = try {
                    // OffsetDateTime.parse expects an ISO-8601 timestamp that includes an offset,
                    // so a value without an offset throws and is handled below.
                    val offsetDateTime = OffsetDateTime.parse(dateStr)
                    // The offset time is converted to an epoch instant before the check, so
                    // "today" is judged by the device's own time zone. A lead stamped late in the
                    // day at another offset can therefore fall on a different local day.
                    val isToday = DateUtils.isToday(offsetDateTime.toInstant().toEpochMilli())
                    if (isToday) "Hoje" else offsetDateTime.format(formatter)
                } catch (exception: DateTimeParseException) {
                    // Only DateTimeParseException is caught here; any other exception from this
                    // block propagates.
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    exception.printStackTrace()
                    ""
                }
                // Weight 1 lets the date take all remaining width, which pushes the conversation
                // status to the end of the row.
                WMText(
                    text = dateText,
                    style = WMTheme.typography.androidBodyRegularSmall,
                    modifier = Modifier.weight(1F)
                )
                // The status badge is drawn only when the record has a status; otherwise the date
                // fills the row alone.
                leadRecord.conversationStatus?.let {
                    LeadConversationStatus(it)
                }
            }
            // The outer column only carries the dashed border. The inner column adds the padding,
            // so its content stays clear of the border line.
            Column(
                modifier = Modifier
                    .dashedBorder(
                        color = WMTheme.colors.dsColorsNeutralLowLight,
                        radius = WMTheme.dimens.dsSpacingQuark
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = WMTheme.dimens.dsSpacingNano,
                        vertical = WMTheme.dimens.dsSpacingQuark
                    ),
                    verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A customer with no name shows the localized "not informed" text instead
                        // of a blank.
                        LeadCustomer(
                            customer = leadRecord.customer?.name ?: stringResource(R.string.text_client_not_informed),
                            isNewLead = leadRecord.newLead
                        )
                        // The free tag is independent of the new-lead tag below, so both can
                        // appear together.
                        if (leadRecord.isFree) FreeLeadTag()
                        // The tag type is compared with the raw type value of each enum entry. A
                        // null or unmatched type falls through, because this when has no else
                        // branch and so draws no tag.
                        when (leadRecord.newLeadTag?.type) {
                            LeadRecord.NewLeadTag.TagType.NEW_INTEREST.type ->
                                LeadTag(
                                    text = leadRecord.newLeadTag?.message ?: "",
                                    textColor = WMTheme.colors.dsColorsNeutralHighLight,
                                    background = WMTheme.colors.dsColorsBrandComplementaryMedium
                                )
                            // Same tag as the new-interest case, differing only in its
                            // brand-primary background.
                            LeadRecord.NewLeadTag.TagType.NEW_LEAD.type ->
                                LeadTag(
                                    text = leadRecord.newLeadTag?.message ?: "",
                                    textColor = WMTheme.colors.dsColorsNeutralHighLight,
                                    background = WMTheme.colors.dsColorsBrandPrimaryMedium
                                )
                        }
                    }
                    // Each missing vehicle field, or a missing vehicle, becomes an empty string
                    // rather than null.
                    LeadVehicle(
                        brand = leadRecord.vehicle?.brand ?: "",
                        model = leadRecord.vehicle?.model ?: "",
                        version = leadRecord.vehicle?.version ?: "",
                        image = leadRecord.vehicle?.photoAddress ?: ""
                    )
                }
            }
            // The seller row needs both the caller's flag and a non-empty seller name. A null
            // seller or a null name counts as empty.
            if (showSellerLabel && leadRecord.seller?.name.isNullOrEmpty().not()) {
                LeadSellerRow(seller = leadRecord.seller)
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacing4xSmall),
                verticalAlignment = Alignment.Top
            ) {
                // Negative spacing makes consecutive channel icons overlap by dsSpacingNano, so
                // they form a stacked group.
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.spacedBy(-WMTheme.dimens.dsSpacingNano),
                    verticalAlignment = Alignment.Top
                ) {
                    // toSet drops entries that are equal by their equals method before drawing, so
                    // repeated leads do not repeat icons.
                    leadRecord.leads?.toSet()?.forEach {
                        if (it.channel?.url.toString().isNotEmpty()) it.channel?.let { it1 -> LeadChannel(it1) }
                        // A WhatsApp indicator is added after the channel icon for each lead that
                        // came through the Brabeza channel with the WhatsApp lead type.
                        if (it.channel?.id == LeadCRMChannel.BRABEZA.id &&
                            it.leadType == LeadCRMType.WHATSAPP.id
                        )
                            LeadWhatsappIndicator()
                    }
                }
                when {
                    // The AI branch requires both a status and a non-empty description. Lacking
                    // either, the drag anchor is shown instead. This check is what allows
                    // assistant and conversation to be read without null checks below.
                    leadRecord.assistant?.conversation?.status != null &&
                        !leadRecord.assistant.conversation.description.isNullOrEmpty() -> {
                        // An in-progress AI conversation shows the chatting animation. Every other
                        // status value shows the static icon and description.
                        when (StatusAI.fromValue(leadRecord.assistant.conversation.status)) {
                            StatusAI.IN_PROGRESS -> ChattingWithAiAnimation(null)
                            else -> {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The gradient color comes from the drawing code, not from the
                                    // tint.
                                    Icon(
                                        painter = painterResource(R.drawable.ai_icon),
                                        contentDescription = "ai icon",
                                        modifier = Modifier
                                            .size(WMTheme.dimens.dsSpacing4xSmall)
                                            .padding(end = WMTheme.dimens.dsSpacingQuark)
                                            .graphicsLayer(alpha = 0.99f)
                                            .drawWithCache {
                                                // Paints the gradient over the icon's pixels only
                                                val aiBrush = Brush.linearGradient(
                                                    listOf(
                                                        Color(0xFF5858BF),
                                                        Color(0xFFE22446),
                                                    ),
                                                )
                                                // The icon is drawn first so the later rectangle has
                                                // pixels to blend onto.
                                                onDrawWithContent {
                                                    drawContent()
                                                    // With SrcAtop the gradient rectangle survives only
                                                    // where the icon already painted, so the icon's
                                                    // shape is kept.
                                                    drawRect(
                                                        brush = aiBrush,
                                                        blendMode = BlendMode.SrcAtop
                                                    )
                                                }
                                            },
                                        tint = WMTheme.colors.dsColorsNeutralLowDarker
                                    )
                                    // The description uses the same two-color gradient as a text
                                    // brush, so it matches the icon.
                                    Text(
                                        text = leadRecord.assistant.conversation.description,
                                        style = WMTheme.typography.dsTypeMobileBodySemiboldSmall.copy(
                                            brush = androidx.compose.ui.graphics.Brush.linearGradient(
                                                listOf(
                                                    Color(0xFF5858BF),
                                                    Color(0xFFE22446),
                                                ),
                                            ),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                    else -> IconDraggableAnchors()
                }
            }
        }
    }
}
