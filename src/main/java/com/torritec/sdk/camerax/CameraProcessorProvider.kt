/*
 * Exposes a CameraProcessor to whoever holds the provider.
 */
package com.torritec.sdk.camerax

interface CameraProcessorProvider {
    val cameraProcessor: CameraProcessor
}
