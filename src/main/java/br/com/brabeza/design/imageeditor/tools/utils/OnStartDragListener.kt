/*
 * Callback that lets a list row ask its host to start dragging it.
 */
package br.com.brabeza.design.imageeditor.tools.utils

import br.com.brabeza.design.imageeditor.view.adapter.holder.GalleryPhotoViewHolder

interface OnStartDragListener {

	fun onStartDrag(holder: GalleryPhotoViewHolder?)
}
