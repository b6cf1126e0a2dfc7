/*
 * Network exception subtype that overrides cause, so the wrapped throwable stays reachable through
 * cause.
 */
package br.com.brabeza.networkshared.exception

class WMTimeoutException(
    override val cause: Throwable?
) : BrabezaNetworkException()
