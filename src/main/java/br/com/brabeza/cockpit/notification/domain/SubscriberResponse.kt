/*
 * Holds one private createdAt string, kept as text, not parsed.
 */
package br.com.brabeza.cockpit.notification.domain

data class SubscriberResponse(private val createdAt: String)
