package io.intercom.android.sdk.m5

import androidx.navigation.NavHostController

// Goes back within the nav graph, or closes the activity when there is nothing to go back to
internal class NavigateUpOrFinish(
    private val navController: NavHostController,
    private val activity: IntercomRootActivity
) : () -> Unit {
    override fun invoke() {
        // No previous entry means this is the root screen, so going back ends the activity
        // instead.
        if (navController.previousBackStackEntry == null) {
            activity.finish()
        } else {
            navController.navigateUp()
        }
    }
}
