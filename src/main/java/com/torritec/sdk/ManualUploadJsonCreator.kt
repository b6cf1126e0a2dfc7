/*
 * Declares one operation that produces JSON for a spin under a base file path.
 */
package com.torritec.sdk

import com.torritec.sdk.data.Spin

interface ManualUploadJsonCreator {
    fun createJsonsForSpin(spin: Spin, baseFilePath: String)
}
