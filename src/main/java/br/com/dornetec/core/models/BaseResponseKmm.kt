/*
 * Serializable envelope that pairs a success flag with one payload of type T.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

@Serializable
class BaseResponseKmm<T>(val success: Boolean, val data: T)
