/*
 * Exposes the system DownloadManager to Koin by looking up DOWNLOAD_SERVICE on the Android context
 * bound to the scope.
 */
package com.torritec.sdk.di

import android.app.DownloadManager
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadManagerFactory : (Scope, ParametersHolder) -> DownloadManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadManager {
        // The non-null cast throws if the lookup returns null.
        return scope.androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
}
