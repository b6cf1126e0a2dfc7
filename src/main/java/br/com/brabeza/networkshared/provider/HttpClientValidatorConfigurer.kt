/*
 * Registers a Ktor response validator that rethrows any IOException raised during a request as
 * WMTimeoutException, keeping the original as its cause.
 */
package br.com.brabeza.networkshared.provider

import br.com.brabeza.networkshared.exception.WMTimeoutException
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import java.io.IOException

internal class HttpClientValidatorConfigurer : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.HttpResponseValidator {
            // Other exceptions are left alone, and Ktor propagates them unchanged.
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause is IOException) throw WMTimeoutException(cause)
            }
        }
    }
}
