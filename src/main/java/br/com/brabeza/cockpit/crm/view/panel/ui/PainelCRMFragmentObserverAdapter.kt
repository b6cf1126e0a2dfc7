/*
 * Wraps a lambda as a LiveData Observer whose equality follows the wrapped function, so a second
 * adapter around the same lambda matches the first, for example in removeObserver.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PainelCRMFragmentObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: T) = function.invoke(t)
}
