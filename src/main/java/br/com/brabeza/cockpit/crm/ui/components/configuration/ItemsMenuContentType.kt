/*
 * Turns a list position into a content type, possibly null, by applying contentType to the item
 * there.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

private class ItemsMenuContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(position: Int): Any? {
        return contentType(items[position])
    }
}
