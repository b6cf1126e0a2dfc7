/*
 * Android list of hosts handed to the Datadog interceptors for tracing.
 */
package br.com.brabeza.networkshared.provider

public val tracedHosts: List<String> = listOf("api.example")
