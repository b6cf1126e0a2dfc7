/*
 * Login reply body: the "Result" JSON object carrying the token string and a status.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JwtResult(
  @SerializedName("Result")
  val result: JwtModelResult
): Serializable {

  class JwtModelResult(
    val jwt: String,
    val status: String
  ) : Serializable

}
