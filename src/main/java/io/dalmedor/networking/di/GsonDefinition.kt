package io.dalmedor.networking.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.dalmedor.networking.formats.Formats
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the networking Gson. Lenient mode accepts loosely formed JSON, and Date fields are
 * parsed and written using Formats.DATE_FORMAT.
 */
internal object GsonDefinition : (Scope, ParametersHolder) -> Gson {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return GsonBuilder().apply {
            setLenient()
            setDateFormat(Formats.DATE_FORMAT)
        }.create()
    }
}
