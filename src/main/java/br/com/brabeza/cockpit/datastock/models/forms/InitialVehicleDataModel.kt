/*
 * Keeps the state of a cascading vehicle form and publishes each selection, and whether the form
 * is complete, through LiveData. Each setter stores its value, clears the fields that depend on it
 * by calling the next setter with null, posts the value to its CallbackFields entry and then calls
 * isValid, which posts to buttonClick. Color is never cleared by this cascade. The refresh
 * predicates report which selection is the next one still empty. createFromVehicle turns a stored
 * vehicle into a FormFields, and the constructor replays it through the setters.
 */
package br.com.brabeza.cockpit.datastock.models.forms

import androidx.lifecycle.MutableLiveData

import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.VersionModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class InitialVehicleDataModel(
    fields: FormFields? = null
) {
    /**
     * One LiveData per field; it carries the selected object, or null when that field is unset or
     * has been cleared.
     */
    val validation = CallbackFields()
    /**
     * Receives every isValid result, so observers can enable or disable the submit action.
     */
    val buttonClick = MutableLiveData<Boolean>()
    val fields = FormFields()

    init {
        // Inside init, `fields` is the constructor parameter, not the empty property below.
        // Without it, only null is posted, so observers start from a blank state; style is not
        // posted here.
        when (fields) {
            null -> {
                validation.isBrandValid.postValue(null)
                validation.isModelValid.postValue(null)
                validation.isYearValid.postValue(null)
                validation.isYearManufactureValid.postValue(null)
                validation.isVersionValid.postValue(null)
                validation.isColorValid.postValue(null)
            }
            else -> {
                // The order matters because each setter wipes the ones after it; setting model
                // before brand, for example, would be undone by setBrand(null-cascade).
                fields.apply {
                    setBrand(brand)
                    setModel(model)
                    model?.style?.let { validation.isStyleValid.postValue(it) } // the model's loaded style, after setModel's null
                    setYear(year)
                    setYearManufacture(yearManufacture)
                    setVersion(version)
                    setColor(color)
                }
            }
        }
    }

    /**
     * Same condition as isModelRefresh: true once a brand is chosen and no model is set yet.
     */
    fun isStyleRefresh(): Boolean {
        return fields.brand != null && fields.model == null
    }

    fun isModelRefresh(): Boolean {
        return fields.brand != null && fields.model == null
    }

    /**
     * Each of these is true only when every earlier field is filled and this one is empty, which
     * marks it as the next list to load.
     */
    fun isYearRefresh(): Boolean {
        return fields.brand != null && fields.model != null && fields.year == null
    }

    fun isYearManufactureRefresh(): Boolean {
        return fields.brand != null && fields.model != null && fields.year != null && fields.yearManufacture == null
    }

    fun isVersionRefresh(): Boolean {
        return fields.brand != null && fields.model != null && fields.year != null && fields.yearManufacture != null && fields.version == null
    }

    fun isColorRefresh(): Boolean {
        return fields.brand != null && fields.model != null && fields.year != null && fields.yearManufacture != null && fields.version != null && fields.color == null
    }

    fun isBrandRefresh(): Boolean {
        return fields.brand == null
    }

    /**
     * setBrand(b) runs setModel(null) → setYear(null) → setYearManufacture(null) →
     * setVersion(null), plus setStyle(null), and each step calls isValid.
     */
    fun setBrand(brand: BrandModel?) {
        fields.brand = brand
        setModel(null)
        validation.isBrandValid.postValue(brand)
        isValid()
    }

    fun setModel(model: ModelVehicleModel?) {
        fields.model = model
        setYear(null)
        // Passing null only posts null to isStyleValid; the style stored on the model object stays
        // unchanged.
        setStyle(null)
        validation.isModelValid.postValue(model)
        isValid()
    }

    fun setYear(year: Long?) {
        fields.year = year
        setYearManufacture(null)
        validation.isYearValid.postValue(year)
        isValid()
    }

    fun setYearManufacture(yearManufacture: Long?) {
        fields.yearManufacture = yearManufacture
        setVersion(null)
        validation.isYearManufactureValid.postValue(yearManufacture)
        isValid()
    }

    fun setVersion(version: VersionModel?) {
        fields.version = version
        validation.isVersionValid.postValue(version)
        isValid()
    }

    fun setColor(color: ColorModel?) {
        fields.color = color
        validation.isColorValid.postValue(color)
        isValid()
    }

    /**
     * A non-null StyleModel is converted to ModelVehicleModel.Style, its id widened to Long. It is
     * written into the current model if there is one and is always posted.
     */
    fun setStyle(style: StyleModel?) {
        style?.let {
            fields.model?.apply {
                this.style = ModelVehicleModel.Style(style.id.toLong(), style.description)
            }
            validation.isStyleValid.postValue(ModelVehicleModel.Style(style.id.toLong(), style.description))
        } ?: kotlin.run {
            validation.isStyleValid.postValue(null)
        }
        isValid()
    }

    /**
     * A style on the model can stand in for a version. Brand, model, year, manufacture year and
     * color must all be set.
     */
    fun isValid(): Boolean {
        return (fields.brand != null &&
                fields.model != null &&
                (
                        fields.model?.style != null ||
                                fields.version != null
                        ) &&
                fields.year != null &&
                fields.yearManufacture != null &&
                fields.color != null).apply {
            // Posted on every call, including each step of a cascade; LiveData delivers only the
            // latest value if several arrive before the main thread runs.
            buttonClick.postValue(this)
        }
    }

    companion object {
        /**
         * Missing ids become 0. The brand's third argument falls back to 1 when the vehicle has no
         * type. The version's year comes from modelYear. Color is tied to the model id.
         */
        fun createFromVehicle(vehicleModel: VehicleModel): FormFields {
            val brandModel = vehicleModel.brand?.let {
                BrandModel(
                    it.id,
                    it.description.toString(),
                    vehicleModel.type?.id ?: 1
                )
            }

            val style = vehicleModel.style?.let {
                ModelVehicleModel.Style(
                    it.id ?: 0,
                    it.description.toString()
                )
            }

            val modelVehicleModel = vehicleModel.model?.let {
                // The model starts with an empty list and takes the brand id as its parent,
                // falling back to 0.
                ModelVehicleModel(
                    emptyList(),
                    it.id ?: 0,
                    it.description.toString(),
                    vehicleModel.brand?.id ?: 0,
                    style
                )
            }

            val versionModel = vehicleModel.version?.let {
                VersionModel(
                    vehicleModel.modelYear?.toInt() ?: 0,
                    it.id ?: 0,
                    it.description.toString(),
                    vehicleModel.model?.id ?: 0
                )
            }

            val colorModel = vehicleModel.color?.let {
                ColorModel(
                    it.id?.toInt() ?: 0,
                    it.description.toString(),
                    (vehicleModel.model?.id ?: 0)
                )
            }

            return FormFields(
                brandModel,
                modelVehicleModel,
                vehicleModel.modelYear,
                vehicleModel.manufactureYear,
                versionModel,
                colorModel
            )
        }
    }

    class CallbackFields(
        val isBrandValid: MutableLiveData<BrandModel> = MutableLiveData(),
        val isModelValid: MutableLiveData<ModelVehicleModel> = MutableLiveData(),
        val isYearValid: MutableLiveData<Long> = MutableLiveData(),
        val isYearManufactureValid: MutableLiveData<Long> = MutableLiveData(),
        val isVersionValid: MutableLiveData<VersionModel> = MutableLiveData(),
        val isColorValid: MutableLiveData<ColorModel> = MutableLiveData(),
        val isStyleValid: MutableLiveData<ModelVehicleModel.Style> = MutableLiveData()
    )

    /**
     * Plain mutable holder for the selections; the setters above keep its fields consistent.
     */
    class FormFields(
        var brand: BrandModel? = null,
        var model: ModelVehicleModel? = null,
        var year: Long? = null,
        var yearManufacture: Long? = null,
        var version: VersionModel? = null,
        var color: ColorModel? = null
    )
}
