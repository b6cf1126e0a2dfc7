/*
 * Login form data as entered; isInternacional is sent under "origin", and LoginRequest turns it
 * into a string value.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginModel(
  @SerializedName("email")
  var email: String?,
  @SerializedName("senha")
  var senha: String?,
  @SerializedName("ManterConectado")
  var isManterConectado: Boolean,
  @SerializedName("origin")
  var isInternacional: Boolean = false
) : Serializable
