/*
 * Sends the given configuration through the service inside a cold flow, emitting LOADING first and
 * then the converted response.
 */
package br.com.dornetec.core.service.repositories

import br.com.dornetec.core.models.PaymentConfigRequest
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource

import kotlinx.coroutines.flow.flow

fun PaymentRepository.updatePaymentConfig(paymentConfigRequest: PaymentConfigRequest) = flow {
    // Nothing is sent until collection; each collection sends the update again.
    emit(Resource(Status.LOADING, null, null, null, null))
    emit(
        paymentService.updatePaymentConfig(paymentConfigRequest = paymentConfigRequest).asResource()
    )
}
