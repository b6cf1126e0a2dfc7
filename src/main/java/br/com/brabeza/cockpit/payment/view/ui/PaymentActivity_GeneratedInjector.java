/*
 * Declares the injection entry point for PaymentActivity's dependencies.
 */
package br.com.brabeza.cockpit.payment.view.ui;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
