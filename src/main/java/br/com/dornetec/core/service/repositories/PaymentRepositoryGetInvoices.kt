/*
 * Emits a LOADING Resource, then the invoice response via asResource, each time the flow is
 * collected.
 */
package br.com.dornetec.core.service.repositories

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource

import kotlinx.coroutines.flow.flow

fun PaymentRepository.getInvoices() = flow {
    emit(Resource(Status.LOADING, null, null, null, null))
    emit(
        paymentService.getInvoice(canExportInvoices = true, pageSize = 20, pageNumber = 1).asResource(),
    )
}
