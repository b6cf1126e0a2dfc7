/*
 * Holds the PaymentService that PaymentRepository's flow-returning extension functions call; the
 * class itself adds no request logic.
 */
package br.com.dornetec.core.service.repositories

import br.com.dornetec.core.service.PaymentService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class PaymentRepository @Inject constructor(
    val paymentService: PaymentService,
) {
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
}
