/*
 * Shows or dismisses the hosting activity's loader dialog to match the loading flag, tracking it
 * in the activity's isLoading field so repeated recompositions don't act twice.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

@Composable
fun ShowLoading(loading: Boolean?) {
    val activity = LocalContext.current
    val currentActivity = activity as? Vision360Activity

    // A null flag, or a host other than Vision360Activity, does nothing.
    if (currentActivity != null && loading != null) {
        val isLoadingEnabled = loading
        val loaderTag = currentActivity.LOADER_TAG
        val loader = currentActivity.loader

        if (isLoadingEnabled) {
            if (!currentActivity.isLoading && !loader.isAdded) {
                currentActivity.isLoading = true
                loader.show(currentActivity.supportFragmentManager, loaderTag)
            }
        } else {
            // Dismisses only when the tagged fragment exists and is added; the state-loss variant
            // still works after state is saved.
            if (currentActivity.isLoading && currentActivity.supportFragmentManager.findFragmentByTag(loaderTag) != null && loader.isAdded) {
                currentActivity.isLoading = false
                loader.dismissAllowingStateLoss()
            }
        }
    }
}
