/*
 * Declares showing and hiding a notification; implementations supply the behavior.
 */
package com.torritec.sdk.helper

interface NotificationHelper {
    fun showNotification()
    fun hideNotification()
}
