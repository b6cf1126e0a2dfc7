/*
 * Koin definition that wires SpinManager from repositories, network clients, helpers and an events
 * tracker resolved from the scope, plus a VinValidatorImpl created inline. The damage-inspection
 * credentials given at construction act only as a switch: when present, a Room-backed pave
 * repository is built; when null, SpinManager receives null for that argument.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinManager
import com.torritec.sdk.SpinRepository
import com.torritec.sdk.api.AmazonS3HttpClientInterface
import com.torritec.sdk.common.log.SpinCaptureEventsTracker
import com.torritec.sdk.data.inspection.pave.DamageInspectionCredentials
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.helper.VinValidatorImpl
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.inspection.RoomPaveRepositoryImpl
import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SdkModuleSpinManager(
    private val damageInspectionCredentials: DamageInspectionCredentials?
): Function2<Scope, ParametersHolder, SpinManager> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SpinManager {
        // The events tracker is resolved before the other dependencies
        val eventsTracker = scope.get<SpinCaptureEventsTracker>()
        return SpinManager(
            scope.get<SpinRepository>(),
            scope.get<TorriTecRestApi>(),
            scope.get<AmazonS3HttpClientInterface>(),
            scope.get<AccountManager>(),
            scope.get<SdkEventsHelper>(),
            VinValidatorImpl(),
            damageInspectionCredentials?.run { RoomPaveRepositoryImpl(scope.get<DbProvider>()) },
            eventsTracker,
            scope.get<LogHelper>()
        )
    }
}
