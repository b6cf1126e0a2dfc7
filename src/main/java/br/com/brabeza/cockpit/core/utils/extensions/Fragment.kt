/*
 * Wraps Compose content in a view a Fragment can return as its view; requireContext throws unless
 * the fragment is attached.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

fun Fragment.fragmentComposeView(content: @Composable () -> Unit): ComposeView {
    return ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which for
        // a fragment's view follows its view lifecycle rather than the fragment's.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
}
