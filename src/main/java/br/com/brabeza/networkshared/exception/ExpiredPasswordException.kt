/*
 * Network exception subtype with no extra data that carries only the default generic message.
 */
package br.com.brabeza.networkshared.exception

class ExpiredPasswordException : BrabezaNetworkException()
