/*
 * Compose text whose string is read from resources during composition, so it follows the device
 * locale.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Label shown for the review comment field in the review bottom sheet
@Composable
fun ReviewCommentLabel() {
    Text(stringResource(br.com.brabeza.webmotorsrevendedor.production.R.string.bs_review_comment))
}
