/*
 * Shows a full-width, centred strip with the number of lead records as a plural-aware phrase, and
 * shows nothing when the count is zero or negative.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
internal fun CellLeadsSubHeader(count: Int) {
  // The count is passed twice: once to pick the plural form and once as the format argument, so a
  // count of 3 picks the plural form and fills in 3.
  val quantity = if (count > 0) {
    pluralStringResource(
      R.plurals.text_quantity_records,
      count,
      count
    )
  } else {
    ""
  }
  // For a count of 0 the label is empty, so no strip is composed and no blank bar appears.
  if (quantity.isNotEmpty()) {
    WMText(
      text = quantity,
      style = LocalWMTypography.current.androidBodyRegularSmall,
      color = colorResource(id = R.color.color_white),
      modifier = Modifier
        .background(
          color = colorResource(id = R.color.neutral_low_dark),
          shape = RectangleShape
        )
        .fillMaxWidth()
        .padding(LocalWMDimens.current.dsSpacingNano),
      textAlign = TextAlign.Center
    )
  }
}
