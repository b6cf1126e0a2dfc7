/*
 * Supplies the Azul build's settings. Every environment selector takes the production value, as in
 * BuildConstantsProd, while most base URLs point at Azul hosts. Only VERSION_NAME comes from the
 * caller.
 */
package br.com.brabeza.cockpit.core.config

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.network.BrabezaNetworkEnvironment
import br.com.brabeza.tracking.common.Environment

class BuildConstantsAzul(override val VERSION_NAME: String) : BuildConstants {
    /**
     * Environment selectors are stored once at construction, while the URL and id properties below
     * use getters that return the same constant on every read.
     */
    override val NETWORK_ENVIRONMENT: BrabezaNetworkEnvironment = BrabezaNetworkEnvironment.PROD
    override val NETWORK_KMM_ENVIRONMENT: br.com.brabeza.networkshared.BrabezaNetwork.Environment = br.com.brabeza.networkshared.BrabezaNetwork.Environment.PROD
    override val LGPD_ENVIRONMENT: br.com.brabeza.cockpit.lgpd.Environment = br.com.brabeza.cockpit.lgpd.Environment.PROD
    /**
     * The tracking enum names its production member PRD, while the other four selectors use PROD.
     */
    override val TRACKING_ENVIRONMENT = Environment.PRD
    override val NOTIFICATION_ENVIRONMENT = BrabezaNotification.Environment.PROD

    /**
     * Each base URL ends in a slash, so a relative path is resolved beneath the given path instead
     * of replacing its last segment.
     */
    override val BASE_URL: String
        get() = "https://azul.autoportal.example/plataformarevendedor/"

    override val BASE_URL_IMAGES: String
        get() = "https://azulimage.autoportal.example/wm-app-pj/prd/"

    override val BASE_URL_COCKPIT: String
        get() = "https://azulpanel.autoportal.example/"

    override val BASE_URL_CRM: String
        get() = "https://azulapicrmweb.autoportal.example/"

    override val BASE_URL_CRM_INTERNATIONAL_LEGACY: String
        get() = "https://azl.dealerpanel.example/api/panel/crm/legado/"

    override val BASE_URL_SEND_MESSAGE: String
        get() = "https://azl.dealerpanel.example/api/panel/crm/"

    override val BASE_URL_INTEGRACAO: String
        get() = "https://azl.dealerpanel.example/api/panel/integration/"

    override val BASE_URL_STOCK: String
        get() = "https://azl.dealerpanel.example/api/panel/stock/"

    /**
     * This is the same host BuildConstantsProd returns, unlike the other Azul URLs.
     */
    override val BASE_URL_VIDEOMEETING: String
        get() = "https://panel.autoportal.example/"

    override val BASE_URL_UNIVERSITY: String
        get() = "https://azl.dealerpanel.example/"

    /**
     * These are the same ids as BuildConstantsProd, 19 and 21; BuildConstantsHml returns 18 and
     * 20.
     */
    override val PHOTO_360_PRODUCT_ID: Int
        get() = 19

    override val VIDEO_360_PRODUCT_ID: Int
        get() = 21
}
