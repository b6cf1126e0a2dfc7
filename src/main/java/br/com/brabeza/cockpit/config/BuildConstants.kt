/*
 * Collects the production environment chosen for network, LGPD, tracking and notifications.
 */
package br.com.brabeza.cockpit.config

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.network.BrabezaNetworkEnvironment
import br.com.brabeza.tracking.common.Environment

object BuildConstants {
    val NETWORK_ENVIRONMENT = BrabezaNetworkEnvironment.PROD
    /**
     * Fully qualified because the imported Environment is the tracking one.
     */
    val LGPD_ENVIRONMENT = br.com.brabeza.cockpit.lgpd.Environment.PROD
    val TRACKING_ENVIRONMENT = Environment.PRD
    val NOTIFICATION_ENVIRONMENT = BrabezaNotification.Environment.PROD
}
