/*
 * Immutable result wrapper carrying a status, optional data, an error of the caller's type, a
 * status code and a throwable; the factories fill status and leave unset fields null.
 */
package br.com.brabeza.cockpit.core.infra

data class Resource<out T, E>(
    val status: Status,
    val data: T? = null,
    val error: E? = null,
    val code: Int? = null,
    val throwable: Throwable? = null
) {
    companion object {
        fun <T, E> success(data: T?): Resource<T, E> = Resource(Status.SUCCESS, data)

        fun <T, E> error(error: E?, data: T?, code: Int? = null): Resource<T, E> = Resource(Status.ERROR, data, error, code)

        fun <T, E> loading(data: T? = null): Resource<T, E> = Resource(Status.LOADING, data)
    }
}
