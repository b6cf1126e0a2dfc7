/*
 * Wraps a NavHostController together with its hosting PaymentActivity.
 */
package br.com.brabeza.cockpit.payment.view.navigation

import android.content.Context

import androidx.navigation.NavHostController

import br.com.brabeza.cockpit.payment.view.ui.PaymentActivity

class NavControllerPayment(
    val navController: NavHostController,
    context: Context,
) {
    /**
     * Throws ClassCastException unless the context is a PaymentActivity.
     */
    val activity = context as PaymentActivity

    /** Back within the graph; from its first screen, leaves the payments centre. */
    fun navigateBack() {
        if (!navController.navigateUp()) activity.finish()
    }
}
