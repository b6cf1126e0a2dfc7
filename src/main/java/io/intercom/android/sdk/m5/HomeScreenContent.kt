/*
 * Shows the home destination of the navigation graph. It gets a view model from
 * HomeViewModel.create and ties a HomeLifecycleEffect observer to the current lifecycle owner. It
 * then passes the view model to HomeScreen. The top padding is worked out from the sheet state,
 * the top system bar inset and the shared sheet height, then converted to dp. Tab and
 * new-conversation callbacks navigate through the shared NavHostController, and close hides the
 * sheet before it finishes the activity.
 */
package io.intercom.android.sdk.m5

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.home.screens.HomeScreen
import io.intercom.android.sdk.m5.home.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Serves as the composable content of a navigation destination, and the back stack entry argument
 * is never read.
 */
internal class HomeScreenContent(
    private val activity: IntercomRootActivity,
    private val sheetState: ModalBottomSheetState,
    private val sheetHeightAsState: MutableState<Float>,
    private val navController: NavHostController,
    private val scope: CoroutineScope
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: NavBackStackEntry) {
        val viewModel = HomeViewModel.create(activity, Injector.get().messengerApi)
        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is added each time the lifecycle owner changes and is removed on dispose.
        DisposableEffect(lifecycleOwner) {
            val observer = HomeLifecycleEffect(lifecycleOwner, viewModel)
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        val density = LocalDensity.current
        // Top padding that keeps the content clear of the system bars while the sheet is expanded
        val equivalentTopPadding = getEquivalentTopPadding(
            modalBottomSheetState = sheetState,
            topPadding = WindowInsets.systemBars.getTop(density),
            sheetHeightAsState = sheetHeightAsState
        )
        // Close runs in the outer scope because hide suspends while the sheet animates, so the
        // activity finishes only once the sheet is hidden. The opener lambdas are remembered per
        // activity so HomeScreen gets stable instances.
        HomeScreen(
            viewModel = viewModel,
            contentPadding = with(density) { equivalentTopPadding.toDp() },
            onMessagesTabClicked = NavigateToMessages(navController),
            onHelpTabClicked = NavigateToHelp(navController),
            onCloseClick = { scope.launch { sheetState.hide(); activity.finish() } },
            onNewConversationClick = OpenNewConversation(navController),
            openConversation = remember(activity) { ConversationOpener(activity) },
            openComposer = remember(activity) { ComposerOpener(activity) },
        )
        // With a constant key the effect starts once on entering composition and recomposition
        // does not restart it.
        LaunchedEffect(key1 = "") {
            Injector.get().metricTracker.viewedSpace("home")
        }
    }
}
