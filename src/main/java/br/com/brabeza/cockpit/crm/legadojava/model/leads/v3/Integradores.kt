/*
 * Holds a media item's integration ids and status as Gson reads them, plus an enum that turns a
 * numeric provider id into a lowercase name.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

class Integradores : Serializable {

    @SerializedName("IdMidia")
    var idMidia: Int = 0

    @SerializedName("ProvedorIntegracao")
    var provedorIntegracao: Int? = null

    @SerializedName("StatusIntegracao")
    var statusIntegracao: Int = 0

    enum class WhatsAppProviders(val id: Int) {
        APPBEE(1),
        INFOBIP(2);

        companion object {
            val listOfIds = values().associateBy(WhatsAppProviders::id)

            /**
             * Scans the constants in order. getById(2) returns "infobip", and a null or unmatched
             * id returns null. Locale.ROOT keeps the lowercasing independent of the device locale.
             */
            fun getById(id: Int?): String? {
                values().forEach {
                    if (id != null && it.id == id)
                        return it.name.lowercase(Locale.ROOT)
                }
                return null
            }
        }
    }
}
