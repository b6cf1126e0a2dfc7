package com.dalmedor.camera.preview.models

/**
 * This is a sealed interface which will be passed into the StartCallback in the start() method.
 * The goal is to pass out error, progress and completion messages as they occur.
 */
sealed interface DeviceMotionMessage<T> {
    /**
     * Singleton carrying no payload. Receivers can match on it by identity.
     */
    object CompletionMessage : DeviceMotionMessage<Unit> {
        override val data: Unit = Unit
    }

    data class ErrorMessage(override val data: DeviceMotionError) :
        DeviceMotionMessage<DeviceMotionError>

    /**
     * The payload holds the progress fraction of a full turn first, then the elapsed milliseconds.
     */
    data class ProgressUpdateMessage(override val data: Pair<Float, Long>) :
        DeviceMotionMessage<Pair<Float, Long>>

    val data: T
}
