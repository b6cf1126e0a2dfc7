/*
 * Holds the read buffer size, 8192 bytes, used when hashing files.
 */
@file:JvmName("HashUtilKt")

package com.torritec.sdk.helper

internal const val BUFFER_SIZE = 8192
