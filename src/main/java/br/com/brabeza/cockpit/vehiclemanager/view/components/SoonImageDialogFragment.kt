/*
 * Shows a Compose dialog that offers the soon image for a vehicle. The window is dimmed and given
 * a transparent background before the content is drawn. SoonImageScreen gets the image, the type
 * and two callbacks. The confirm callback records a tracking event, sends the attached gallery
 * fragment to the image editor with only the soon image, then dismisses. The dismiss callback only
 * closes the dialog.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.layout.Column
import androidx.core.os.bundleOf
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale

import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragmentDirections
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.androidBodyRegularMedium
import br.com.brabeza.design.core.ui.theme.compose.androidBodyRegularSmall
import br.com.brabeza.design.core.ui.theme.compose.androidBodySemiboldSmall
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.compose.SubcomposeAsyncImage

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

/**
 * Image and type come in through the constructor and are kept in the arguments, so the fragment
 * manager can rebuild the dialog with the no-argument constructor after a rotation or a process
 * restore; they are only handed on to SoonImageScreen.
 */
internal class SoonImageDialogFragment() : DaggerDialogFragment() {

  constructor(image: String?, type: Long) : this() {
    arguments = bundleOf("image" to image, "type" to type)
  }

  private val image: String? get() = requireArguments().getString("image")
  private val type: Long get() = requireArguments().getLong("type")
  
  @Inject
  public lateinit var sendCustomTracking: SendCustomTracking
  
  /**
   * Stays null unless the caller sets it, and is null again in a dialog the fragment manager
   * rebuilt; while null, confirming only tracks and dismisses, with no navigation.
   */
  public var listener: IncludeGalleryFragment? = null
  
  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return fragmentComposeView {
      dialog?.window?.run { 
        this.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val params = this.attributes
        params.dimAmount = 0.8f  // Defina a opacidade do fundo (de 0.0f a 1.0f)
        setAttributes(params)
        // The dialog spans the full screen width, and its height follows the content.
        this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      }
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      Column {
        // Keyed on this fragment, so the same callback instance is kept across recompositions of
        // the column.
        val onCloseSoonImageDialog = remember(this@SoonImageDialogFragment) {
          {
            sendCustomTracking.sendCustomtracking(CustomTrackingKeys.USAR_IMAGEM_ESPERA_BOTTOM_SHEET.idTipoAcao)
            listener?.let { galleryFragment ->
              // Open the image editor with the soon image as the only image
              val images = arrayOf(galleryFragment.viewModel.getSoonImage())
              val directions = IncludeGalleryFragmentDirections.actionIncludeGalleryFragmentToIncludeImageEditorFragment(
                images,
                galleryFragment.args.vehicleId,
                galleryFragment.args.isEdit,
              )
              galleryFragment.findNavController().navigate(directions)
            }
            // Runs whether or not a listener was attached.
            dismiss()
          }
        }
        val onDismissDialog = remember(this@SoonImageDialogFragment) {
          {
            dismiss()
          }
        }
        SoonImageScreen(image, type, onCloseSoonImageDialog, onDismissDialog)
      }
    }
  }
}

/*
 * Shows a card with a camera icon and title, a vehicle-type message, a remotely loaded image, a
 * warning, and two action buttons. The function keeps no state of its own. Everything it shows
 * comes from its parameters and string resources, and both buttons only hand control back to the
 * caller through the two lambdas. The caller therefore decides what continuing or adding an image
 * means, and whether the card closes afterwards.
 */
/**
 * The image string is passed to Coil as the load target. The type number picks between the car and
 * the non-car text, and each lambda is wired to exactly one button.
 */
