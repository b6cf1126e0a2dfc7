/*
 * Holds the Instagram info card's composable content as shared lambda values. lambda1 only renders
 * CardInstagramInfo. lambda2 builds the row inside that card, and CardInstagramInfo passes it as
 * its Card content. Both lambdas rely on WMTheme dimensions, colors and typography.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme

import br.com.brabeza.webmotorsrevendedor.production.R

internal object ComposableSingletons {

  /**
   * Lets the whole card be stored and passed wherever a parameterless composable is expected.
   */
  val lambda1: (@Composable () -> Unit) = {
    CardInstagramInfo()
  }

  // Content of the Instagram info card: warning icon followed by the info text
  val lambda2: (@Composable ColumnScope.() -> Unit) = {

    Row(
      modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano),
      verticalAlignment = Alignment.CenterVertically

    ) {


      Icon(
        painter = painterResource(id = R.drawable.ic_warning),
        contentDescription = "",
        tint = WMTheme.colors.dsColorsNeutralLowMedium
      )

      // The gap between icon and text uses the same nano spacing as the row padding.
      Spacer(
        modifier = Modifier.width(WMTheme.dimens.dsSpacingNano)
      )

      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {

        // Reading the text from a string resource lets it follow the device locale, and the
        // extra-small body style keeps it secondary.
        WMText(
          text = stringResource(id = R.string.info_instagram),
          style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
          color = WMTheme.colors.dsColorsNeutralLowDark

        )


      }

    }


  }

}
