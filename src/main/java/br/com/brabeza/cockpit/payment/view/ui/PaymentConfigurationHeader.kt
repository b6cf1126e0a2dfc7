/*
 * Renders the top of the payment configuration screen as a column holding a titled top bar, a step
 * indicator and a small spacer, all on one neutral background. The back button opens a
 * confirmation sheet through PaymentConfigurationDismissAction before onCancel can run. The footer
 * writes the same currentBottomSheet state. The state must be a
 * PaymentConfigurationAction.PaymentConfiguration, because its step count and current index feed
 * the indicator.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.components.TopBarPaymentConfiguration
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the header needs, so the composable body takes no parameters and the header is
 * called like a function through invoke.
 */
internal class PaymentConfigurationHeader(
    private val sheetState: SheetState,
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>,
    private val state: BaseAction,
    private val onCancel: () -> Unit,
    private val onBackPress: () -> Unit,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.background(
                LocalWMColors.current.dsColorsNeutralHighLighter,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBarPaymentConfiguration(
                title = stringResource(id = R.string.payment_set_up_title),
                onBackPress = remember(state, coroutineScope, sheetState, onCancel, onBackPress) {
                    PaymentConfigurationDismissAction(
                        onCancel = onCancel,
                        currentBottomSheet = currentBottomSheet,
                        scope = coroutineScope,
                        sheetState = sheetState
                    )
                },
                color = LocalWMColors.current.dsColorsNeutralHighLighter,
            )

            PaymentStepsIndicator(
                Modifier,
                steps = (state as PaymentConfigurationAction.PaymentConfiguration).totalSteps,
                currentStep = state.currentStepIndex
            )

            Spacer(modifier = Modifier.height(LocalWMDimens.current.dsSpacing4xSmall))
        }
    }
}
