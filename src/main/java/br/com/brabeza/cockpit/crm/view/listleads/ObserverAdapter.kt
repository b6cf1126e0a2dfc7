/*
 * Wraps a CRMLeadsFragmentLambda2 as an Observer and forwards every changed value to it.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: CRMLeadsFragmentLambda2,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Adapters are equal when their wrapped functions are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
