/*
 * Shows the messages inbox destination by passing an IntercomInboxViewModel to InboxScreen along
 * with its callbacks. Starting and opening a conversation both first record a click tagged
 * "messages", then start IntercomConversationActivity. Starting opens a composer, and opening
 * passes the conversation id and its last participating admin. Help navigates to the help center
 * route. Close goes up the back stack or finishes the activity.
 */
package io.intercom.android.sdk.m5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.activities.IntercomConversationActivity
import io.intercom.android.sdk.inbox.InboxScreenEffects
import io.intercom.android.sdk.inbox.IntercomInboxViewModel
import io.intercom.android.sdk.m5.inbox.InboxScreen

internal class InboxScreenContent(
    private val activity: IntercomRootActivity,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: NavBackStackEntry) {
        val viewModel = IntercomInboxViewModel.create(activity)
        // Both activity-starting lambdas are remembered with the activity as key, so recomposition
        // reuses the same instances. The help lambda is rebuilt on every composition.
        InboxScreen(viewModel,
            onStartConversationClick = remember(activity) {
                {
                    Injector.get().metricTracker.clickedNewConversation("messages")
                    activity.startActivity(
                        IntercomConversationActivity.openComposer(
                            activity,
                            ""
                        )
                    )
                }
            },
            onHelpClick = { navController.navigate(IntercomDestination.HELP_CENTER.name) },
            onClosePressed = NavigateUpOrFinish(navController, activity),
            openConversation = remember(activity) {
                { event: InboxScreenEffects.NavigateToConversation ->
                    Injector.get().metricTracker.clickedConversation(
                        "messages",
                        event.conversation
                    )
                    activity.startActivity(
                        IntercomConversationActivity.openConversation(
                            activity,
                            event.conversation.id,
                            event.conversation.lastParticipatingAdmin
                        )
                    )
                }
            }
        )
        // A constant key means one view record per entry into composition, not one per
        // recomposition.
        LaunchedEffect(key1 = "") {
            Injector.get().metricTracker.viewedSpace("messages")
        }
    }
}
