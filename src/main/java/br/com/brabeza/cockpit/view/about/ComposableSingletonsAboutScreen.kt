/*
 * Keeps the toolbar's back icon as a single shared composable lambda that the about screen can
 * reuse.
 */
package br.com.brabeza.cockpit.view.about

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.compose.WMColors
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The tint comes from LocalWMColors inside the lambda, so it follows whatever colors the nearest
 * provider supplies where the icon is drawn.
 */
internal object ComposableSingletonsAboutScreenKt {
  // Back navigation icon tinted with the theme's neutral dark color
  val backIcon: @Composable () -> Unit = {
    val colors: WMColors = LocalWMColors.current
    Icon(
      painter = painterResource(id = R.drawable.ic_arrow_back_black_24dp),
      contentDescription = "GoBack",
      tint = colors.dsColorsNeutralLowDark
    )
  }
}
