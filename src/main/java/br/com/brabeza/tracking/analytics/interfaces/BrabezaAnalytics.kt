/*
 * Contract for analytics senders that log a named event with its property map.
 */
package br.com.brabeza.tracking.analytics.interfaces

interface BrabezaAnalytics {
    fun trackEvent(name: String, properties: BrabeZaCustomProperties)
}
