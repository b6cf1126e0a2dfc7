/*
 * Only holds a CameraXProcessorImpl reference and declares no behaviour.
 */
package com.torritec.sdk.camerax

internal
class CameraXProcessorImplLambda3(val impl: CameraXProcessorImpl)
