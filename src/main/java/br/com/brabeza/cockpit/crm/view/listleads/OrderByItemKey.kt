/*
 * Maps a list position to key(items[index]); an out-of-range index throws.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class OrderByItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
