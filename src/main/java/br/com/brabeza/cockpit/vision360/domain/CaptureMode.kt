package br.com.brabeza.cockpit.vision360.domain

/**
 * How the 360 screens take a capture type's assets; the navigation graph names BULK, the capture
 * of a type's assets in one pass, as its mode argument.
 */
enum class CaptureMode {
    BULK
}
