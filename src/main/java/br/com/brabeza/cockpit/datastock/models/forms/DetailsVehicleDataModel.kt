/*
 * Holds the vehicle details form: values live in FormFields, and each setter stores a value,
 * pushes it to the matching LiveData in CallbackFields, then reruns isValid, which writes the
 * overall result to buttonClick. createFromVehicle builds the starting FormFields from a
 * VehicleModel, and the constructor replays every value through the setters so the LiveData start
 * in sync. Plate checks depend on plateRegex, which is not set at construction, so isValid stays
 * false until it is assigned and a setter or isValid runs again. LiveData value assignment must
 * happen on the main thread.
 */
package br.com.brabeza.cockpit.datastock.models.forms

import androidx.lifecycle.MutableLiveData

import br.com.brabeza.cockpit.core.domain.Fields
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

import java.util.regex.Pattern

class DetailsVehicleDataModel {
    companion object {
        /**
         * Each nested model is built only when the vehicle has that attribute, otherwise the form
         * field stays null; a null id becomes 0 and a missing vehicle type becomes 1.
         */
        fun createFromVehicle(vehicleModel: VehicleModel) = FormFields(
            vehicleModel.fuel?.let { FuelModel(it.id?.toInt() ?: 0, it.description.toString(), vehicleModel.type?.id ?: 1) },
            vehicleModel.transmission?.let { EngineModel(it.id?.toInt() ?: 0, it.description.toString(), vehicleModel.type?.id ?: 1) },
            vehicleModel.doors?.let { DoorsModel(it.id?.toInt() ?: 0, it.description.toString(), vehicleModel.type?.id ?: 1) },
            vehicleModel.mileage?.toInt(),
            // Plates longer than six characters without a dash get one after the third character
            vehicleModel.plate?.let {
                // "ABC1234" becomes "ABC-1234", while "ABC123" (six characters) and "ABC-1234" are
                // returned unchanged.
                return@let if (it.contains("-")) it else if (it.isNotEmpty() && it.count() > 6) {
                    it.substring(0, 3) +
                            "-" +
                            it.substring(3, it.count())
                } else it
            },
            vehicleModel.style?.id?.toInt()
        )

    }
    class FormFields(var fuel: FuelModel? = null,
                     var engine: EngineModel? = null,
                     var doors: DoorsModel? = null,
                     var km: Int? = null,
                     var plate: String? = null,
                     var cylinder: Int? = null)
    class CallbackFields(
        val fuelCallback: MutableLiveData<FuelModel> = MutableLiveData(),
        val engineCallback: MutableLiveData<EngineModel> = MutableLiveData(),
        val doorsCallback: MutableLiveData<DoorsModel> = MutableLiveData(),
        val kmCallback: MutableLiveData<Int> = MutableLiveData(),
        val plateCallback: MutableLiveData<String> = MutableLiveData(),
        val cylinderCallback: MutableLiveData<Int> = MutableLiveData()
    )
    /**
     * Only plateValidation is written here, by isPlateValid.
     */
    class ValidationFields(var kmValidation: MutableLiveData<Boolean> = MutableLiveData(),
                           var plateValidation: MutableLiveData<Boolean> = MutableLiveData())


    val fields: FormFields
    val calbacks = DetailsVehicleDataModel.CallbackFields()
    /**
     * While this is null, isPlateValid always returns false.
     */
    var plateRegex: Fields.Plate? = null
    val validations = DetailsVehicleDataModel.ValidationFields()
    val buttonClick: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Switches the km and plate rules to accept empty values.
     */
    var zeroKm = false


    /**
     * zeroKm is assigned before the setters because each setter runs isValid, which reads it.
     */
    constructor(fields: FormFields? = null, zeroKm: Boolean = false) {
        this.fields = fields ?: FormFields()
        this.zeroKm = zeroKm
        setFuel(this.fields.fuel)
        setEngine(this.fields.engine)
        setDoors(this.fields.doors)
        setCylinder(this.fields.cylinder)
        setPlate(this.fields.plate)
        setKm(this.fields.km)
    }

    private fun isFuelValid() = fields.fuel != null

    private fun isEngineValid() = fields.engine != null

    private fun isDoorsValid() = fields.doors != null

    /**
     * With zeroKm, null or 0 passes; otherwise km must be positive, so 0 fails.
     */
    private fun isKmValid() = (zeroKm && (fields.km == null || fields.km == 0)) || (!zeroKm && (fields.km != null && fields.km!! > 0))

    fun isPlateValid(): Boolean {
        // With zeroKm, a null or empty plate passes; otherwise the whole plate must match the
        // regex.
        val validation =
            if (plateRegex?.validation != null && ((zeroKm && (fields.plate == null || fields.plate?.toString()
                    ?.isEmpty() == true)) || (fields.plate != null && Pattern.compile(
                    plateRegex?.validation!!
                ).matcher(
                    fields.plate
                ).matches()))
            ) {
                true
            } else {
                false
            }

        // An invalid plate is only flagged once its length reaches the mask's length
        validations.plateValidation.value = validation || fields.plate?.length != plateRegex?.mask?.length
        return validation
    }


    private fun isCylinderValid(): Boolean = fields.cylinder != null && fields.cylinder!! > 0

    fun isValid(): Boolean {
        // Net rule: km and plate valid, plus either fuel, engine and doors all set or cylinder
        // above 0. Because of short-circuiting, isPlateValid, and so plateValidation, is not
        // refreshed when km fails.
        buttonClick.value =
            ((((this.isFuelValid() && this.isEngineValid()) && this.isDoorsValid()) || this.isCylinderValid()) && this.isKmValid()) && isPlateValid() || ((this.isKmValid() && isPlateValid()) && this.isCylinderValid())
        return buttonClick.value == true
    }

    fun setFuel(fuel: FuelModel?) {
        fields.fuel = fuel
        calbacks.fuelCallback.value = fuel
        this.isValid()
    }

    fun setEngine(engine: EngineModel?) {
        fields.engine = engine
        calbacks.engineCallback.value = engine
        this.isValid()
    }

    fun setDoors(doors: DoorsModel?) {
        fields.doors = doors
        calbacks.doorsCallback.value = doors
        this.isValid()
    }

    fun setKm(km: Int?) {
        fields.km = km
        calbacks.kmCallback.value = km
        this.isValid()
    }

    /**
     * The plate is stored as given; the dash is only added in createFromVehicle.
     */
    fun setPlate(plate: String?) {
        fields.plate = plate
        calbacks.plateCallback.value = plate
        this.isValid()
    }

    fun setCylinder(cylinder: Int?) {
        fields.cylinder = cylinder
        calbacks.cylinderCallback.value = cylinder
        this.isValid()
    }

    /**
     * The three flags follow fuel, then engine, then doors: at most one is true, and none once all
     * three are set.
     */
    fun isFuelRefresh(): Boolean = fields.fuel == null
    fun isEngineRefresh(): Boolean = fields.fuel != null && fields.engine == null
    fun isDoorsRefresh(): Boolean = fields.fuel != null && fields.engine != null && fields.doors == null
}
