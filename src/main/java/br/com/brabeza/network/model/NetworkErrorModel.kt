/*
 * Base for replies that can carry an error, holding the mutable throwable of a failed call.
 */
package br.com.brabeza.network.model

open class NetworkErrorModel(var throwable: Throwable? = null)
