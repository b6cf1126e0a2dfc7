/*
 * Reads the gallery screen's arguments from a Bundle. vehicleId and images are both required and
 * throw IllegalArgumentException when their keys are absent, while a missing isEdit defaults to
 * false.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class IncludeGalleryFragmentArgs(
  val vehicleId: Long,
  val images: Array<String>?,
  val isEdit: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncludeGalleryFragmentArgs {
      bundle.classLoader = IncludeGalleryFragmentArgs::class.java.classLoader
      val __vehicleId : Long
      if (bundle.containsKey("vehicleId")) {
        __vehicleId = bundle.getLong("vehicleId")
      } else {
        throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
      }
      val __images : Array<String>?
      if (bundle.containsKey("images")) {
        // Only the key's presence is enforced; a key stored with a null array still passes and
        // yields null, which is why images is nullable.
        __images = bundle.getStringArray("images")
      } else {
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      val __isEdit : Boolean
      if (bundle.containsKey("isEdit")) {
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        __isEdit = false
      }
      return IncludeGalleryFragmentArgs(__vehicleId, __images, __isEdit)
    }
  }
}
