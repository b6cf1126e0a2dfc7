/*
 * Casts an untyped callback value to Long? and publishes it to saveVehicleModel.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

class SaveVehicleModelHandler(val model: IncludeGalleryViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        model.saveVehicleModel.value = value as Long?
    }
}
