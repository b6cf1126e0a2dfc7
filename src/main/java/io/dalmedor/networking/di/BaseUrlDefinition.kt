/*
 * A Koin definition that returns the base URL given at construction and ignores the scope and
 * parameters.
 */
package io.dalmedor.networking.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BaseUrlDefinition(
    private val baseUrl: String
) : (Scope, ParametersHolder) -> String {

    override fun invoke(scope: Scope, parameters: ParametersHolder): String = baseUrl
}
