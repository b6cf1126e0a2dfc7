/*
 * Sends ad-form analytics events and fills the standard page properties for the tracking library.
 * setRegisterModel stores a vehicle in the object's single shared field, and each later
 * trackAction reads it to attach the type id, make, model and version. The model must therefore be
 * set before the step events fire, and it stays until it is replaced. getDefaultProperties writes
 * four page properties plus numbered page-name tiers into a caller's builder, taking the values
 * from DefaultProperties. The enums supply property keys and fixed labels for vision types,
 * vehicle types and close-up shots.
 */
package br.com.brabeza.cockpit.core.utils

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.WMCustomProperties
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.tracking.common.toTracking

object AdobeTrackingUtils {

    const val EVENT_SAVE_OBSERVATIONS_VEHICLE = "salvarObservacoesAnuncioAppPJ"
    const val EVENT_NEXT_STEP_ADD_OBSERVATIONS_VEHICLE = "avancarObservacoesAnuncioAppPJ"

    /** The ad being written or edited; trackAction describes it in each event. */
    private var registerModel: VehicleModel? = null

    /**
     * Replaces the shared model for every caller; passing null makes trackAction send events
     * without vehicle properties.
     */
    fun setRegisterModel(model: VehicleModel?) {
        registerModel = model
    }

    /** Tracks a step of the ad form with the registered vehicle's type, make, model and version. */
    fun trackAction(event: String, tracking: BrabezaTracking) {
        val properties = BrabeZaCustomProperties.Builder()
        // With no registered model this block is skipped and the event goes out with an empty
        // property set; a missing type, brand, model or version passes null for that key.
        registerModel?.run {
            // The type id is sent in its string form.
            properties.putProperty(AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY, type?.id?.toString())
            properties.putProperty(AdobeCustomProperties.ADOBE_VEHICLE_MAKE_NAME_KEY, brand?.description)
            properties.putProperty(AdobeCustomProperties.ADOBE_VEHICLE_MODEL_NAME_KEY, model?.description)
            properties.putProperty(AdobeCustomProperties.ADOBE_VEHICLE_VERSION_NAME_KEY, version?.description)
        }
        tracking.trackEvent(event, BrabeZaCustomProperties(properties))
    }

    /**
     * Maps each vision section to a fixed lowercase label.
     */
    enum class AdobeVisionType(val description:String){
        EXTERIOR("parte-externa"),
        INTERIOR("parte-interna"),
        CLOSEUP("close-ups"),
        DAMAGE("avarias")
    }

    enum class AdobeVehicleType(val id: String, val description: String) {
        CAR("1","carro"),
        MOTORCYCLE("2","moto")
    }

