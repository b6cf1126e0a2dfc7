/*
 * Maps the integer codes 1 to 5 to named assistant states.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

enum class StatusAI(val value: Int) {
    IN_PROGRESS(1),
    QUALIFICATION_FAILED(2),
    LEAD_INACTIVITY(3),
    QUALIFICATION_SUCCESS(4),
    TOOK_OVER_ON_LEAD_INACTIVITY(5);

    companion object {
        /**
         * Scans the five constants in order, so an unknown code such as 0 or 6 returns null
         * instead of throwing.
         */
        fun fromValue(value: Int): StatusAI? = values().find { it.value == value }
    }
}
