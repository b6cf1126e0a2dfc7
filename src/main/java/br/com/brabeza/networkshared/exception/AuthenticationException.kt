/*
 * Network exception subtype with no extra data that keeps the generic error message.
 */
package br.com.brabeza.networkshared.exception

class AuthenticationException : BrabezaNetworkException()
