/*
 * Serializable vehicle record filled by Gson from a JSON object with Portuguese keys. Most
 * descriptive attributes, such as brake, gearbox, fuel, make, model, version and color, arrive as
 * VehicleIdDescriptionModel pairs, while the store and photos nest their own models. The class has
 * a no-argument constructor, so keys absent from the JSON keep the defaults set here.
 */
package br.com.brabeza.cockpit.core.domain.vehicle

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class VehicleModelLegacy : Serializable {
    /**
     * Id and both years default to 0 when the JSON omits them.
     */
    @SerializedName("id")
    var idVehicle = 0

    @SerializedName("ano_fabricacao")
    var vehicleFabricationYear = 0

    @SerializedName("ano_modelo")
    var vehicleModelYear = 0

    @SerializedName("freio")
    var vehicleBreak: VehicleIdDescriptionModel?=null

    @SerializedName("cambio")
    var vehicleGear: VehicleIdDescriptionModel?=null

    @SerializedName("combustivel")
    var vehicleFuelType: VehicleIdDescriptionModel?=null

    @SerializedName("condicao")
    var vehicleCondition: VehicleIdDescriptionModel?=null

    @SerializedName("motor")
    var vehicleEngine: VehicleIdDescriptionModel?=null

    @SerializedName("marca")
    var vehicleMake: VehicleIdDescriptionModel?=null

    @SerializedName("modelo")
    var vehicleModel: VehicleIdDescriptionModel?=null

    @SerializedName("status")
    var vehicleStatus: VehicleIdDescriptionModel?=null

    @SerializedName("tipo")
    var vehicleType: VehicleIdDescriptionModel?=null

    @SerializedName("versao")
    var vehicleVersion: VehicleIdDescriptionModel?=null

    @SerializedName("cor")
    var vehicleColor: VehicleIdDescriptionModel?=null

    @SerializedName("estilo")
    var vehicleStyle: VehicleIdDescriptionModel?=null

    @SerializedName("refrigeracao")
    var vehicleCooling: VehicleIdDescriptionModel?=null

    @SerializedName("partida")
    var vehicleTypeOfStart: VehicleIdDescriptionModel?=null

    /**
     * The inclusion date stays the raw JSON string and is not parsed here.
     */
    @SerializedName("data_inclusao")
    var vehicleIncludeDate: String?=null

    @SerializedName("placa")
    var vehiclePlate: String?=null

    @SerializedName("observacao")
    var vehicleObservations: String?=null

    @SerializedName("loja")
    var vehicleStore: VehicleStoreModel?=null

    /**
     * Price stays text, "0" until the JSON supplies one; callers parse it before doing arithmetic.
     */
    @SerializedName("preco")
    var vehiclePrice: String?="0"

    /**
     * Mileage and gear count are nullable because an explicit JSON null overwrites the 0 default.
     */
    @SerializedName("quilometragem")
    var vehicleKm:Int?=0

    /**
     * Photos stay null, not empty, when the JSON omits them, so check for null before iterating.
     */
    @SerializedName("fotos")
    var vehiclePhoto: ArrayList<VehiclePhotoModel>?=null

    @SerializedName("marchas")
    var vehicleNumberOfTransmissions:Int?=0
}
