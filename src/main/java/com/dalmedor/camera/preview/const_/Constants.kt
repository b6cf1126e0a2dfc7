/*
 * Holds shared numeric constants; FULL_ANGLE is one full turn in degrees.
 */
package com.dalmedor.camera.preview.const_

const val FULL_ANGLE: Double = 360.0
