package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.payment.view.navigation.NavGraphPayment
import br.com.brabeza.cockpit.payment.view.navigation.NavRoutes

// Payment navigation graph starting at the payments center
internal val paymentActivityContent: @Composable () -> Unit = {
    NavGraphPayment(
        startDestination = NavRoutes.PaymentsCenter.route
    )
}
