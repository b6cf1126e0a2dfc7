/*
 * A function object that ignores its argument and always returns null.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

private object ItemsMenuNullKey : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = null
}
