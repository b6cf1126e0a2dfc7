/*
 * Key function that maps any item, including null, to null.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import kotlin.jvm.functions.Function1

internal object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?) = null
}
