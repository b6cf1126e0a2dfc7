/*
 * Rebuilds the image editor's arguments from a Bundle under the keys "images", "vehicleId",
 * "isEdit" and "position". images and vehicleId are required, and fromBundle throws
 * IllegalArgumentException when either key is absent. isEdit and position fall back to false and
 * 0. equals, hashCode and toString treat the images array by its contents.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncludeImageEditorFragmentArgs(
  val images: Array<String>?,
  val vehicleId: Long,
  val isEdit: Boolean,
  val position: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncludeImageEditorFragmentArgs {
      // The class loader is set before any key is read, so the Bundle uses it when it unmarshals
      // its contents.
      bundle.classLoader = IncludeImageEditorFragmentArgs::class.java.classLoader
      val __images : Array<String>?
      if (bundle.containsKey("images")) {
        __images = bundle.getStringArray("images")
      } else {
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      val __vehicleId : Long
      if (bundle.containsKey("vehicleId")) {
        __vehicleId = bundle.getLong("vehicleId")
      } else {
        throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
      }
      val __isEdit : Boolean
      // These fallbacks match the defaults of the gallery action's factory, so omitting isEdit or
      // position has the same effect on both sides.
      if (bundle.containsKey("isEdit")) {
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        __isEdit = false
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      return IncludeImageEditorFragmentArgs(__images, __vehicleId, __isEdit, __position)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as IncludeImageEditorFragmentArgs
    // Arrays are compared by content here
    if (!images.contentEquals(other.images)) return false
    if (vehicleId != other.vehicleId) return false
    if (isEdit != other.isEdit) return false
    if (position != other.position) return false

    return true
  }

  override fun hashCode(): Int {
    var result = images?.contentHashCode() ?: 0
    result = 31 * result + vehicleId.hashCode()
    result = 31 * result + (if (isEdit) 1 else 0)
    result = 31 * result + position.hashCode()
    return result
  }

  override fun toString(): String = "IncludeImageEditorFragmentArgs(images=${images.contentToString()}, vehicleId=${vehicleId}, isEdit=${isEdit}, position=${position})"
}
