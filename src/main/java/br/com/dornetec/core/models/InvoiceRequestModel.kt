/*
 * Defaults to page 1 with 20 items; both may be null.
 */
package br.com.dornetec.core.models

data class InvoiceRequestModel(
    val searchForExpiration: Boolean = true,
    val totalItemsPerPage: Int? = 20,
    val page: Int? = 1
)
