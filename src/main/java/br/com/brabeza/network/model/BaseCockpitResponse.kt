/*
 * Generic reply envelope: a success flag plus an optional typed payload.
 */
package br.com.brabeza.network.model

import java.io.Serializable

data class BaseCockpitResponse<T: Any>(
  val success: Boolean,
  val data: T?
): Serializable
