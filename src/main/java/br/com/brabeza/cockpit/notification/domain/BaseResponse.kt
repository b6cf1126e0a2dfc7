/*
 * Generic holder for a nullable payload, readable as data.
 */
package br.com.brabeza.cockpit.notification.domain

class BaseResponse<T> {
    var data: T? = null
        private set
}
