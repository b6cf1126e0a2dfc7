/*
 * Koin definition that builds AmazonS3HttpClient from settings fixed when this definition object
 * is created, not from the scope or call-time parameters.
 */
package com.torritec.sdk.di

import com.torritec.sdk.api.AmazonS3HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SdkModuleAmazonS3HttpClient(
    // HTTP logging mode flag
    private val enableHttpLogging: Boolean,
    // Connect timeout
    private val connectTimeout: Long,
    // Write and Read timeout
    private val readWriteTimeout: Long
): Function2<Scope, ParametersHolder, AmazonS3HttpClient> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AmazonS3HttpClient {
        // Arguments are positional in the order logging flag, connect timeout, read/write timeout;
        // the two Longs share a type, so swapping them still compiles.
        return AmazonS3HttpClient(enableHttpLogging, connectTimeout, readWriteTimeout)
    }
}
