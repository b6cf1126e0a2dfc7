/*
 * Error result that hands its optional cause to NetworkErrorModel. It adds a hasError flag, true
 * by default, and optional structured details.
 */
package br.com.brabeza.cockpit.core.domain

import br.com.brabeza.network.model.NetworkErrorModel

class ErrorModel(
    val hasError: Boolean = true,
    val errorData: ErrorData? = null,
    cause: Throwable? = null
) : NetworkErrorModel(throwable = cause) {

    class ErrorData(
        val messages: List<String>,
        val hasError: Boolean,
        val errorCode: Long,
        val developerMessage: Any? = null,
        val metadata: ErrorMetadata? = null,
        val exception: Any? = null
    )

    /**
     * Extra detail attached to an error, carrying a current price as a Long.
     */
    class ErrorMetadata(
        val currentPrice: Long
    )
}
