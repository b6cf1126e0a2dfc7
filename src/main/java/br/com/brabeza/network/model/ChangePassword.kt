/*
 * Password-change reply; as a NetworkErrorModel it starts without a throwable.
 */
package br.com.brabeza.network.model

class ChangePassword(
  val success: Boolean = false,
  val data: String? = null,
  val errors: String? = null
): NetworkErrorModel(
  null
)
