/*
 * Emits a LOADING Resource, then the payment-days response via asResource; each new collection
 * repeats the service call.
 */
package br.com.dornetec.core.service.repositories

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource

import kotlinx.coroutines.flow.flow

fun PaymentRepository.getPaymentDays() = flow {
    emit(Resource(Status.LOADING, null, null, null, null))
    emit(paymentService.getPaymentDays().asResource())
}
