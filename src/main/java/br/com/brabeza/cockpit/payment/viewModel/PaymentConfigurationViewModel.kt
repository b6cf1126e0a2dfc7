/*
 * Drives a multi-step payment configuration screen. On creation it loads the saved configuration,
 * picks the step list from the payment method and posts a PaymentConfiguration state. Payment days
 * are fetched after that and merged into the posted state. The Compose state fields hold the
 * user's selections; setPaymentConfigRequest turns them into the request that updatePaymentConfig
 * sends, so it has to run first. Every repository call records in tryAgain whether it failed, and
 * tryAgainMethods replays that call. Later results change the posted state only when it is a
 * PaymentConfiguration and leave any other state as it is.
 */
package br.com.brabeza.cockpit.payment.viewModel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import br.com.dornetec.core.models.PaymentConfigRequest
import br.com.dornetec.core.service.repositories.getPayment
import br.com.dornetec.core.service.repositories.getPaymentDays
import br.com.dornetec.core.service.repositories.updatePaymentConfig
import br.com.brabeza.cockpit.core.base.BaseViewModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.payment.interactor.PaymentInteractor
import br.com.brabeza.cockpit.payment.view.ui.model.BankFlowConfig
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentStep

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PaymentConfigurationViewModel @Inject constructor(
    private val paymentInteractor: PaymentInteractor
): BaseViewModel() {

    /**
     * Zero means no configuration has loaded yet, and createScreenPaymentConfiguration builds
     * nothing until it changes. The step list is chosen from this value through
     * PaymentFlowConfig.fromMethodId.
     */
    var paymentMethod: Int = 0
    /**
     * Loaded due day, copied into the chip selection when the screen is built; it is 0 when the
     * server sends none.
     */
    private var dueDay: Int = 0

    /**
     * Compose state holders, so composables that read these values are updated when they change.
     */
    val isButtonContinueEnabled = mutableStateOf(false)
    val currentSelectedChipDueDate = mutableIntStateOf(0)
    val currentStepIndex = mutableIntStateOf(0)

    val currentSelectedOptionRBPaymentMethod = mutableIntStateOf(0)
    /**
     * Starts at BankFlowConfig.NONE.id and keeps that value unless a loaded configuration names a
     * nonzero bank.
     */
    val currentSelectedOptionRBBank = mutableIntStateOf(BankFlowConfig.NONE.id)

    /**
     * Names the request that failed last. It is reset to NONE on any success, so a later retry
     * then does nothing.
     */
    var tryAgain = TryAgainType.NONE
    /**
     * Built while paymentMethod is still 0, so until setPaymentConfigRequest replaces it the
     * request carries method 0 and no bank details.
     */
    private var paymentConfigRequest = PaymentConfigRequest(
        paymentMethod = paymentMethod
    )

    init {
        // Loading starts as soon as the view model is created, before any user interaction.
        getPaymentConfig()
    }

    private fun createScreenPaymentConfiguration() {
        // Skipped while paymentMethod is still 0, which is the case when the first load fails
        // before any success.
        if (paymentMethod != 0) {
            // Days are requested in their own coroutine. The state below starts with an empty
            // list, and getPaymentDays copies the real list into whichever PaymentConfiguration
            // state is current when the result arrives.
            getPaymentDays()
            currentSelectedOptionRBPaymentMethod.intValue = paymentMethod
            currentSelectedChipDueDate.intValue = dueDay
            // If the step index does not fit the method's step list, let yields null and null is
            // what gets posted. canEdit cuts off at lengthOfMonth() - 5: in a 30-day month the
            // cutoff is day 25, so editing is allowed through day 24.
            postViewState(
                getCurrentStep()?.let { step ->
                    PaymentConfigurationAction.PaymentConfiguration(
                        currentStep = step,
                        currentStepIndex = currentStepIndex.intValue,
                        totalSteps = getTotalSteps(),
                        listPaymentDays = emptyList(),
                        currentSelectedOptionRBPaymentMethod = currentSelectedOptionRBPaymentMethod.intValue,
                        currentSelectedOptionRBBank = currentSelectedOptionRBBank.intValue,
                        currentSelectedChipDueDate = currentSelectedChipDueDate.intValue,
                        // true while today is before the fifth-to-last day of the current month
                        canUpdatePaymentMethod = LocalDate.now() < LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth() - 5),
                        bottomSheetType = BottomSheetType.CANCEL_UPDATE_CONFIGURATIONS,
                        isEnableContinueButtonStatus = isButtonContinueEnabled.value,
                        isLastStep = isLastStep(),
                        isFirstStep = isFirstStep(),
                        isTicketTypeComponent = paymentMethod == PaymentFlowConfig.TICKET.methodId
                    )
                }
            )
        }
    }

    fun getCurrentStep(): PaymentStep? {
        val flow = PaymentFlowConfig.fromMethodId(paymentMethod)
        // getOrNull returns null for an unknown method or an index past the end instead of
        // throwing.
        return flow?.steps?.getOrNull(currentStepIndex.intValue)
    }

    fun getTotalSteps(): Int {
        val flow = PaymentFlowConfig.fromMethodId(paymentMethod)
        return flow?.steps?.size ?: 0
    }

    fun isFirstStep(): Boolean = currentStepIndex.intValue == 0

    /**
     * With 3 steps, index 2 is the last step. With an unknown method getTotalSteps is 0, so the
     * target index is -1 and this returns false.
     */
    fun isLastStep(): Boolean = currentStepIndex.intValue == getTotalSteps() - 1

    fun tryAgainMethods() {
        viewModelScope.launch {
            // Waits 300 ms before replaying the failed call; when tryAgain is NONE nothing is
            // replayed.
            delay(300)
            when (tryAgain) {
                TryAgainType.GET_PAYMENT_CONFIG -> getPaymentConfig()
                TryAgainType.GET_PAYMENT_DAYS -> getPaymentDays()
                TryAgainType.UPDATE_PAYMENT_CONFIG -> updatePaymentConfig()
                else -> {}
            }
        }
    }

    private fun getPaymentConfig() {
        viewModelScope.launch {
            // Loading is shown only while the status is LOADING and is cleared on every other
            // emission.
            paymentInteractor.paymentRepository.getPayment().collect{ resource ->
                postLoadingState(resource.status == Status.LOADING)
                when (resource.status) {
                    Status.SUCCESS -> {
                        tryAgain = TryAgainType.NONE
                        resource.data?.data?.let {
                            // A missing method falls back to ticket and a missing due day to 0. A
                            // bank of 0 leaves the current selection unchanged, while a null bank
                            // passes the check and becomes -1.
                            paymentMethod = it.paymentMethod ?: PaymentFlowConfig.TICKET.methodId
                            dueDay = it.dueDay ?: 0
                            if (it.bank != 0) {
                                currentSelectedOptionRBBank.intValue = it.bank ?: -1
                            }
                            createScreenPaymentConfiguration()
                        }
                    }
                    Status.ERROR -> {
                        // Rebuilds the screen from whatever was loaded before, then attaches the
                        // error. The block rewrites only a PaymentConfiguration state, so if no
                        // screen was ever built the cause is not recorded.
                        createScreenPaymentConfiguration()
                        tryAgain = TryAgainType.GET_PAYMENT_CONFIG
                        postViewState{
                            if (this is PaymentConfigurationAction.PaymentConfiguration) {
                                // The throwable's cause is stored, not the throwable itself. A new
                                // Throwable is used when either is null, so an error state always
                                // carries a cause.
                                this.copy(error = resource.throwable?.cause ?: Throwable())
                            } else {
                                this
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getPaymentDays() {
        viewModelScope.launch {
            // Unlike the other two requests, this one never posts a loading state.
            paymentInteractor.paymentRepository.getPaymentDays().collect{ resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        tryAgain = TryAgainType.NONE
                        postViewState{
                            if (this is PaymentConfigurationAction.PaymentConfiguration) {
                                // A missing list becomes empty, so the old days are not kept.
                                val listDays = resource.data?.data?.paymentDays ?: listOf()
                                this.copy(listPaymentDays = listDays)
                            } else {
                                this
                            }
                        }
                    }
                    Status.ERROR -> {
                        tryAgain = TryAgainType.GET_PAYMENT_DAYS
                        postViewState{
                            if (this is PaymentConfigurationAction.PaymentConfiguration) {
                                this.copy(error = resource.throwable?.cause ?: Throwable())
                            } else {
                                this
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun updatePaymentConfig() {
        viewModelScope.launch {
            // Sends whatever paymentConfigRequest holds when the coroutine runs, so
            // setPaymentConfigRequest must be called before this to include the latest selections.
            paymentInteractor.paymentRepository.updatePaymentConfig(paymentConfigRequest).collect{ resource ->
                postLoadingState(resource.status == Status.LOADING)
                when (resource.status) {
                    Status.SUCCESS -> {
                        tryAgain = TryAgainType.NONE
                        postViewState{
                            if (this is PaymentConfigurationAction.PaymentConfiguration) {
                                // Only isSaved changes; every other field of the state is kept.
                                this.copy(isSuccessChangePaymentMethod = true)
                            } else {
                                this
                            }
                        }
                    }
                    Status.ERROR -> {
                        tryAgain = TryAgainType.UPDATE_PAYMENT_CONFIG
                        postViewState{
                            if (this is PaymentConfigurationAction.PaymentConfiguration) {
                                this.copy(error = resource.throwable?.cause ?: Throwable())
                            } else {
                                this
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Rebuilds the request from the current selections. The branch follows the selected radio
     * option, while paymentMethod comes from the loaded value.
     */
    fun setPaymentConfigRequest(
        selectedBank: Int? = null,
        account: String? = null,
        agency: String? = null,
        accountDigit: String? = null,
    ) {
        // Ticket payments send no bank data at all.
        if (currentSelectedOptionRBPaymentMethod.intValue == PaymentFlowConfig.TICKET.methodId) {
            paymentConfigRequest = PaymentConfigRequest(
                bank = null,
                account = null,
                agency = null,
                accountDigit = null,
                paymentMethod = paymentMethod,
                dueDay = currentSelectedChipDueDate.intValue,
            )
        } else {
            // Each null argument keeps the previous request's value: a call with only account =
            // "123" keeps the earlier agency and digit. The bank falls back to the selected bank
            // option.
            paymentConfigRequest = PaymentConfigRequest(
                bank = selectedBank ?: currentSelectedOptionRBBank.intValue,
                account = account ?: paymentConfigRequest.account,
                agency = agency ?: paymentConfigRequest.agency,
                accountDigit = accountDigit ?: paymentConfigRequest.accountDigit,
                paymentMethod = paymentMethod,
                dueDay =  currentSelectedChipDueDate.intValue
            )
        }
    }
}
