package com.torritec.sdk.common

/**
 * Wraps static delegators of various external dependencies
 */
object AppEnvironment {
    /**
     * Shared for the whole process, so any reporters or trackers assigned here apply to every
     * caller.
     */
    val reporterDelegator = ReporterDelegator()
    val trackerDelegator = TrackerDelegator()
}
