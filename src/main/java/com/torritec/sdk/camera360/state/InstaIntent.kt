/*
 * Extends the camera intents with setup commands: initialising with an Application and a temp
 * directory, and passing a nullable preview pipeline.
 */
package com.torritec.sdk.camera360.state

import android.app.Application

sealed class InstaIntent : Camera360Intent() {
    data class InitInsta(val application: Application, val tempDir: String) : InstaIntent()
    data class SetPreviewPipeline(val previewPipeline: Any?) : InstaIntent()
}
