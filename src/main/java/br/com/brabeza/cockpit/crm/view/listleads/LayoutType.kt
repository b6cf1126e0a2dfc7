/*
 * Layout modes, each keyed by a numeric id.
 */
package br.com.brabeza.cockpit.crm.view.listleads

enum class LayoutType(val id: Int) {
    Grid(1),
    List(2);

    companion object {
        /**
         * Returns null when the id is null or matches no entry.
         */
        fun getLayoutById(id: Int?) = LayoutType.entries.firstOrNull {
            it.id == id
        }
    }
}
