/*
 * Creates ScheduledLoadSettingsImpl over a SharedPreferences file opened from the Koin Android
 * context, so the settings persist on disk between runs.
 */
package com.torritec.sdk.di

import android.content.Context
import com.torritec.sdk.common.ScheduledLoadSettingsImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledLoadSettingsFactory : (Scope, ParametersHolder) -> ScheduledLoadSettingsImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScheduledLoadSettingsImpl {
        // MODE_PRIVATE limits the file to this app, and Android returns the same preferences
        // object for a repeated name within the process.
        val sharedPrefs = scope.androidContext().getSharedPreferences(
            SHARED_PREFS_FILE_NAME,
            Context.MODE_PRIVATE
        )
        return ScheduledLoadSettingsImpl(sharedPrefs)
    }

    private const val SHARED_PREFS_FILE_NAME = "scheduled_load_settings"
}
