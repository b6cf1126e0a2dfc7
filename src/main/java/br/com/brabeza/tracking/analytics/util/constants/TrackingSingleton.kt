/*
 * Holds a single process-wide mutable visitor ID string that any caller can read or overwrite.
 */
package br.com.brabeza.tracking.analytics.util.constants

object TrackingSingleton {
    var adobeVisitorID: String = ""
}
