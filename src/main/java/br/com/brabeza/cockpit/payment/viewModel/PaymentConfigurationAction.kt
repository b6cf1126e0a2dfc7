/*
 * Defines the one action the payment configuration flow emits. It packs the whole screen state
 * into one immutable value, so a consumer can render from it alone.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.dornetec.core.models.PaymentDay
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentStep

sealed class PaymentConfigurationAction : BaseAction {
    /**
     * The step index, total steps, isFirstStep and isLastStep are separate fields rather than
     * derived ones, so whoever builds this must keep them consistent. Being a data class, copy can
     * change a single field. The nullable isSuccessChangePaymentMethod allows three states, and
     * error takes any type or null.
     */
    data class PaymentConfiguration(val currentStep:PaymentStep,
                                    val currentStepIndex: Int,
                                    val totalSteps:Int,
                                    val listPaymentDays:List<PaymentDay>,
                                    val currentSelectedOptionRBPaymentMethod: Int,
                                    val currentSelectedOptionRBBank: Int,
                                    val currentSelectedChipDueDate: Int,
                                    val canUpdatePaymentMethod:Boolean,
                                    val bottomSheetType:BottomSheetType,
                                    val isEnableContinueButtonStatus: Boolean,
                                    val isLastStep:Boolean,
                                    val isFirstStep:Boolean,
                                    val isTicketTypeComponent:Boolean,
                                    val isSuccessChangePaymentMethod:Boolean? = null,
                                    val error: Any? = null) : PaymentConfigurationAction()
}
