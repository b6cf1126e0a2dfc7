/*
 * Supplies the Hml build's settings. All five client environments are set to HK, and the base URLs
 * and product ids take Hml-specific values. Only VERSION_NAME is passed in by the caller.
 */
package br.com.brabeza.cockpit.core.config

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.network.BrabezaNetworkEnvironment
import br.com.brabeza.tracking.common.Environment

class BuildConstantsHml(override val VERSION_NAME: String) : BuildConstants {
    override val NETWORK_ENVIRONMENT: BrabezaNetworkEnvironment = BrabezaNetworkEnvironment.HK
    /**
     * Fully qualified because the imported BrabezaNetwork from the network package already owns
     * that simple name.
     */
    override val NETWORK_KMM_ENVIRONMENT: br.com.brabeza.networkshared.BrabezaNetwork.Environment = br.com.brabeza.networkshared.BrabezaNetwork.Environment.HK
    override val LGPD_ENVIRONMENT: br.com.brabeza.cockpit.lgpd.Environment = br.com.brabeza.cockpit.lgpd.Environment.HK
    /**
     * Tracking also uses HK, so all five selectors agree. Each one is set separately, so changing
     * one alone points that client at a different environment.
     */
    override val TRACKING_ENVIRONMENT = Environment.HK
    override val NOTIFICATION_ENVIRONMENT = BrabezaNotification.Environment.HK

    override val BASE_URL: String
        get() = "https://hkapi.autoportal.example/plataformarevendedor/"

    override val BASE_URL_IMAGES: String
        get() = "https://himage.autoportal.example/wm-app-pj/hml/"

    override val BASE_URL_COCKPIT: String
        get() = "https://hml.dealerpanel.example/"

    override val BASE_URL_CRM: String
        get() = "https://hkcrm.autoportal.example/"

    /**
     * The four dealer-panel API URLs share one host and differ only in path. The send-message path
     * is a prefix of this legacy CRM path.
     */
    override val BASE_URL_CRM_INTERNATIONAL_LEGACY: String
        get() = "https://hml.dealerpanel.example/api/panel/crm/legado/"

    override val BASE_URL_SEND_MESSAGE: String
        get() = "https://hml.dealerpanel.example/api/panel/crm/"

    override val BASE_URL_INTEGRACAO: String
        get() = "https://hml.dealerpanel.example/api/panel/integration/"

    override val BASE_URL_STOCK: String
        get() = "https://hml.dealerpanel.example/api/panel/stock/"

    override val BASE_URL_VIDEOMEETING: String
        get() = "https://hpanel.autoportal.example/"

    override val BASE_URL_UNIVERSITY: String
        get() = "https://hml.dealerpanel.example/"

    /**
     * These ids differ from the 19 and 21 that Azul and Prod return, so the ids are set per build
     * and not shared.
     */
    override val PHOTO_360_PRODUCT_ID: Int
        get() = 18

    override val VIDEO_360_PRODUCT_ID: Int
        get() = 20
}
