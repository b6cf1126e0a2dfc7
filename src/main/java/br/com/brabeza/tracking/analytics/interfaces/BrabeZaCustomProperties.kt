/*
 * Builds the ordered string map of tracking properties that senders such as WMFirebaseAnalytics
 * read through internalMap. A Builder collects caller values, normalized by toLowerKebabCase and
 * toTracking, and build copies them into a new instance. putAdobeBaseProperties then adds site and
 * user fields taken from the package name, the stored JWT and tracking preferences. It overwrites
 * any builder entry with the same key. Those fields appear only if it is called before the map is
 * read, and they reflect preferences at that moment.
 */
package br.com.brabeza.tracking.analytics.interfaces

import android.content.Context
import android.os.Build
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.tracking.analytics.interfaces.WMAdobeCustomProperties.ClientTypes
import br.com.brabeza.tracking.analytics.interfaces.WMAdobeCustomProperties.Countries
import br.com.brabeza.tracking.analytics.interfaces.WMAdobeCustomProperties.Environments
import br.com.brabeza.tracking.analytics.interfaces.WMAdobeCustomProperties.LoginStatus
import br.com.brabeza.tracking.analytics.util.constants.TrackingSingleton
import br.com.brabeza.tracking.common.toLowerKebabCase
import br.com.brabeza.tracking.common.toTracking
import com.google.gson.Gson

class BrabeZaCustomProperties(builder: Builder) {
    /**
     * Insertion-ordered, and a put with an existing key replaces the value but keeps the key's
     * original position.
     */
    private val _properties: MutableMap<String, String> = linkedMapOf()
    /**
     * Returns the live backing map typed as read-only, not a copy, so readers also see entries
     * added later by putAdobeBaseProperties.
     */
    val internalMap: Map<String, String>
        get() = _properties

    fun toMap(): Map<String, String> = internalMap

    /**
     * Lets callers write properties() to get the same view that toMap and internalMap return.
     */
    operator fun invoke(): Map<String, String> = internalMap

    init {
        // Copies the builder's entries once, so puts made on the builder after build don't reach
        // this instance.
        _properties.putAll(builder._properties)
    }

    class Builder {
        internal val _properties: MutableMap<String, String> = linkedMapOf()
        fun build(): BrabeZaCustomProperties {
            return BrabeZaCustomProperties(this)
        }

        fun putProperty(userProperty: WMCustomProperties, value: String?) {
            // Putting the same property again replaces its earlier value.
            _properties[userProperty.value] = value.toLowerKebabCase().toTracking()
        }

        fun putPropertyByIndex(userProperty: AdobeCustomProperties, value: String?, index: Int) {
            // The index is appended to the key with no separator, so key "prop" with index 3 gives
            // "prop3".
            _properties[userProperty.value + index] = value.toLowerKebabCase().toTracking()
        }

        fun putProperty(userProperty: AdobeCustomProperties, value: Long?) {
            // Numbers are stored without normalization, and null becomes the literal "undefined".
            _properties[userProperty.value] = value?.toString() ?: "undefined"
        }
    }

