/*
 * Renders one payment-configuration step and animates a horizontal slide with a fade whenever the
 * current step changes. The class is built with the screen state, a holder for the previously
 * shown step index, the scaffold padding and three input callbacks; its invoke composable is then
 * called for each pager page. The slide direction comes from comparing the current index with
 * previousStep, which this code only reads. Each step shows its title and subtitle, then hands the
 * state and callbacks to ShowComponentTypeByStep.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.IntOffset
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme

class PaymentStepPagerContent(
    private val state: BaseAction,
    private val previousStep: MutableIntState,
    private val innerPadding: PaddingValues,
    private val onSelectedDueDate: (Int) -> Unit,
    private val onSelectedRadioButton: (Int) -> Unit,
    private val onFieldsChange: (String, String, String, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // Smart-casts state for the rest of the function; any other BaseAction throws
        // ClassCastException here, so this must only be composed while state is a
        // PaymentConfiguration.
        state as PaymentConfigurationAction.PaymentConfiguration

        // A forward move gives 1 and anything else, including an unchanged index, gives -1; e.g.
        // previous 1 and current 2 gives 1, so the new step enters from the right (offset width ×
        // 1) and the old one leaves to the left (-width × 1), and going back mirrors this.
        val direction = if (state.currentStepIndex > previousStep.intValue) 1 else -1

        // The transition fires when currentStep changes by equality, not when currentStepIndex
        // alone changes; both slides share one spring so entering and leaving content move
        // together.
        AnimatedContent(
            targetState = state.currentStep,
            transitionSpec = {
                (
                    slideInHorizontally(
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMediumLow,
                            visibilityThreshold = IntOffset.VisibilityThreshold,
                        ),
                    ) { it * direction } + fadeIn()
                ) togetherWith
                    (
                        slideOutHorizontally(
                            animationSpec = spring(
                                stiffness = Spring.StiffnessMediumLow,
                                visibilityThreshold = IntOffset.VisibilityThreshold,
                            ),
                        ) { -it * direction } + fadeOut()
                    )
            },
            label = "StepTransition",
        ) { step ->
            // Remembered inside the content lambda, so each step gets its own scroll state and a
            // newly shown step starts at the top.
            val scrollState = rememberScrollState()

            // Order matters: innerPadding sits outside the background so the scaffold insets stay
            // uncoloured, the horizontal padding sits inside it, and verticalScroll comes last so
            // the column scrolls within the padded area.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(WMTheme.colors.dsColorsNeutralHighLighter, RectangleShape)
                    .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall)
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WMText(
                    text = step.title,
                    style = WMTheme.typography.dsTypeMobileTitleLarge,
                    modifier = Modifier.padding(bottom = WMTheme.dimens.dsSpacing4xSmall),
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                )

                WMText(
                    text = step.subtitle,
                    style = WMTheme.typography.dsTypeMobileBodyRegularSmall,
                    modifier = Modifier.padding(bottom = WMTheme.dimens.dsSpacing2Xsmall),
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                )

                // Passes the state, with this content's step, and the three callbacks through
                // unchanged, so field events from the step reach whoever built this class.
                ShowComponentTypeByStep(
                    action = state.copy(currentStep = step),
                    onSelectedDueDate = onSelectedDueDate,
                    onSelectedRadioButton = onSelectedRadioButton,
                    onFieldsChange = onFieldsChange,
                )
            }
        }
    }
}
