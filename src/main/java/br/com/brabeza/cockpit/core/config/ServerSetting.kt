package br.com.brabeza.cockpit.core.config

import br.com.brabeza.cockpit.core.config.devmode.model.CockpitEnvironment

/**
 * The setting that points the app at another server: the system property `cockpit.server`, or the
 * COCKPIT_SERVER environment variable (e.g. http://127.0.0.1:8085/, the stand-in platform server of
 * stubs/server). When it is set, every base URL is that server; otherwise each keeps its own host.
 */
object ServerSetting {
    val server: String?
        get() = (System.getProperty("cockpit.server") ?: System.getenv("COCKPIT_SERVER"))
            ?.takeIf { it.isNotBlank() }?.let { if (it.endsWith("/")) it else "$it/" }

    /** The given base URL, or the set server in its place. */
    @JvmStatic
    fun baseUrl(url: String): String = server ?: url

    /**
     * The constants of the environment that dev mode stores under KEY_ENV (production when none
     * is stored), with their base URLs on the set server.
     */
    fun environment(env: String, versionName: String): BuildConstants {
        val constants = when (env) {
            CockpitEnvironment.HML.env -> BuildConstantsHml(versionName)
            CockpitEnvironment.AZL.env -> BuildConstantsAzul(versionName)
            else -> BuildConstantsProd(versionName)
        }
        val server = server ?: return constants
        return object : BuildConstants by constants {
            override val BASE_URL = server
            override val BASE_URL_COCKPIT = server
            override val BASE_URL_INTEGRACAO = server
            override val BASE_URL_STOCK = server
            override val BASE_URL_CRM = server
            override val BASE_URL_CRM_INTERNATIONAL_LEGACY = server
            override val BASE_URL_SEND_MESSAGE = server
            override val BASE_URL_VIDEOMEETING = server
            override val BASE_URL_UNIVERSITY = server
            override val BASE_URL_IMAGES = server
        }
    }
}
