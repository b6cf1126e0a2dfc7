/*
 * Single-method interface, usable as a lambda, that supplies a NextLensDetector.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.detectors

fun interface NextLensDetectorProvider {

    fun provideNextLensDetector(): NextLensDetector
}
