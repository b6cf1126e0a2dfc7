package br.com.brabeza.design.imageeditor.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object Utils {
    /** Decodes the image at a local (file or content) uri with the given options; null if unreadable. */
    fun getBitmap(context: Context, uri: Uri, options: BitmapFactory.Options): Bitmap? =
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
}
