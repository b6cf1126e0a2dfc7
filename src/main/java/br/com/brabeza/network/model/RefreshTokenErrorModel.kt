/*
 * Token-refresh error: a nullable "Messages" list, unlike LoginErrorModel's empty default, plus a
 * throwable.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RefreshTokenErrorModel(
  @SerializedName("Messages")
  val messages: List<String>? = null,
  t: Throwable? = null
): NetworkErrorModel(t), Serializable
