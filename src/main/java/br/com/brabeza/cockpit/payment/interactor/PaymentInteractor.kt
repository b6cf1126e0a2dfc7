package br.com.brabeza.cockpit.payment.interactor

import br.com.dornetec.core.service.repositories.PaymentRepository
import javax.inject.Inject

/** Hands the payment screens' view models the repository whose flows they collect. */
class PaymentInteractor @Inject constructor(
    val paymentRepository: PaymentRepository
)
