/*
 * Bundles a Modifier, an integer, a StatusAI and three callbacks, and emits LeadQualificationCard
 * with them each time Compose invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Re-runs LeadQualificationCard with the captured arguments.
private class LeadQualificationCardContent(
    private val modifier: Modifier,
    private val value: Int,
    private val status: StatusAI,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three callbacks are forwarded strictly in the order onFirst, onSecond, onThird, so
        // reordering either the fields or the arguments changes which callback reaches each
        // parameter.
        LeadQualificationCard(
            modifier,
            value,
            status,
            onFirst,
            onSecond,
            onThird,
        )
    }
}

/**
 * Renders a lead qualification card whose look follows the AI status and an expand/collapse flag
 * owned by the caller. Title rows toggle the flag, the chat row reads it, and the details set it
 * to false on a summary click. Because all three use the same MutableState, every part of the card
 * stays in step.
 */
@Composable
internal fun LeadQualificationCardContent(
    type: StatusAI,
    onChatTakeOverClick: () -> Unit,
    isExpanded: MutableState<Boolean>,
    paddingTitleBar: State<Dp>,
    testTagExpansion: String,
    icon: Int,
    onOkButtonClick: () -> Unit,
    percentageValue: Int,
    onChatSummaryClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chat row appears only for the in-progress and inactivity statuses. It gets the
        // current flag value, so it shows or hides along with the card's expansion.
        if (type == StatusAI.IN_PROGRESS || type == StatusAI.LEAD_INACTIVITY) {
            IAGenChatRow(
                onChatTakeOverClick = onChatTakeOverClick,
                showChatRow = isExpanded.value
            )
        }
        // The two-colour gradient fills the box behind both the title row and the details.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF5858BF),
                            Color(0xFFE22446)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding is read from a State here, so a new value recomposes this column with
            // the new insets.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingTitleBar.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                when (type) {
                    StatusAI.QUALIFICATION_SUCCESS -> {
                        // For a successful qualification, the expanded card uses the default title
                        // row and the collapsed card uses the success row. Both toggle the same
                        // flag: tapping while it is false sets it to true and swaps in the default
                        // row.
                        if (isExpanded.value) {
                            TitleRowDefault(
                                testTagExpansion = testTagExpansion,
                                icon = icon,
                                onExpand = {
                                    isExpanded.value = !isExpanded.value
                                }
                            )
                        } else {
                            TitleRowSuccess(
                                testTagExpansion = testTagExpansion,
                                icon = icon,
                                onExpand = {
                                    isExpanded.value = !isExpanded.value
                                }
                            )
                        }
                    }

                    StatusAI.QUALIFICATION_FAILED, StatusAI.TOOK_OVER_ON_LEAD_INACTIVITY -> {
                        // The failed and inactivity-takeover statuses show a row with only an OK
                        // action, and that row gets no access to the flag. The details therefore
                        // keep whatever visibility the flag already has.
                        TitleRowFailed(onOkButtonClick = { onOkButtonClick.invoke() })
                    }

                    else -> {
                        TitleRowDefault(
                            testTagExpansion = testTagExpansion,
                            icon = icon,
                            onExpand = {
                                isExpanded.value = !isExpanded.value
                            }
                        )
                    }
                }
                // The details are shown only while the flag is true. AnimatedVisibility animates
                // them in and out and provides the scope that LeadQualificationCardDetails
                // requires.
                AnimatedVisibility(visible = isExpanded.value) {
                    LeadQualificationCardDetails(
                        type = type,
                        percentageValue = percentageValue,
                        onChatSummaryClick = onChatSummaryClick,
                        isExpanded = isExpanded
                    )
                }
            }
        }
    }
}
