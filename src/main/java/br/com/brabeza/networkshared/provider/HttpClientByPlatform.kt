package br.com.brabeza.networkshared.provider

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The Android client engine: OkHttp, configured by [block].
 */
internal fun getHttpClientByPlatform(block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) { block(this) }
