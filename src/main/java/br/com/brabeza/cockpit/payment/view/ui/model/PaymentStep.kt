package br.com.brabeza.cockpit.payment.view.ui.model

/** One page of the payment configuration flow: its texts and the input it shows. */
data class PaymentStep(
    val title: String,
    val subtitle: String,
    val componentType: PaymentComponentType
)
