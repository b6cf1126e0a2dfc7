/*
 * Enumerates the payment screen's empty and error states, each bundling optional drawable and
 * string resource ids, an optional snackbar, a composable background color and confirm/dismiss
 * callbacks. Callers pick a constant and attach behavior through setAction, which writes into the
 * constant and returns it for chaining.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import br.com.brabeza.cockpit.core.ui.params.ParamsEmptyState
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.webmotorsrevendedor.production.R

enum class PaymentEmptyStateType(
    val bodyIcon: Int? = null,
    val bodyText: Int? = null,
    val snackBar: ParamsEmptyState.ParamsSnackBar? = null,
    var actionOnConfirm: () -> Unit = {},
    val image: Int? = null,
    val backgroundColor: @Composable () -> Color = { LocalWMColors.current.dsColorsNeutralHighMedium },
    var onDismissErrorDialog: () -> Unit = {},
) {
    EMPTY_LIST(
        bodyIcon = R.drawable.fill_bar_chart,
        bodyText = R.string.empty_list_paymentsCenter,
        backgroundColor = { LocalWMColors.current.dsColorsNeutralHighMedium }
    ),
    INTERNET_ERROR(
        snackBar = ParamsEmptyState.ParamsSnackBar(
            R.string.empty_snackBar_no_internet_message,
            null,
            R.string.empty_snackBar_reload,
            action = {
            }
        ),
        image = R.drawable.f1_quebrado,
        backgroundColor = { LocalWMColors.current.dsColorsNeutralHighLight }
    ),
    GENERIC_ERROR(
        actionOnConfirm = {
        },
        onDismissErrorDialog = {
        },
    ),
    NONE;

    // Enum constants are single shared instances, so these lambdas stay in effect for every later
    // use of the constant until replaced; INTERNET_ERROR's snackbar keeps its own separate confirm
    // action.
    fun setAction(
        actionConfirm: () -> Unit,
        actionDismiss: (() -> Unit)? = null,
    ): PaymentEmptyStateType {
        this.actionOnConfirm = actionConfirm
        // A null actionDismiss keeps the previously set dismiss callback.
        actionDismiss?.let {
            this.onDismissErrorDialog = actionDismiss
        }
        return this
    }
}
