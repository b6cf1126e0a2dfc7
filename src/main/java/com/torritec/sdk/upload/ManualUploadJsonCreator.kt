/*
 * Declares the step that writes a spin's manual upload JSON files.
 */
package com.torritec.sdk.upload

import com.torritec.sdk.data.Spin

interface ManualUploadJsonCreator {
    suspend fun createJsonsForSpin(spin: Spin, spinMediaRoot: String)
}
