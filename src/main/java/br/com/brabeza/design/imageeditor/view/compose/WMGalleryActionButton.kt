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
    EDIT(R.string.btn_edit_photo, 2131231310),
    ROTATE(R.string.btn_rotate_photo, 2131231644),
    ADD_SOON_IMAGE(R.string.text_wait_image, 2131231483),
    REMOVE_SOON_IMAGE(R.string.text_remove_wait_image, 2131231701);
}
