/*
 * Generic wrapper pairing a success flag with a response payload of type T.
 */
package br.com.brabeza.cockpit.core.domain

class BaseResponseModel<T>(val success: Boolean, val data: T)
