/*
 * Login error: server messages under "Messages", empty by default, plus an optional throwable.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginErrorModel(
  @SerializedName("Messages")
  val messages: List<String> = ArrayList(),
  t: Throwable? = null) : NetworkErrorModel(t), Serializable
