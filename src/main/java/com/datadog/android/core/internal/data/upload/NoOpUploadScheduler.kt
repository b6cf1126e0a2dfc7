/*
 * Fills the upload scheduler contract with start and stop calls that do nothing.
 */
package com.datadog.android.core.internal.data.upload

internal class NoOpUploadScheduler : UploadScheduler {
    override fun startScheduling() {
        // No-op
    }

    override fun stopScheduling() {
        // No-op
    }
}
