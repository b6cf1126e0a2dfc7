/*
 * Emits a LOADING Resource with null payload fields, then the payment response via asResource; the
 * service call runs only when collected.
 */
package br.com.dornetec.core.service.repositories

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource

import kotlinx.coroutines.flow.flow

fun PaymentRepository.getPayment() = flow {
    emit(Resource(Status.LOADING, null, null, null, null))
    emit(paymentService.getPayment().asResource())
}
