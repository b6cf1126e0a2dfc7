/*
 * Supplies two fixed composable slot contents for an async image: while loading, a 26 dp progress
 * indicator centred in all the space it is given and tinted with the theme's medium primary brand
 * color; on error, the no-vehicle placeholder drawable, described by the soon-image text.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Both values are vals of a singleton object, so each is built once and every caller shares the
 * same lambda instance across recompositions.
 */
internal object ComposableSingletonsSoonImageDialogFragment {
  // Shown while the soon image is loading
  val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    CircularProgressIndicator(
      Modifier.fillMaxSize().wrapContentSize(Alignment.Center).size(26.dp),
      LocalWMColors.current.dsColorsBrandPrimaryMedium,
    )
  }

  // Shown when the soon image fails to load
  val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Image(
      painterResource(R.drawable.placeholder_no_vehicle),
      stringResource(R.string.text_soon_image),
    )
  }
}
