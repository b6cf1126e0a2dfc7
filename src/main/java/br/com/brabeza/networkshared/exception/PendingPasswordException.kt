/*
 * Separate network exception subtype with the default message, so handlers can match this case by
 * type.
 */
package br.com.brabeza.networkshared.exception

class PendingPasswordException : BrabezaNetworkException()
