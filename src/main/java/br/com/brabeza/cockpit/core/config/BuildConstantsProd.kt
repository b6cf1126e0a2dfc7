/*
 * Supplies the production build's settings. All client environments take their production values,
 * and every base URL points at a production host. VERSION_NAME is the only value supplied at
 * construction, so two instances differ only in it.
 */
package br.com.brabeza.cockpit.core.config

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.network.BrabezaNetworkEnvironment
import br.com.brabeza.tracking.common.Environment

class BuildConstantsProd(override val VERSION_NAME: String) : BuildConstants {
    override val NETWORK_ENVIRONMENT: BrabezaNetworkEnvironment = BrabezaNetworkEnvironment.PROD
    override val NETWORK_KMM_ENVIRONMENT: br.com.brabeza.networkshared.BrabezaNetwork.Environment = br.com.brabeza.networkshared.BrabezaNetwork.Environment.PROD
    override val LGPD_ENVIRONMENT: br.com.brabeza.cockpit.lgpd.Environment = br.com.brabeza.cockpit.lgpd.Environment.PROD
    /**
     * PRD is the tracking enum's production member; the other four selectors use PROD.
     */
    override val TRACKING_ENVIRONMENT = Environment.PRD
    override val NOTIFICATION_ENVIRONMENT = BrabezaNotification.Environment.PROD

    /**
     * Each getter returns the same constant string on every read, so these values never change
     * after construction, just like the stored environment fields.
     */
    override val BASE_URL: String
        get() = "https://api.autoportal.example/plataformarevendedor/"

    override val BASE_URL_IMAGES: String
        get() = "https://image.autoportal.example/wm-app-pj/prd/"

    override val BASE_URL_COCKPIT: String
        get() = "https://www.dealerpanel.example/"

    override val BASE_URL_CRM: String
        get() = "https://apicrmweb.autoportal.example/"

    /**
     * Legacy CRM and send-message share the host and the crm path; the legacy URL adds one more
     * segment.
     */
    override val BASE_URL_CRM_INTERNATIONAL_LEGACY: String
        get() = "https://www.dealerpanel.example/api/panel/crm/legado/"

    override val BASE_URL_SEND_MESSAGE: String
        get() = "https://www.dealerpanel.example/api/panel/crm/"

    override val BASE_URL_INTEGRACAO: String
        get() = "https://www.dealerpanel.example/api/panel/integration/"

    override val BASE_URL_STOCK: String
        get() = "https://www.dealerpanel.example/api/panel/stock/"

    override val BASE_URL_VIDEOMEETING: String
        get() = "https://panel.autoportal.example/"

    override val BASE_URL_UNIVERSITY: String
        get() = "https://www.dealerpanel.example/"

    /**
     * BuildConstantsAzul returns the same 19 and 21; BuildConstantsHml returns 18 and 20.
     */
    override val PHOTO_360_PRODUCT_ID: Int
        get() = 19

    override val VIDEO_360_PRODUCT_ID: Int
        get() = 21
}
