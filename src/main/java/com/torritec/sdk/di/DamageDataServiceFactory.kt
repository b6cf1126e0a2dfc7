/*
 * Creates a DamageDataServiceImpl that pairs an HTTP-backed remote damage repository with a
 * Room-backed local one. Both repositories are built fresh on each call rather than resolved from
 * Koin.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.damage.RemoteDamageDataHTTPRepository
import com.torritec.sdk.repository.damage.RoomSaveDamageDataRepository
import com.torritec.sdk.service.DamageDataServiceImpl
import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DamageDataServiceFactory : (Scope, ParametersHolder) -> DamageDataServiceImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DamageDataServiceImpl {
        // The API object is fetched only for its retrofitClient, which the remote repository uses,
        // while the local repository receives the scoped DbProvider.
        val api = scope.get<TorriTecRestApi>()

        return DamageDataServiceImpl(
            remoteDamageDataRepository = RemoteDamageDataHTTPRepository(api.retrofitClient),
            localDamageDataRepository = RoomSaveDamageDataRepository(scope.get<DbProvider>())
        )
    }
}
