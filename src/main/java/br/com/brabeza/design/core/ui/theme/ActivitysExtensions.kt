/*
 * Puts Compose content into an activity by creating a ComposeView inside the android.R.id.content
 * container and appending it after any views already there.
 */
package br.com.brabeza.design.core.ui.theme

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun Activity.addComposeViewToActivity(content: @Composable () -> Unit) {
    findViewById<ViewGroup>(android.R.id.content)?.let { parent ->
        val composeView = ComposeView(parent.context)
        composeView.setContent { content() }
        parent.addView(composeView)
    }
}
