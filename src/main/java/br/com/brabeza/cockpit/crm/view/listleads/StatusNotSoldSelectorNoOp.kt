/*
 * A callback that does nothing when it is invoked.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class StatusNotSoldSelectorNoOp : () -> Unit {
    override fun invoke() {
        /* no action */
    }
}
