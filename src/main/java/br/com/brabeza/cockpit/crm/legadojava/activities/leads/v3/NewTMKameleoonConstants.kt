package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

/** Interaction names of the lead screen's tracking. */
object NewTMKameleoonConstants {
    const val NOME_TRACKING = "reuniao-online"
}
