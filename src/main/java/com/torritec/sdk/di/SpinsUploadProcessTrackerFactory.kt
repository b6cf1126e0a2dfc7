/*
 * Creates a SpinsUploadProcessTrackerImpl whose coroutine scope comes from the Android application
 * through applicationScope. That scope uses Dispatchers.IO.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.extensions.applicationScope
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTrackerImpl
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpinsUploadProcessTrackerFactory : (Scope, ParametersHolder) -> SpinsUploadProcessTrackerImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpinsUploadProcessTrackerImpl {
        // The tracker's coroutine work is dispatched on the IO pool, which is sized for blocking
        // I/O calls.
        return SpinsUploadProcessTrackerImpl(
            scope.androidApplication().applicationScope(Dispatchers.IO)
        )
    }
}