    /**
     * Each constant carries its key string in value, which satisfies WMCustomProperties;
     * trackAction uses only the type id, make name, model name and version name keys.
     */
    enum class AdobeCustomProperties(override val value: String) : WMCustomProperties {
        ADOBE_VEHICLE_MAKE_NAME_KEY("vehicle.make.name"),
        ADOBE_VEHICLE_MODEL_ID_KEY("vehicle.model.id"),
        ADOBE_VEHICLE_MODEL_NAME_KEY("vehicle.model.name"),
        ADOBE_VEHICLE_YEAR_MODEL_VALUE_KEY("vehicle.year.model.value"),
        ADOBE_VEHICLE_YEAR_MANUFACTURE_VALUE_KEY("vehicle.year.manufacture.value"),
        ADOBE_VEHICLE_VERSION_ID_KEY("vehicle.version.id"),
        ADOBE_VEHICLE_VERSION_NAME_KEY("vehicle.version.name"),
        ADOBE_VEHICLE_MODEL_VERSION_ID_KEY("vehicle.modelVersion.id"),
        ADOBE_VEHICLE_COLOR_EXTERNAL_ID_KEY("vehicle.color.external.id"),
        ADOBE_VEHICLE_COLOR_EXTERNAL_NAME_KEY("vehicle.color.external.name"),
        ADOBE_VEHICLE_FUEL_ID_KEY("vehicle.fuel.id"),
        ADOBE_VEHICLE_FUEL_NAME_KEY("vehicle.fuel.name"),
        ADOBE_VEHICLE_CYLINDER_CAPACITY_ID_KEY("vehicle.cylinderCapacity.id"),
        ADOBE_VEHICLE_CYLINDER_CAPACITY_NAME_KEY("vehicle.cylinderCapacity.name"),
        ADOBE_VEHICLE_GEARSHIFT_ID_KEY("vehicle.gearshift.id"),
        ADOBE_VEHICLE_GEARSHIFT_NAME_KEY("vehicle.gearshift.name"),
        ADOBE_VEHICLE_DOORS_ID_KEY("vehicle.doors.id"),
        ADOBE_VEHICLE_DOORS_NAME_KEY("vehicle.doors.name"),
        ADOBE_VEHICLE_KM_KEY("vehicle.kilometre.km.value"),
        ADOBE_VEHICLE_KM_ROUNDED_KEY("vehicle.kilometre.km.rounded"),
        ADOBE_VEHICLE_KM_TIER_KEY("vehicle.kilometre.km.tier"),
        ADOBE_VEHICLE_OPTIONAL_ITEM_ID_KEY("vehicle.optional.item.id"),
        ADOBE_VEHICLE_OPTIONAL_ITEM_NAME_KEY("vehicle.optional.item.name"),
        ADOBE_VEHICLE_FEATURES_ITEM_ID_KEY("vehicle.features.listItens.id"),
        ADOBE_VEHICLE_FEATURES_ITEM_NAME_KEY("vehicle.features.listItens.name"),
        ADOBE_AD_PICTURES_NUMBER_KEY("ad.pictures.number"),
        ADOBE_VEHICLE_PRICE_VEHICLE_ROUNDED_KEY("vehicle.price.vehicle.rounded"),
        ADOBE_VEHICLE_PRICE_VEHICLE_TIER_KEY("vehicle.price.vehicle.tier"),
        ADOBE_VEHICLE_PRICE_FIPE_VALUE_KEY("vehicle.price.fipe.value"),
        ADOBE_VEHICLE_PRICE_FIPE_ROUNDED_KEY("vehicle.price.fipe.rounded"),
        ADOBE_VEHICLE_PRICE_FIPE_TIER_KEY("vehicle.price.fipe.tier"),
        ADOBE_VEHICLE_PRICE_FIPE_VARIANCE_VALUE_KEY("vehicle.price.fipeVariance.value"),
        ADOBE_VEHICLE_PRICE_FIPE_VARIANCE_ROUNDED_KEY("vehicle.price.fipeVariance.rounded"),
        ADOBE_VEHICLE_PRICE_FIPE_VARIANCE_TIER_KEY("vehicle.price.fipeVariance.tier"),
        ADOBE_VEHICLE_TYPE_ID_KEY("vehicle.type.id"),
        ADOBE_VEHICLE_TYPE_NAME_KEY("vehicle.type.name"),
        ADOBE_VISION_TYPE("vision.type"),
        ADOBE_VISION_STATUS("vision.status")
    }

    /**
     * Holds the three page values written by getDefaultProperties, and flowType is fixed at
     * "cockpit" for every instance. The secondary constructor fills each value from the first
     * non-null argument of its group, in parameter order, or "" if all of them are null. For
     * example, section = "a" with screenName = "b" gives subEnvironment "a", and pageType becomes
     * "" when nothing in the second group is passed.
     */
    class DefaultProperties(
        val subEnvironment: String,
        val pageType: String,
        val pageName: String
    ) {
        val flowType = "cockpit"

        /** The same three values under the argument names that other callers use. */
        constructor(
            section: String? = null, pageSection: String? = null, typeAdobe: String? = null, sitePropertiesSiteSection: String? = null,
            brand: String? = null, category: String? = null, channel: String? = null, screenName: String? = null,
            name: String? = null, pageSubSection: String? = null, nameAdobe: String? = null, sitePropertiesSiteName: String? = null,
            server: String? = null, faixa: String? = null, prop2: String? = null, spaCanal: String? = null,
            attribute: String? = null, pathAdobe: String? = null, sitePropertiesPageName: String? = null, pagina: String? = null,
            prop5: String? = null, spaURL: String? = null, pageName: String? = null,
        ) : this(
            listOfNotNull(section, pageSection, typeAdobe, sitePropertiesSiteSection, brand, category, channel, screenName).firstOrNull().orEmpty(),
            listOfNotNull(name, pageSubSection, nameAdobe, sitePropertiesSiteName, server, faixa, prop2, spaCanal).firstOrNull().orEmpty(),
            listOfNotNull(attribute, pathAdobe, sitePropertiesPageName, pagina, prop5, spaURL, pageName).firstOrNull().orEmpty(),
        )
    }

