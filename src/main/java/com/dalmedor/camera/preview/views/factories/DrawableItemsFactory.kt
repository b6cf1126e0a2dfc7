/*
 * A single-method source of drawable items, usable as a lambda.
 */
package com.dalmedor.camera.preview.views.factories

import com.dalmedor.camera.preview.views.items.DrawableItem

fun interface DrawableItemsFactory<T : DrawableItem> {

    fun createItems(): List<T>
}
