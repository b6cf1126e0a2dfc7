/*
 * Suspend block run in a coroutine scope that records a help space view with the metric tracker.
 */
package io.intercom.android.sdk.m5

import io.intercom.android.sdk.Injector
import kotlinx.coroutines.CoroutineScope

internal class ViewHelpSpaceEffect : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        Injector.get().metricTracker.viewedSpace("help")
    }
}
