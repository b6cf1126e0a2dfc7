/*
 * Declares the settings each build must supply: a version string, one environment selector for
 * each of the network, shared network, tracking, notification and LGPD clients, the base URLs for
 * each backend, and two numeric product ids.
 */
package br.com.brabeza.cockpit.core.config

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.network.BrabezaNetworkEnvironment
import br.com.brabeza.tracking.common.Environment

interface BuildConstants {
    val VERSION_NAME : String
    val NETWORK_ENVIRONMENT : BrabezaNetworkEnvironment
    /**
     * Fully qualified because the imported BrabezaNetwork from the network package already owns
     * that simple name.
     */
    val NETWORK_KMM_ENVIRONMENT: br.com.brabeza.networkshared.BrabezaNetwork.Environment
    val TRACKING_ENVIRONMENT : Environment
    val NOTIFICATION_ENVIRONMENT : BrabezaNotification.Environment
    val LGPD_ENVIRONMENT : br.com.brabeza.cockpit.lgpd.Environment
    val BASE_URL : String
    val BASE_URL_COCKPIT : String
    val BASE_URL_INTEGRACAO : String
    val BASE_URL_STOCK : String
    val BASE_URL_CRM : String
    val BASE_URL_CRM_INTERNATIONAL_LEGACY : String
    val BASE_URL_SEND_MESSAGE : String
    val BASE_URL_VIDEOMEETING : String
    val BASE_URL_UNIVERSITY : String
    val BASE_URL_IMAGES: String
    /** The CRM process that the lead queries name (processoId). */
    val processId: String get() = "1"
    val PHOTO_360_PRODUCT_ID: Int
    val VIDEO_360_PRODUCT_ID: Int
}
