/*
 * Holds optional settings for an empty state: image, snackbar and message are all null by default.
 * The background color is a composable lambda, so LocalWMColors.current is read only when it is
 * invoked inside composition.
 */
package br.com.brabeza.cockpit.core.ui.params

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import br.com.brabeza.design.core.ui.theme.LocalWMColors

data class ParamsEmptyState(
    val image: Int? = null,
    val backgroundColor: @Composable () -> Color = { LocalWMColors.current.dsColorsNeutralHighMedium },
    val snackBar: ParamsSnackBar? = null,
    val message: MessageEmptyState? = null,
) {
    /** The same settings under the argument names that other callers give the snackbar and the message. */
    constructor(
        paramsSnackBar: ParamsSnackBar? = null,
        messageEmptyState: MessageEmptyState? = null,
        image: Int? = null,
        backgroundColor: @Composable () -> Color = { LocalWMColors.current.dsColorsNeutralHighMedium },
    ) : this(image = image, backgroundColor = backgroundColor, snackBar = paramsSnackBar, message = messageEmptyState)

    // actionLabel must be a string resource id.
    data class ParamsSnackBar(
        val message: Int,
        val style: TextStyle?,
        @StringRes val actionLabel: Int,
        val action: () -> Unit
    )

    data class MessageEmptyState(
        val text: String?,
        val style: TextStyle? = null,
        val icon: Int?,
        val iconTint: Color?
    ) {
        /** The same message under the argument names that other callers use. */
        constructor(message: String?, icon: Int?, colorIcon: Color?) : this(text = message, icon = icon, iconTint = colorIcon)
    }
}
