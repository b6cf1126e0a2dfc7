/*
 * Wraps one private, non-null message string that no accessor exposes.
 */
package br.com.brabeza.cockpit.notification.domain

data class UnsubscribeResponse(private val message: String)
