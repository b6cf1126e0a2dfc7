/*
 * Holds the state of a vehicle update as two nullable Resource values, one for the vehicle and one
 * for a modality response. The vehicle defaults to LOADING and the modality to SUCCESS with null
 * data. getError merges both into a single error for callers, and equals and hashCode treat a null
 * Resource as a value of its own.
 */
package br.com.brabeza.cockpit.stock.viewmodel.viewstate

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class UpdateVehicleViewState(val vehicle: Resource<VehicleModel?, StockErrorModel>? = Resource(data = null,
    status = Status.LOADING
),
                             val modalityResponse: Resource<ModalityResponse?, StockErrorModel>? = Resource(data = null,
                                 status = Status.SUCCESS
                             )
) {

    // When a request failed: its error, or a default one if none was given; null otherwise
    fun getError(): StockErrorModel? {
        // A null Resource counts as not failed. When either Resource has failed, the vehicle's
        // error is returned if it is non-null, even when only the modality failed. Otherwise the
        // modality's error is used, and if both are null a fresh StockErrorModel is created.
        if (vehicle?.status == Status.ERROR || modalityResponse?.status == Status.ERROR) {
            return vehicle?.error ?: modalityResponse?.error ?: StockErrorModel()
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateVehicleViewState) return false

        if (vehicle != other.vehicle) return false
        if (modalityResponse != other.modalityResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // A null Resource contributes 0, matching equals, which treats two nulls as equal.
        var result = vehicle?.hashCode() ?: 0
        result = 31 * result + (modalityResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateVehicleViewState(vehicle=$vehicle, modalityResponse=$modalityResponse)"
    }


}
