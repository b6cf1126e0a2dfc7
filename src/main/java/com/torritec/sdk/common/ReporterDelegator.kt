/*
 * Broadcasts every Reporter call, with the same arguments, to each reporter in the reporters list,
 * in list order; with an empty list each call does nothing.
 */
package com.torritec.sdk.common

import com.torritec.sdk.common.log.Reporter

class ReporterDelegator : Reporter {

    /**
     * Replaced as a whole to register reporters; an exception thrown by one reporter propagates
     * and skips those after it.
     */
    var reporters: List<Reporter> = mutableListOf()

    override fun setUserId(user: String?) {
        reporters.forEach {
            it.setUserId(user)
        }
    }

    override fun log(message: String?) {
        reporters.forEach {
            it.log(message)
        }
    }

    override fun setCustomKey(key: String?, value: String?) {
        reporters.forEach {
            it.setCustomKey(key, value)
        }
    }

    override fun logException(throwable: Throwable?) {
        reporters.forEach {
            it.logException(throwable)
        }
    }

    override fun turnOn() {
        reporters.forEach {
            it.turnOn()
        }
    }

    override fun turnOff() {
        reporters.forEach {
            it.turnOff()
        }
    }

    override fun enableBugReporting(isReportingOptedIn: Boolean) {
        reporters.forEach {
            it.enableBugReporting(isReportingOptedIn)
        }
    }
}
