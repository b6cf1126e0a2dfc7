/*
 * Creates a coroutine scope on the given dispatcher, whose SupervisorJob keeps one failing child
 * from cancelling its siblings.
 */
package com.torritec.sdk.common.extensions

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun Context.applicationScope(dispatcher: CoroutineDispatcher) =
    CoroutineScope(SupervisorJob() + dispatcher)
