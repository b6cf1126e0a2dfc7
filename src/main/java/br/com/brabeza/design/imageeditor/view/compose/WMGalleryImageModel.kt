/*
 * Describes one gallery image and gives it a random id and a creation time unless the caller
 * supplies them.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.ui.graphics.ImageBitmap
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * Data class equality compares all four fields, so two models with the same photoUrl but default
 * ids are never equal.
 */
data class WMGalleryImageModel(
    val id: UUID = UUID.randomUUID(),
    val createdAt: Date = Date(),
    val photoUrl: String,
    val bitmapImage: ImageBitmap? = null
) : Serializable
