package br.com.brabeza.cockpit.core.utils.extensions

/**
 * Merges a page into a list that is mutable underneath: an item equal to one already there
 * replaces it in place, any other item is added at the end.
 */
fun <T> List<T>.updateAll(items: List<T>) {
    val list = this as MutableList<T>
    items.forEach { item ->
        val index = list.indexOf(item)
        if (index >= 0) list[index] = item else list.add(item)
    }
}
