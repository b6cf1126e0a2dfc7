/*
 * Returns a cold flow that, each time it is collected, emits a LOADING Resource and then the
 * invoice detail for chargeId converted through asResource.
 */
package br.com.dornetec.core.service.repositories

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource

import kotlinx.coroutines.flow.flow

fun PaymentRepository.getInvoiceDetail(chargeId: Int) = flow {
    emit(Resource(Status.LOADING, null, null, null, null))
    emit(
        paymentService.getInvoiceDetail(chargeId = chargeId).asResource()
    )
}
