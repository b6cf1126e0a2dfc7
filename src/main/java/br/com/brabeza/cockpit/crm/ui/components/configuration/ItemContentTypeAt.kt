/*
 * Turns a per-item content-type function into a lookup by index. Null items and null types pass
 * through, and the index must lie within items.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import kotlin.jvm.functions.Function1

// Resolves the content type of the item at a lazy list index.
class ItemContentTypeAt(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
