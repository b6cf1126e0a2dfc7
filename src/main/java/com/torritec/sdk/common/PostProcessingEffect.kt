/*
 * Immutable value pairing an effect name with its integer value.
 */
package com.torritec.sdk.common

data class PostProcessingEffect(val effectName: String, val effectValue: Int)
