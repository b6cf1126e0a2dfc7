/*
 * Pairs a list of notifications with a private count of unread ones.
 */
package br.com.brabeza.cockpit.notification.domain

data class NotificationResponse(private val totalUnread: Long, val notifications: List<Notification>)
