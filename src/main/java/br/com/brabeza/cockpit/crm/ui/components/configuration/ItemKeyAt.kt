/*
 * Turns a per-item key function into a lookup by index. The index must lie within items or the
 * list access throws.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import kotlin.jvm.functions.Function1

// Resolves the key of the item at a lazy list index.
class ItemKeyAt(
  private val key: Function1<Any, Any>,
  private val items: List<Any>
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
