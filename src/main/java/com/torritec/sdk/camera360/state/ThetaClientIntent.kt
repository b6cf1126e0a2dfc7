/*
 * Sealed base that groups Theta-specific intents under Camera360Intent.
 */
package com.torritec.sdk.camera360.state

sealed class ThetaClientIntent : Camera360Intent()
