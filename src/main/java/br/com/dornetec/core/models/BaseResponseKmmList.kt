/*
 * Serializable envelope that pairs a success flag with a list of T payloads.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

@Serializable
class BaseResponseKmmList<T>(val success: Boolean, val data: List<T>)