@Composable
fun SoonImageScreen(
    image: String?,
    type: Long,
    onAddSoonImage: () -> Unit,
    onContinue: () -> Unit
) {
    // The same nano spacing token sets both the outer horizontal padding and the corner radius, so
    // changing the token changes both.
    Card(
        Modifier.padding(horizontal = WMTheme.dimens.dsSpacingNano),
        shape = RoundedCornerShape(WMTheme.dimens.dsSpacingNano),
        backgroundColor = WMTheme.colors.dsColorsNeutralHighLight
    ) {
        Column(
            Modifier.padding(horizontal = WMTheme.dimens.dsSpacing4xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacedBy arrangement puts a 4xSmall gap between the icon-and-title group and the
            // message below it. It does not add a gap inside that group.
            Column(
                Modifier.padding(vertical = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacing4xSmall),
                horizontalAlignment = Alignment.Start
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Icon(
                            painterResource(id = R.drawable.ic_camera_plus),
                            contentDescription = stringResource(id = R.string.camera),
                            modifier = Modifier.size(WMTheme.dimens.dsSpacingXSmall),
                            tint = WMTheme.colors.dsColorsBrandPrimaryMedium,
                        )
                    }

                    Text(
                        text = stringResource(id = R.string.text_title_soon_image),
                        color = WMTheme.colors.dsColorsNeutralLowDark,
                        style = WMTheme.typography.androidBodyRegularMedium
                    )
                }

                // Only an exact match with VehicleType.CAR.type gets the car message. Any other
                // number, including a value that maps to no known type, falls through to the moto
                // text.
                Text(
                    text = if (type == VehicleType.CAR.type) {
                        stringResource(id = R.string.text_message_soon_image_car)
                    } else stringResource(
                        id = R.string.text_message_soon_image_moto
                    ),
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                    style = WMTheme.typography.androidBodyRegularSmall
                )
            }
            // The width fills the card, and aspectRatio derives the height from it, so a 320dp
            // width gives a 180dp-high box. FillBounds stretches the bitmap to that box, so a
            // square photo is distorted rather than cropped. A spinner shows while loading, and a
            // failed load shows the camera icon instead. That icon has a null content description
            // because the image's own description already names it.
            SubcomposeAsyncImage(
                model = image,
                contentDescription = stringResource(id = R.string.text_soon_image),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                loading = { CircularProgressIndicator() },
                error = {
                    Icon(
                        painterResource(id = R.drawable.ic_camera_plus),
                        contentDescription = null
                    )
                },
                contentScale = ContentScale.FillBounds
            )
            // This text follows the same rule as the message above: an exact CAR match gives the
            // car warning, and any other type gives the moto warning.
            Text(
                modifier = Modifier.padding(vertical = WMTheme.dimens.dsSpacingNano),
                text = if (type == VehicleType.CAR.type) {
                    stringResource(id = R.string.text_warning_soon_image_dialog_car)
                } else stringResource(id = R.string.text_warning_soon_image_dialog_moto),
                color = WMTheme.colors.dsColorsNeutralLowDark,
                style = WMTheme.typography.androidBodySemiboldSmall
            )
            Column(
                Modifier.padding(vertical = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                horizontalAlignment = Alignment.Start
            ) {
                // UI tests locate this outlined secondary button by its test tag, so renaming the
                // tag breaks those tests. Tapping it calls onContinue.
                WMButtonCompose(
                    modifier = Modifier.testTag("btnContinueWithSoonPhoto"),
                    title = stringResource(id = R.string.text_first_button_soon_dialog),
                    type = WMButton.Type.TYPE_OUTLINED,
                    style = WMButton.Style.STYLE_SECONDARY,
                    action = onContinue
                )
                // This contained primary button is located by its own test tag and calls
                // onAddSoonImage when tapped.
                WMButtonCompose(
                    modifier = Modifier.testTag("btnContinueWithoutSoonPhoto"),
                    title = stringResource(id = R.string.text_second_button_soon_dialog),
                    type = WMButton.Type.TYPE_CONTAINED,
                    style = WMButton.Style.STYLE_PRIMARY,
                    action = onAddSoonImage
                )
            }
        }
    }
}
