/*
 * Forgot-password reply; an optional throwable is passed to NetworkErrorModel.
 */
package br.com.brabeza.network.model

class ForgotPasswordResult(
  val success: Boolean? = null,
  val data: String? = null,
  t: Throwable? = null
): NetworkErrorModel(t)
