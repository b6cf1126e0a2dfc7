/*
 * Pairs each gallery action with a string resource for its label and a drawable resource for its
 * icon.
 */
package br.com.brabeza.design.imageeditor.view.compose

import br.com.brabeza.webmotorsrevendedor.production.R

// icon holds a drawable resource id, text a string resource id
enum class WMGalleryActionButton(val text: Int, val icon: Int) {
    /**
     * NONE holds -1 in both fields, which names no resource.
     */
    NONE(-1, -1),
    EDIT(R.string.btn_edit_photo, R.drawable.ic_gallery_edit_photo),
    ROTATE(R.string.btn_rotate_photo, R.drawable.ic_gallery_rotate_photo),
    ADD_SOON_IMAGE(R.string.text_wait_image, R.drawable.ic_gallery_add_soon_image),
    REMOVE_SOON_IMAGE(R.string.text_remove_wait_image, R.drawable.ic_gallery_remove_soon_image);
}
