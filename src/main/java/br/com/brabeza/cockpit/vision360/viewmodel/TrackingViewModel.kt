/*
 * Wraps a BrabezaTracking instance so screens can send screen views and events. It also builds
 * property sets that add the vehicle type id, the vehicle type name and the brand to the default
 * properties. Callers must assign brabezaTracking before calling any method that uses it. They
 * must also set vehicleType and vehicleBrand before building properties for those values to
 * appear.
 */
package br.com.brabeza.cockpit.vision360.viewmodel

import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeVehicleType
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.DefaultProperties
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.getDefaultProperties
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

class TrackingViewModel : ViewModel() {

    var vehicleType: AdobeVehicleType? = null
    var vehicleBrand: String? = null

    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var brabezaTracking: BrabezaTracking

    fun storeLkId(lkId: String) {
        brabezaTracking.storeLkId(lkId)
    }

    /**
     * Starts from a fresh builder, lets getDefaultProperties fill it from properties, then adds
     * the three vehicle keys. A null vehicleType or brand is passed as a null value. The builder
     * is returned so callers can add more keys before tracking.
     */
    fun getPropertiesWithVehicleData(properties: DefaultProperties): BrabeZaCustomProperties.Builder {
        val adobeProperties = BrabeZaCustomProperties.Builder()
        getDefaultProperties(properties, adobeProperties)
        adobeProperties.putProperty(
            AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY,
            vehicleType?.id
        )
        adobeProperties.putProperty(
            AdobeCustomProperties.ADOBE_VEHICLE_TYPE_NAME_KEY,
            vehicleType?.description
        )
        adobeProperties.putProperty(
            AdobeCustomProperties.ADOBE_VEHICLE_MAKE_NAME_KEY,
            vehicleBrand
        )
        return adobeProperties
    }

    fun trackScreen(
        screenName: String,
        properties: BrabeZaCustomProperties.Builder? = null
    ) {
        // A null builder sends the screen with no custom properties.
        val analyticsCustomProperties =
            if (properties != null) BrabeZaCustomProperties(properties) else null
        brabezaTracking.trackScreen(screenName, analyticsCustomProperties)
    }

    fun trackEvent(
        eventName: String,
        properties: BrabeZaCustomProperties.Builder? = null
    ) {
        // Unlike trackScreen, an event with no properties builder is not sent at all.
        if (properties != null) {
            val analyticsCustomProperties = BrabeZaCustomProperties(properties)
            brabezaTracking.trackEvent(eventName, analyticsCustomProperties)
        }
    }
}
