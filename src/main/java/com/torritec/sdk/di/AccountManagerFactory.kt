/*
 * Assembles an AccountManager from the REST client, account repository, event helper and response
 * helper resolved in Koin, plus the SDK camera settings. The notification icon passed when the
 * factory is constructed decides whether a notification helper is created at all.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.api.ApiResponseHelper
import com.torritec.sdk.helper.NotificationHelperImpl
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.repository.AccountRepository
import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountManagerFactory(
    private val notificationIcon: Int?
) : (Scope, ParametersHolder) -> AccountManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountManager {
        val retrofitClient = scope.get<TorriTecRestApi>().retrofitClient
        val accountRepository = scope.get<AccountRepository>()
        val sdkEventsHelper = scope.get<SdkEventsHelper>()
        val apiResponseHelper = scope.get<ApiResponseHelper>()

        // A null icon yields a null helper, so AccountManager is built without one. A non-null
        // icon creates NotificationHelperImpl with that value and the Android context.
        val notificationHelper = notificationIcon?.let {
            NotificationHelperImpl(scope.androidContext(), it)
        }
        val photoSettings = TorriTecSdk.instance.cameraSettings

        // Arguments here are positional, so their order must match the AccountManager constructor
        // exactly.
        return AccountManager(retrofitClient, accountRepository, sdkEventsHelper, apiResponseHelper, photoSettings, notificationHelper)
    }
}
