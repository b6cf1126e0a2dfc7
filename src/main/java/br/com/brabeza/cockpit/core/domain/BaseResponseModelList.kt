/*
 * Wraps a list of items of any type together with a success flag.
 */
package br.com.brabeza.cockpit.core.domain

class BaseResponseModelList<T> (
    val success: Boolean,
    val data: List<T>
)
