/*
 * Koin definition function that builds DbAccountRepository from the DbProvider and Encryptor
 * bindings resolved from the Koin scope.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.DbAccountRepository
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.helper.Encryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbAccountRepositoryFactory : Function2<Scope, ParametersHolder, DbAccountRepository> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): DbAccountRepository {
        // Arguments are positional, so the provider must come before the encryptor to match the
        // constructor.
        return DbAccountRepository(
            koinScope.get<DbProvider>(),
            koinScope.get<Encryptor>()
        )
    }
}
