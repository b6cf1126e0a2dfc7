/*
 * Singleton callback whose invoke does nothing at all when called.
 */
package br.com.brabeza.cockpit.stock.view.ui

internal object StatusUpdatingMessageFirstNoOp : () -> Unit {

    override fun invoke() {}
}
