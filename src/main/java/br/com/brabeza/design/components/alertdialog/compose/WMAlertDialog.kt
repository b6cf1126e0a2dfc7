/*
 * Shows a Material alert dialog with a semibold title, body text, a confirm button and an optional
 * dismiss button, both labelled in the primary color. The first function only renames its
 * arguments and forwards them to the second, which builds the dialog. The caller owns visibility:
 * the dialog reports hiding only through setShowDialog(false). The confirm button never calls
 * setShowDialog, so closing after a confirm is left to onConfirmRequest.
 */
package br.com.brabeza.design.components.alertdialog.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.webmotorsrevendedor.production.R

/** WMAlertDialog under the argument names that other callers use. */
@Composable
fun WMAlertDialog(
    title: String,
    body: String,
    positiveButtonLabel: String,
    onDismiss: (Boolean) -> Unit,
    isDismissible: Boolean = true,
    onDismissOverride: () -> Unit = {},
    negativeButtonLabel: String? = null,
    onSucces: () -> Unit,
) = WMAlertDialog(
    title = title, text = body, confirmButtonText = positiveButtonLabel, setShowDialog = onDismiss, isDismissible = isDismissible,
    dismissButtonText = negativeButtonLabel, onDismissRequest = onDismissOverride, onConfirmRequest = onSucces,
)

@Composable
fun WMAlertDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    setShowDialog: (Boolean) -> Unit,
    isDismissible: Boolean = true,
    dismissButtonText: String? = null,
    onDismissRequest: () -> Unit = {},
    onConfirmRequest: () -> Unit,
) {
    // Outside taps / back only close the dialog when it is dismissible
    val onDismissAction: () -> Unit = if (isDismissible) {
        // Keyed on both callbacks, so the same closure is reused across recompositions until
        // either lambda instance changes.
        remember(setShowDialog, onDismissRequest) {
            {
                // Visibility is set to false before the caller's hook runs, so onDismissRequest
                // already sees the dialog as hidden.
                setShowDialog(false)
                onDismissRequest()
            }
        }
    } else {
        {}
    }

    // With isDismissible false, onDismissAction is a no-op, so back presses and outside taps do
    // nothing and only the buttons react.
    AlertDialog(
        onDismissRequest = onDismissAction,
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button hides the dialog through setShowDialog, then calls onDismissRequest,
                // and ignores isDismissible. It is only shown when it has a label.
                dismissButtonText?.let { label ->
                    OutlinedButton(
                        onClick = {
                            setShowDialog(false)
                            onDismissRequest()
                        },
                    ) {
                        // Both button labels read the same color resource, so changing it recolors
                        // both buttons.
                        Text(text = label, color = colorResource(id = R.color.wm_colorPrimary))
                    }
                }

                // With no dismiss label, this is the only button, and SpaceEvenly centers it in
                // the row.
                OutlinedButton(
                    onClick = onConfirmRequest,
                ) {
                    Text(text = confirmButtonText, color = colorResource(id = R.color.wm_colorPrimary))
                }
            }
        },
        title = {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                fontSize = Dimens.FONT_SIZE_EXTRAS_LARGE,
            )
        },
        text = {
            Text(
                text = text,
                fontSize = Dimens.FONT_SIZE_NORMAL
            )
        }
    )
}

/**
 * Groups this preview under "AlertDialog" in the tooling pane.
 */
@Preview(group = "AlertDialog")
@Composable
private fun PreviewWMAlertDialog() {
    // Passes a dismiss label so both buttons render, and uses no-op callbacks so clicks in the
    // preview change nothing.
    WMAlertDialog(
        title = "Lorem ipsum",
        text = "Lorem ipsum dolor sit amet.",
        confirmButtonText = "Confirmar",
        setShowDialog = {},
        dismissButtonText = "Cancelar",
        onConfirmRequest = {},
    )
}
