/*
 * Maps integration status ids to string resources used for display.
 */
package br.com.brabeza.cockpit.core.domain

import br.com.brabeza.webmotorsrevendedor.production.R

enum class StatusIntegration(val id: Long, val text: Int) {
    NOT_PUBLISHED(4, R.string.vehicle_detail_integration_not_published),
    UPDATING(1, R.string.vehicle_detail_integration_updating),
    PUBLISHED(2, R.string.vehicle_detail_integration_published),
    ERROR(3, R.string.vehicle_detail_integration_erro),
    /**
     * PENALIZED reuses the published text, so it shows the same label as PUBLISHED.
     */
    PENALIZED(11, R.string.vehicle_detail_integration_published);

    /**
     * Scans the constants by id and returns null on no match. For example, 11 gives PENALIZED and
     * 5 gives null.
     */
    fun getStatus(statusId: Long): StatusIntegration? {
        for (statusIntegration in values()) {
            if (statusIntegration.id == statusId) {
                return statusIntegration
            }
        }
        return null
    }
}
