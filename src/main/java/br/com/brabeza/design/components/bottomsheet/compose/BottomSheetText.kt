package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.runtime.Composable
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/** Body text of a bottom sheet, in the sheet's body style. */
@Composable
fun BottomSheetText(text: String) = WMText(text = text, style = LocalWMTypography.current.androidBodyRegularMedium)
