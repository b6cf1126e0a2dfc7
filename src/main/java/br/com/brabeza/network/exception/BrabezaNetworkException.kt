/*
 * General network error with an optional message that defaults to null.
 */
package br.com.brabeza.network.exception

class BrabezaNetworkException(message: String? = null) : Exception(message)
