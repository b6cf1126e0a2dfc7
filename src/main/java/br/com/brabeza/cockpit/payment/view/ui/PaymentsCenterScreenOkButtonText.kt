/*
 * Provides the Ok label as RowScope content, such as a button body, with style and colour read
 * from the WM theme composition locals at composition time.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

internal val paymentsCenterScreenOkButtonText: @Composable RowScope.() -> Unit = {
    WMText(
        text = "Ok",
        style = LocalWMTypography.current.dsTypeMobileBodyBoldXSmall,
        color = LocalWMColors.current.dsColorsBrandPrimaryMedium
    )
}
