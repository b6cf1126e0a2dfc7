/*
 * Holds the Koin application for the camera module; reading koinApp before it is assigned throws.
 */
package com.torritec.sdk.camera

import org.koin.core.KoinApplication

internal object CameraSdkKoinContext {
    lateinit var koinApp: KoinApplication
}
