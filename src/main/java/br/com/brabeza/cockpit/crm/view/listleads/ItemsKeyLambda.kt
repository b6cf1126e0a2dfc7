/*
 * Turns an index into key(items[index]); a Number argument is first narrowed to Int.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import kotlin.jvm.internal.Lambda

internal class ItemsKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

    operator fun invoke(i: Int): Any? = key(items[i])
}
