@file:JvmName("OneTimeValueKt")

package com.torritec.sdk.common.mvi

/** Wraps value into the [OneTimeValue] */
fun <T : Any> T.toOneTimeValue() = OneTimeValue(this)
