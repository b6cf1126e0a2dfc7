/*
 * Lists connection kinds, plus an error value, in a nested enum.
 */
package br.com.brabeza.cockpit.core.utils

class ConnectionTypeChecker {

    enum class ConnectionTypes {
        CELLULAR,
        WIFI,
        ETHERNET,
        OTHER_CONNECTION,
        GET_CONN_TYPE_ERROR
    }
}