    fun putAdobeBaseProperties(application: Context) {
        // Iniciando checagem se usuário está logado, é ou não cliente Brabeza
        val sharedPreferences = application.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
        // An absent token yields the empty default, which leaves tokenModel null so every user
        // field below falls back.
        val userToken = sharedPreferences.getString("user-jwt", "").toString()
        val tokenModel = if (userToken.isNotEmpty()) {
            // Parses the decoded token text into JwtModel with Gson.
            Gson().fromJson(UtilsJWT.decoded(userToken), JwtModel::class.java)
        } else {
            null
        }
        val tenant = tokenModel?.tenant

        // This and the next two values branch on the same package-name prefix. That app gets the
        // COCKPIT domain, "COCKPIT" as environment and client type PJ. Any other package gets
        // empty strings and PF.
        val cockpitEnvironment = if (application.packageName.startsWith("br.com.brabeza.webmotorsrevendedor")) {
            Environments.COCKPIT.value
        } else {
            ""
        }

        val cockpitSubEnvironment = if (application.packageName.startsWith("br.com.brabeza.webmotorsrevendedor")) {
            "COCKPIT"
        } else {
            ""
        }

        val cockpitClientType = if (application.packageName.startsWith("br.com.brabeza.webmotorsrevendedor")) {
            ClientTypes.PJ.name
        } else {
            ClientTypes.PF.name
        }

        // Matches the tenant against the Countries ids, so a tenant of 76 gives BRASIL. No token
        // or an unknown id leaves it null, which is written as an empty country below.
        val cockpitCountry = Countries.values().firstOrNull { it.id == tenant?.toInt() }

        // These puts write straight into the backing map and replace builder values under the same
        // keys.
        _properties.apply {
            put(
                Properties.ADOBE_SITE_DOMAIN_KEY.value,
                cockpitEnvironment.toTracking()
            )
            put(
                Properties.ADOBE_KEY_COUNTRY.value,
                (cockpitCountry?.name ?: "").toTracking()
            )
            put(
                Properties.ADOBE_KEY_ENVIRONMENT.value,
                cockpitSubEnvironment.toTracking()
            )
            put(
                Properties.ADOBE_KEY_CLIENT_TYPE.value,
                cockpitClientType.toTracking()
            )
            // tmsVersion joins the app versionName and the stored buildVariant with a hyphen, so
            // "X" and "Y" give "X-Y", and a missing variant leaves a trailing hyphen. API 33 and
            // later use the PackageInfoFlags overload, and earlier levels use the int overload.
            put(
                Properties.ADOBE_KEY_TMS.value,
                "${
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.TIRAMISU
                    ) {
                        application.packageManager.getPackageInfo(
                            application.packageName,
                            PackageInfoFlagsApi.packageInfoFlags(),
                        )
                    } else {
                        application.packageManager.getPackageInfo(application.packageName, 0)
                    }.versionName
                }-${
                    application.getSharedPreferences(
                        "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                        Context.MODE_PRIVATE
                    ).getString("buildVariant", "").orEmpty()
                }"
            )
            // Server and platform are both fixed to "app".
            put(Properties.ADOBE_KEY_SERVER.value, "app")
            put(Properties.ADOBE_KEY_PLATFORM.value, "app")
            // Logged in only when the token key exists and holds a non-empty string. This reads
            // the preference again instead of reusing userToken.
            val cockpitUserIsLoggedIn =
                sharedPreferences.contains("user-jwt") && sharedPreferences.getString(
                    "user-jwt", ""
                ).isNullOrEmpty().not()
            put(
                Properties.ADOBE_KEY_LOGIN_STATUS.value,
                if (cockpitUserIsLoggedIn) LoginStatus.LOGGED_IN.status else LoginStatus.LOGGED_OFF.status
            )
            // The user ids fall back to "undefined" when no token was parsed or the claim is null.
            put(
                Properties.ADOBE_KEY_COCKPIT_USER_ID.value,
                tokenModel?.sid?.toString() ?: "undefined"
            )
            put(
                Properties.ADOBE_KEY_CLIENT_ID.value,
                tokenModel?.uniqueName?.toString() ?: "undefined"
            )
            // Only role is kebab-cased among the token claims.
            put(
                Properties.ADOBE_KEY_TYPE_ID.value,
                tokenModel?.role?.toString().toLowerKebabCase() ?: "undefined"
            )
            put(
                Properties.ADOBE_USER_VISITORID_KEY.value,
                TrackingSingleton.adobeVisitorID
            )
            // lkId defaults to "undefined" when never stored, and the ?: "" only covers a null
            // returned by getString.
            put(
                Properties.ADOBE_KEY_LKID.value,
                application.getSharedPreferences(
                    "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                    Context.MODE_PRIVATE
                ).getString("lkId", "undefined") ?: ""
            )
            // The previous page name comes from the "pageName" preference and defaults to "nao"
            // when none has been stored.
            put(
                Properties.ADOBE_KEY_PREVIOUS_PAGENAME.value,
                application.getSharedPreferences(
                    "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                    Context.MODE_PRIVATE
                ).getString("pageName", "nao") ?: ""
            )
        }
    }

    /**
     * Holds the map's keys. Several, such as the page keys, are filled only by callers through
     * putProperty. ADOBE_KEY_LKID and ADOBE_PAGE_LKID_KEY share one key string, so either one
     * writes the same entry.
     */
    enum class Properties(override val value: String) : WMCustomProperties {
        ADOBE_KEY_COUNTRY("site.country"),
        ADOBE_KEY_ENVIRONMENT("site.environment"),
        ADOBE_KEY_CLIENT_TYPE("site.clientType"),
        ADOBE_KEY_SERVER("site.server"),
        ADOBE_KEY_PLATFORM("site.platform"),
        ADOBE_KEY_TMS("site.tmsVersion"),
        ADOBE_SUB_ENVIRONMENT_KEY("site.subEnvironment"),
        ADOBE_SITE_DOMAIN_KEY("site.domain"),
        ADOBE_KEY_LOGIN_STATUS("user.loginStatus"),
        ADOBE_KEY_COCKPIT_USER_ID("user.cockpitUserId"),
        ADOBE_KEY_CLIENT_ID("user.clientId"),
        ADOBE_KEY_TYPE_ID("user.typeId"),
        ADOBE_USER_VISITORID_KEY("user.visitorId"),
        ADOBE_KEY_LKID("page.trackingCode.lkid"),
        ADOBE_KEY_PAGENAME("page.pageName"),
        ADOBE_KEY_PREVIOUS_PAGENAME("page.previouspagename"),
        ADOBE_FLOW_TYPE_KEY("page.flowType"),
        ADOBE_PAGE_NAME_TIER_KEY("page.pageNameTier"),
        ADOBE_PAGE_TYPE_KEY("page.pageType"),
        ADOBE_PAGE_IDCMP_KEY("page.trackingCode.idcmp"),
        ADOBE_PAGE_IDCMPINT_KEY("page.trackingCode.idcmpint"),
        ADOBE_PAGE_ICID_KEY("page.trackingCode.icid"),
        ADOBE_PAGE_LKID_KEY("page.trackingCode.lkid")
    }
}
