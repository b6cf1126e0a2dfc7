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
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragmentDirections

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

/**
 * Image and type come in through the constructor and are only handed on to SoonImageScreen.
 */
internal class SoonImageDialogFragment(private val image: String?, private val type: Long) : DaggerDialogFragment() {
  
  @Inject
  public lateinit var sendCustomTracking: SendCustomTracking
  
  /**
   * Stays null unless the caller sets it; while null, confirming only tracks and dismisses, with
   * no navigation.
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
