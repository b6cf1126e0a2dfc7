/*
 * Error body: an optional message plus optional lists of messages grouped by key.
 */
package io.dalmedor.networking.inspection.pave.data

internal data class ErrorResponse(
    val message: String?,
    val errors: Map<String, List<String>>?
)
