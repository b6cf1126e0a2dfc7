/*
 * Holds the state of a vehicle photo gallery screen. Setting vehicleId loads that vehicle through
 * the interactor, and the mapped result is cached in vehicleModel, which getSoonImage then reads.
 * The upload fields are written by the handler classes and by ImageUploadTask, which report
 * progress and status per image.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.infra.repositories.PhotoUploadCallback
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.Photo
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import java.util.Timer
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class IncludeGalleryViewModel @Inject constructor(
    val addVehicleInteractor: AddVehicleInteractor,
    val context: Context,
) : ViewModel() {

    val vehicleId = MutableLiveData<Long>()
    var vehicleModel: VehicleModel? = null
    /**
     * ImageUploadTask posts through this handler because it runs on a Timer thread, and LiveData
     * values must be set on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var isStockBrazil: Boolean? = null

    /**
     * switchMap starts a new query each time vehicleId changes. The map runs only while
     * vehicleResult has an observer, so vehicleModel stays null until a value arrives.
     */
    val vehicleResult: LiveData<VehicleModel?> = vehicleId.switchMap {
        addVehicleInteractor.getVehicleLiveData(
            it,
            true
        )
    }
        .map { it.data.also { data -> vehicleModel = data } }

    /**
     * Returns "" if the model, its type or its id is missing, or if the interactor returns null.
     */
    fun getSoonImage(): String {
        vehicleModel?.type?.id?.toLong()?.let { id ->
            context.packageName.let { packageName ->
                addVehicleInteractor.getSoonImage(id, context)?.let {
                    return it
                }
            }
        }
        return ""
    }

    val uploadImageId = MutableLiveData<Pair<Long?, List<PhotoUploadModel>?>>()
    val uploadImage = MutableLiveData<Resource<PhotoUploadModel, StockErrorModel>?>()
    val saveVehicleModel = MediatorLiveData<Long?>()
    val uploadResult = MediatorLiveData<Pair<Int, List<PhotoUploadModel>>>()
    /**
     * Indexed by upload position: handlers read and write entries as images[pos], so every
     * position must be within range.
     */
    var images = ArrayList<PhotoUploadModel>()
    val btnNext = MutableLiveData<Boolean>()

    /** Stores the draft with its photos; saveVehicleModel then gets its id. */
    fun saveVehicle() {
        vehicleModel?.let { vehicle ->
            vehicle.photos = images.map { Photo(it.position.toLong(), it.resultUrl ?: it.url) }
            saveVehicleModel.addSource(addVehicleInteractor.saveVehicle(vehicle)) { SaveVehicleModelHandler(this).invoke(it) }
        }
    }

    /**
     * Sends each photo that is still a file on the device to the stock's photo service; one already
     * on the server keeps its address. Each image reports LOADING, then its result, to
     * UploadStatusHandler on the main thread.
     */
    fun uploadImages(upload: List<PhotoUploadModel>) {
        upload.forEach { image ->
            val result = MutableLiveData<Resource<PhotoUploadModel, StockErrorModel>>()
            val handler = UploadStatusHandler(this, Timer())
            mainHandler.post {
                handler(Resource(Status.LOADING, image, null, null))
                result.observeForever { handler(it) }
            }
            val address = image.resultUrl ?: image.url
            if (address.startsWith("http")) {
                image.resultUrl = address
                result.postValue(Resource(Status.SUCCESS, image, null, null))
                return@forEach
            }
            val bytes = runCatching { context.contentResolver.openInputStream(Uri.parse(address))?.use { it.readBytes() } }.getOrNull()
            if (bytes == null) {
                result.postValue(Resource(Status.ERROR, image, StockErrorModel(), null))
                return@forEach
            }
            addVehicleInteractor.addVehicleRepository.addVehicleService
                .uploadPhotoMultipart(bytes.toRequestBody("image/jpeg".toMediaType()), true)
                .enqueue(PhotoUploadCallback(result, image))
        }
    }
}
