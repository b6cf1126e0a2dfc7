package com.torritec.sdk

import org.koin.core.context.stopKoin

/** Stops the camera SDK's Koin (the app's start or a test started it) and forgets it, so that the next init starts it anew. */
fun resetTorriTecSdk() {
    stopKoin()
    TorriTecSdk.instance.koinApplication = null
}
