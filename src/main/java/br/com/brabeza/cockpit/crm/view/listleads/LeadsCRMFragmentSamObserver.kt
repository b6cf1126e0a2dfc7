/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, calling the function with each
 * emitted value. Equality and hashing follow the wrapped function, so two wrappers of the same
 * function count as one observer.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class LeadsCRMFragmentSamObserver(private val function: Function1<Any?, Any?>) : FunctionAdapter, Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        when {
            // Equality needs the other side to be both an Observer and a FunctionAdapter, and then
            // compares only the wrapped functions.
            other is Observer<*> && other is FunctionAdapter -> function == other.functionDelegate
            else -> false
        }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash comes from the same function that equals compares, so wrappers that are equal also
     * hash alike.
     */
    override fun hashCode() = function.hashCode()
}
