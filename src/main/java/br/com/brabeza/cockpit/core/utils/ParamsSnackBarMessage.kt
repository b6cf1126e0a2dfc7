/*
 * Holds snackbar settings: a background color resource, an action label and a click handler.
 */
package br.com.brabeza.cockpit.core.utils

import br.com.brabeza.webmotorsrevendedor.production.R

data class ParamsSnackBarMessage(
    val backgroundColor: Int = R.color.color_gray_800,
    val textAction: String = "",
    val onClickAction: () -> Unit = {}
)
