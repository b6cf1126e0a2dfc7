/*
 * Turns a list position into a key by applying the key function to the item at that position.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

private class ItemsMenuKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {

    override fun invoke(position: Int): Any {
        // A position outside the list makes the list lookup throw.
        return key(items[position])
    }
}
