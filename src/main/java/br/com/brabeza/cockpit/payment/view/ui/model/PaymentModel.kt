/*
 * Groups the payment configuration's UI models: a radio option record and the bottom sheet
 * constants, whose callbacks are written just before a sheet is shown. The callbacks are vars on
 * enum constants, so every reader shares them, and each updateActions call replaces whatever an
 * earlier caller set.
 */
package br.com.brabeza.cockpit.payment.view.ui.model

import androidx.compose.ui.graphics.Color
import br.com.brabeza.webmotorsrevendedor.production.R

object PaymentModel {

    /** One option of a payment-method or bank radio group. */
    data class RadioOptionPayment(
        val paymentMethod: Int,
        val textOption: Int,
        val iconOption: Int,
        val iconOptionColor: Color? = null
    ) {
        /**
         * These four getters give the fields shorter names; they hold no state of their own.
         */
        val id get() = paymentMethod
        val text get() = textOption
        val icon get() = iconOption
        val iconColor get() = iconOptionColor
    }

    /**
     * The bottom sheets of the payment configuration: texts and icon, and the actions that
     * updateActions writes into the constant (first button: onCancel, second: onConfirm).
     */
    enum class BottomSheetType(
        val title: Int,
        val message: Int,
        val icon: Int,
        val firstButtonText: Int?,
        val secondButtonText: Int,
        var onCancel: () -> Unit = {},
        var onConfirm: () -> Unit = {},
        var onDismiss: () -> Unit = {}
    ) {
        // firstButtonText may be null by type, though each constant here passes a text.
        CANCEL_UPDATE_CONFIGURATIONS(R.string.payment_sheet_cancel_title, R.string.payment_sheet_cancel_message, R.drawable.ic_alert, R.string.payment_sheet_cancel_exit, R.string.payment_sheet_cancel_stay),
        CONFIRM_UPDATE_CONFIGURATIONS(R.string.payment_sheet_confirm_title, R.string.payment_sheet_confirm_message, R.drawable.ic_info_filled, R.string.text_cancel_button, R.string.payment_sheet_confirm_button),
        ERROR_UPDATE_CONFIGURATIONS(R.string.payment_sheet_error_title, R.string.payment_sheet_error_message, R.drawable.ic_error, R.string.payment_sheet_error_retry, R.string.payment_sheet_error_close);

        fun updateActions(
            updateCancelAction: (() -> Unit)? = null,
            updateConfirmAction: (() -> Unit)? = null,
            updateDismissAction: () -> Unit = {}
        ): BottomSheetType {
            // A missing cancel or confirm action falls back to the dismiss action. For example,
            // updateActions(updateConfirmAction = save) leaves onCancel and onDismiss as the
            // default empty lambda.
            onCancel = updateCancelAction ?: updateDismissAction
            onConfirm = updateConfirmAction ?: updateDismissAction
            onDismiss = updateDismissAction
            // Returns the same constant, so the call can be chained into showing the sheet.
            return this
        }
    }
}
