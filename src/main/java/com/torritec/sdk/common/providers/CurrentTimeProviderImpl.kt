/*
 * Wall-clock milliseconds since the epoch; values move if the device clock changes.
 */
package com.torritec.sdk.common.providers

/**
 * The device clock.
 */
class CurrentTimeProviderImpl : CurrentTimeProvider {
    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
