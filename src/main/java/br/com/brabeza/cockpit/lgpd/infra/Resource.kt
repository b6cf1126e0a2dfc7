/*
 * Holds a status, optional data and an optional error with value equality, so NetworkBoundResource
 * and ResultSetter can skip publishing a value equal to the current one.
 */
package br.com.brabeza.cockpit.lgpd.infra

class Resource<T, E> constructor(val status: Status, val data: T?, val error: E?) {

    companion object {

        fun <T, E> success(data: T?): Resource<T, E> {
            return Resource(Status.SUCCESS, data, null)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The cast is unchecked, but only fields compared with != are read, so values with
        // different type arguments still compare by value.
        if (other !is Resource<*, *>) {
            return false
        }

        @Suppress("UNCHECKED_CAST")
        val resource: Resource<T, E> = other as Resource<T, E>

        if (status != resource.status) {
            return false
        }

        if (data != resource.data) {
            return false
        }

        if (error != resource.error) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null data or error adds 0, which keeps hashCode consistent with equals.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, error=$error)"
    }

}
