/*
 * Mediates the add-vehicle flow between the UI and two repositories. Catalog lookups (brands,
 * models, versions, styles, colors) go to the add-vehicle repository, always with false as the
 * last argument. Saving, loading and updating stock vehicles go to the vehicle repository.
 * getBrands reshapes the brand list into two groups, and vehicle reads sort photos by their order
 * field before passing them on.
 */
package br.com.brabeza.cockpit.domainstock.interactors

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import br.com.brabeza.cockpit.core.base.BaseInteractor
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.infra.repositories.AddVehicleRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.datastock.models.db.request.VehicleModelRequest
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddVehicleInteractor @Inject constructor(
    val addVehicleRepository: AddVehicleRepository,
    val vehicleRepository: VehicleRepository,
    val buildConstants: BuildConstants,
    val firebaseConfigsUtils: FirebaseConfigsUtils
) : BaseInteractor() {

    companion object {
        @JvmStatic
        fun getYearsManufacture(year: Long): Flow<Resource<List<Long>, StockErrorModel>> = flow {
            emit(Resource(Status.LOADING, null, null, null))
            val yearList = ArrayList<Long>()
            yearList.add(year - 1)
            yearList.add(year)
            emit(Resource(Status.SUCCESS, yearList, null, null))
        }
    }

    /**
     * The LiveData is returned before the save runs. The repository fills it later from the disk
     * executor thread, so callers must observe it rather than read it at once.
     */
    fun saveVehicle(it: VehicleModel): MutableLiveData<Long?> {
        val returnData = MutableLiveData<Long?>()
        vehicleRepository.appExecutors.diskIO.execute {
            vehicleRepository.saveVehicle(it, true, returnData)
        }
        return returnData
    }

    /**
     * Returns a map keyed by string resource. The title entry holds brands that matched a logo,
     * and the subtitle entry holds every brand not named in the fixed car list. A vehicle type of
     * 1 uses the car logos, and any other value uses the motorcycle logos.
     */
    suspend fun getBrands(vehicleType: Long) =
        flowResult(
            addVehicleRepository.getBrands(vehicleType, false)
        ) { result ->

            val brands = when (vehicleType) {
                1L -> mapOf(
                    Pair("CHEVROLET", R.drawable.ic_chevrolet),
                    Pair("FIAT", R.drawable.ic_fiat),
                    Pair("FORD", R.drawable.ic_ford),
                    Pair("HONDA", R.drawable.ic_honda),
                    Pair("HYUNDAI", R.drawable.ic_hyundai),
                    Pair("MITSUBISHI", R.drawable.ic_mitsubishi),
                    Pair("NISSAN", R.drawable.ic_nissan),
                    Pair("PEUGEOT", R.drawable.ic_peugeot),
                    Pair("RENAULT", R.drawable.ic_renault),
                    Pair("TOYOTA", R.drawable.ic_toyota),
                    Pair("VOLKSWAGEN", R.drawable.ic_volkswagen)
                )
                else -> mapOf(
                    Pair("BMW", R.drawable.ic_bmw),
                    Pair("DAFRA", R.drawable.ic_dafra),
                    Pair("DUCATI", R.drawable.ic_ducati),
                    Pair("HARLEY-DAVIDSON", R.drawable.ic_harley),
                    Pair("HONDA", R.drawable.ic_honda_moto),
                    Pair("KASINSKI", R.drawable.ic_kasinski),
                    Pair("KAWASAKI", R.drawable.ic_kawasaki),
                    Pair("SUNDOWN", R.drawable.ic_sundown),
                    Pair("SUZUKI", R.drawable.ic_suzuki),
                    Pair("YAMAHA", R.drawable.ic_yamaha)
                )
            }
            // Brands that have a logo, in the order of the map above
            val mainBrands = ArrayList<BrandModel>()
            // Walking the logo map makes mainBrands follow the map's order, not the order of the
            // result list. Matching upper-cases the description in the default locale and compares
            // it to the key. find keeps only the first match for each key, and unmatched keys add
            // nothing.
            brands.map { brand ->
                result.find { it.description.uppercase(Locale.getDefault()) == brand.key }
                    ?.let {
                        mainBrands.add(
                            BrandModel(
                                it.id,
                                it.description,
                                vehicleType,
                                brand.value
                            )
                        )
                    }
            }
            // The exclusion set is the car brand names whatever vehicleType is. For a motorcycle
            // list, HONDA is left out of the subtitle group, while YAMAHA appears in both groups.
            mapOf(
                R.string.brands_title to mainBrands,
                R.string.brands_subtitle to result.filter {
                    it.description.uppercase(Locale.getDefault()) !in setOf(
                        "CHEVROLET", "FIAT", "FORD", "HONDA", "HYUNDAI", "MITSUBISHI",
                        "NISSAN", "PEUGEOT", "RENAULT", "TOYOTA", "VOLKSWAGEN"
                    )
                }
            )
        }

    suspend fun getColors(id: Long) = addVehicleRepository.getColors(id, false)

    suspend fun getModels(model: Long) = addVehicleRepository.getModels(model, false)

    /**
     * Chooses the motorcycle image only for the motorcycle type, and the car image for every other
     * type. The useRemoteSoonImage flag chooses between a path under the image base URL and a URL
     * for a local drawable built from context.
     */
    fun getSoonImage(type: Long, context: Context): String {
        return when (type) {
            VehicleType.CAR.type -> {
                if (FirebaseConfigsUtils.configBoolean("useRemoteSoonImage")) {
                    buildConstants.BASE_URL_IMAGES + "/soonimage/carSoonImage.jpeg"
                } else {
                    Utils.getURLForResource(R.drawable.car_soon_image, context)
                }
            }
            VehicleType.MOTORCYCLE.type -> {
                if (FirebaseConfigsUtils.configBoolean("useRemoteSoonImage")) {
                    buildConstants.BASE_URL_IMAGES + "/soonimage/motorcycleSoonImage.jpeg"
                } else {
                    Utils.getURLForResource(R.drawable.motorcycle_soon_image, context)
                }
            }
            else -> {
                if (FirebaseConfigsUtils.configBoolean("useRemoteSoonImage")) {
                    buildConstants.BASE_URL_IMAGES + "/soonimage/carSoonImage.jpeg"
                } else {
                    Utils.getURLForResource(R.drawable.car_soon_image, context)
                }
            }
        }
    }

    suspend fun getVehicleByPlate(plate: String) = addVehicleRepository.getVehicleByPlate(plate)

    suspend fun getStyles(subModelVersionId: Long) = addVehicleRepository.getStyle(subModelVersionId, false)


    /**
     * Replaces the photo list with a new mutable list sorted ascending by order. A null vehicle or
     * a null photo list passes through unchanged.
     */
    suspend fun getVehicle(vehicleId: Long?, isShared: Boolean) =
        flowResult(
            vehicleRepository.getVehicle(vehicleId, isShared)
        ) {
            it?.photos = it.photos?.sortedBy { photo -> photo.order }?.toMutableList()
            it
        }

    /**
     * Applies the same photo sort to each LiveData emission. It mutates the data object in place
     * and returns the same Resource.
     */
    fun getVehicleLiveData(
        id: Long?,
        isShared: Boolean
    ) = vehicleRepository.getVehicleLiveData(id, isShared).map {
        it.data?.photos = it.data?.photos?.sortedBy { photo -> photo.order }?.toMutableList()
        it
    }

    suspend fun getVersions(brand: Long, model: Long) = addVehicleRepository.getVersions(brand, model, false)

    /**
     * Converts the vehicle into the request type by a Gson JSON round trip, so only fields whose
     * serialized names match carry over. The !! throws if fromJson returns null.
     */
    fun includeVehicle(vehicle: VehicleModel) =
        vehicleRepository.includeVehicle(
            Gson().fromJson(
                Gson().toJson(vehicle, VehicleModel::class.java),
                VehicleModelRequest::class.java
            )!!
        )

    fun getCharacteristics(type: Long) = addVehicleRepository.getCharacteristics(type)

    suspend fun updateVehicle(vehicle: VehicleModel) =
        vehicleRepository.updateVehicle(
            Gson().fromJson(
                Gson().toJson(vehicle, VehicleModel::class.java),
                VehicleModelRequest::class.java
            )!!
        )

}