    /** getDefaultProperties under the argument names that other callers use. */
    fun getDefaultProperties(
        defaultProperties: DefaultProperties? = null, customProperties: BrabeZaCustomProperties.Builder? = null,
        properties: DefaultProperties? = null, builder: BrabeZaCustomProperties.Builder? = null,
    ) = getDefaultProperties((defaultProperties ?: properties)!!, (customProperties ?: builder)!!)

    /**
     * Mutates propertiesBuilder in place and returns Unit. The named-argument overload above
     * forwards here, preferring defaultProperties over properties and customProperties over
     * builder, and throws NullPointerException through !! when both values of a pair are null.
     */
    fun getDefaultProperties(defaultProperties: DefaultProperties,
                             propertiesBuilder: BrabeZaCustomProperties.Builder) {
        propertiesBuilder.putProperty(
            BrabeZaCustomProperties.Properties.ADOBE_SUB_ENVIRONMENT_KEY,
            defaultProperties.subEnvironment
        )
        propertiesBuilder.putProperty(
            BrabeZaCustomProperties.Properties.ADOBE_FLOW_TYPE_KEY,
            defaultProperties.flowType
        )
        propertiesBuilder.putProperty(
            BrabeZaCustomProperties.Properties.ADOBE_PAGE_TYPE_KEY,
            defaultProperties.pageType
        )
        // The four base properties go in before the try, so they stay in the builder even if tier
        // building fails.
        propertiesBuilder.putProperty(
            BrabeZaCustomProperties.Properties.ADOBE_KEY_PAGENAME,
            defaultProperties.pageName
        )

        // Each non-empty page name segment other than "brabeza" becomes a numbered tier property
        try {
            // Empty segments are dropped, so leading, trailing or doubled slashes add no tier:
            // "/brabeza/cockpit/home/" splits to brabeza, cockpit, home.
            val result = defaultProperties.pageName.split("/").filter { it.isNotEmpty() }
            // The match is exact and case-sensitive: "Brabeza" or "brabeza-x" still becomes a
            // tier.
            val resultClear = result.filter { item ->
                !item.equals("brabeza")
            }
            var index = 1
            val properties = mutableMapOf<String, String>()
            // Tier suffixes start at 1 and follow segment order. "/brabeza/cockpit/home" gives
            // tier key + "1" = toTracking("cockpit") and tier key + "2" = toTracking("home").
            resultClear.forEach {
                properties[BrabeZaCustomProperties.Properties.ADOBE_PAGE_NAME_TIER_KEY.value + index] = it.toTracking()
                index += 1
            }
            // Tiers are put straight into the builder's _properties map, so a key already there
            // with the same tier number is overwritten.
            propertiesBuilder._properties.putAll(properties)
        } catch (e: Exception) {
            // An Exception here is printed and swallowed, so callers see no failure from tier
            // building.
            e.printStackTrace()
        }
    }

    /**
     * Pairs each close-up shot's display tag with its lkId string.
     */
    enum class V360CloseUpList(val tag: String, val lkId: String) {
        FRONT("Frente", "1994"),
        FRONT_45_RIGHT_SIDE("Frente 45º (Lado direito)", "1993"),
        FRONT_45_LEFT_SIDE("45º Frente Esquerda", "1995"),
        BACK("Traseira", "1996"),
        BACK_45_RIGHT_SIDE("45º Traseira Direita", "2014"),
        BACK_45_LEFT_SIDE("45º Traseira Esquerda", "1997"),
        ENGINE("Motor", "1998"),
        FRONT_LEFT_TIRE("Roda Frente Esquerda", "1999"),
        TRUNK("Porta-malas", "2000"),
        GENERAL_PANEL("Painel Geral", "2001"),
        STEERING_WHEEL("Volante", "2002"),
        DASHBOARD("Painel de instrumentos", "2003"),
        RADIO("Radio/multimidia", "2004"),
        TRANSMISSION("Cambio", "2005"),
        BACK_SEAT("Banco traseiro", "2006");

        companion object
    }

}
