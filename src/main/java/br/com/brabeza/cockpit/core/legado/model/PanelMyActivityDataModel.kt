/*
 * Holds one activity row. The init block copies the constructor arguments into properties that
 * only this class can set.
 */
package br.com.brabeza.cockpit.core.legado.model

class PanelMyActivityDataModel(id_negotiation: Int, wtitle: String, xwaiting_time: String?) {
    var id_negociation = 0
        private set
    var title: String? = null
        private set
    var waiting_time: String? = null
        private set

    init {
        id_negociation = id_negotiation
        title = wtitle
        waiting_time = xwaiting_time
    }
}
