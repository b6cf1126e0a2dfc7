/*
 * Carries navigation requests from the gallery screen to three destinations: the image editor, the
 * video screen and the market reference vehicle screen. Callers use the companion factory
 * functions, and each returns a value class whose actionId names the navigation action and whose
 * arguments property packs its fields into a fresh Bundle under fixed string keys. The image
 * editor keys are the same ones IncludeImageEditorFragmentArgs.fromBundle reads back, so renaming
 * a key on one side breaks the other.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The private constructor means no instance of the outer class is ever made; the companion
 * factories are the only entry point.
 */
class IncludeGalleryFragmentDirections private constructor() {
  companion object {
    /**
     * With the defaults, a call passing only images yields vehicleId 0, isEdit false and position
     * 0 in the bundle.
     */
    fun actionIncludeGalleryFragmentToIncludeImageEditorFragment(
      images: Array<String>?, vehicleId: Long = 0L, isEdit: Boolean = false, position: Int = 0
    ): NavDirections = ActionIncludeGalleryFragmentToIncludeImageEditorFragment(images, vehicleId, isEdit, position)

    /**
     * images is not passed, so it stays null, but the Bundle still gets an "images" key holding
     * null.
     */
    fun actionIncludeGalleryFragmentToIncludeVideoFragment(vehicleId: Long, isEdit: Boolean): NavDirections =
      ActionIncludeGalleryFragmentToIncludeVideoFragment(vehicleId, isEdit = isEdit)

    fun actionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(vehicleId: Long, isEdit: Boolean): NavDirections =
      ActionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(vehicleId, isEdit)
  }

  /**
   * equals, hashCode and toString are written by hand because the data-class versions treat an
   * Array field by identity, not by its elements.
   */
  data class ActionIncludeGalleryFragmentToIncludeImageEditorFragment(
    val images: Array<String>?,
    val vehicleId: Long,
    val isEdit: Boolean,
    val position: Int
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_includeGalleryFragment_to_includeImageEditorFragment

    /**
     * Each read builds a new Bundle. Putting a null images array still creates the key, so
     * fromBundle on the receiving side sees it as present and does not throw.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putStringArray("images", this.images)
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putInt("position", this.position)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionIncludeGalleryFragmentToIncludeImageEditorFragment
      // Arrays are compared by content here
      if (!images.contentEquals(other.images)) return false
      if (vehicleId != other.vehicleId) return false
      if (isEdit != other.isEdit) return false
      if (position != other.position) return false

      return true
    }

    /**
     * Example: images null, vehicleId 5, isEdit true, position 2 gives 0, then 31*0+5=5, then
     * 31*5+1=156, then 31*156+2=4838.
     */
    override fun hashCode(): Int {
      var result = images?.contentHashCode() ?: 0
      result = 31 * result + vehicleId.hashCode()
      result = 31 * result + (if (isEdit) 1 else 0)
      result = 31 * result + position.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionIncludeGalleryFragmentToIncludeImageEditorFragment(images=${images.contentToString()}, vehicleId=${vehicleId}, isEdit=${isEdit}, position=${position})"
  }

  /**
   * Because images has a default and sits between two parameters without one, the factory has to
   * pass isEdit by name.
   */
  data class ActionIncludeGalleryFragmentToIncludeVideoFragment(
    val vehicleId: Long,
    val images: Array<String>? = null,
    val isEdit: Boolean
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_includeGalleryFragment_to_includeVideoFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putStringArray("images", this.images)
        result.putBoolean("isEdit", this.isEdit)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionIncludeGalleryFragmentToIncludeVideoFragment
      if (vehicleId != other.vehicleId) return false
      // Arrays are compared by content here
      if (!images.contentEquals(other.images)) return false
      if (isEdit != other.isEdit) return false

      return true
    }

    /**
     * The fields are hashed in declaration order, so swapping the order of the steps changes the
     * hash but keeps it consistent with equals.
     */
    override fun hashCode(): Int {
      var result = vehicleId.hashCode()
      result = 31 * result + (images?.contentHashCode() ?: 0)
      result = 31 * result + (if (isEdit) 1 else 0)
      return result
    }

    override fun toString(): String = "ActionIncludeGalleryFragmentToIncludeVideoFragment(vehicleId=${vehicleId}, images=${images.contentToString()}, isEdit=${isEdit})"
  }

  /**
   * Both fields are primitives, so equals and hashCode follow the plain value comparison with no
   * array handling.
   */
  data class ActionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(
    val vehicleId: Long,
    val isEdit: Boolean
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_includeGalleryFragment_to_includeMarketReferenceVehicleFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment
      if (vehicleId != other.vehicleId) return false
      if (isEdit != other.isEdit) return false

      return true
    }

    override fun hashCode(): Int {
      var result = vehicleId.hashCode()
      result = 31 * result + (if (isEdit) 1 else 0)
      return result
    }

    override fun toString(): String = "ActionIncludeGalleryFragmentToIncludeMarketReferenceVehicleFragment(vehicleId=${vehicleId}, isEdit=${isEdit})"
  }
}
