/*
 * Reads a Serializable from a Bundle: API 33+ uses the typed getter, while older versions use a
 * safe cast that gives null on a type mismatch.
 */
package com.torritec.sdk.common.extensions

import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}
