/*
 * Carries the number of unread notifications as a Long. Equality and hashing depend only on
 * totalUnread, which defaults to 0.
 */
package br.com.brabeza.cockpit.notification.domain

class NotificationCountResponse {
    var totalUnread: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationCountResponse) return false

        if (totalUnread != other.totalUnread) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together.
        return totalUnread.hashCode()
    }

    override fun toString(): String {
        return "NotificationCountResponse(totalUnread=$totalUnread)"
    }
}
