/*
 * Wraps another callback so it can be passed wherever a () -> Unit is expected.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

// Invokes the captured action lambda.
private class RunAction3(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
