/*
 * Android list of hosts handed to the Datadog interceptors for tracing.
 */
package br.com.brabeza.networkshared.provider

public actual val tracedHosts: List<String> = listOf("api.example")
