/*
 * Wraps Invoice items so they serialize as one object under listInvoices.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

@Serializable
data class ResponseInvoices(
    val listInvoices: List<Invoice>
)
