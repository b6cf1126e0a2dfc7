/*
 * Holds the state of a vehicle detail load as three Resource values, each carrying data, a status
 * and, for failures, a StockErrorModel, plus an optional loadLimitedLead flag. By default the
 * vehicle starts as LOADING, while channels and limited lead start as SUCCESS with null data, so
 * only the vehicle has to resolve before isDone turns true. equals and hashCode cover all four
 * properties, so two instances with equal contents compare equal.
 */
package br.com.brabeza.cockpit.stock.viewmodel.viewstate

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

class ConsultVehicleDetailViewState(val vehicle: Resource<VehicleModel?, StockErrorModel> = Resource(data = null,
    status = Status.LOADING
),
                                    val channels: Resource<List<ChannelsVehicleModel>?, StockErrorModel> = Resource(data = null,
                                        status = Status.SUCCESS
                                    ),
                                    val limitedLeadResponse: Resource<LimitedLeadResponse?, StockErrorModel> =
                                        Resource(data = null,
                                            status = Status.SUCCESS
                                        ), val loadLimitedLead: Boolean? = false) {

    // True once vehicle, channels and limited lead have all finished, successfully or not
    fun isDone(): Boolean {
        // Any status other than SUCCESS or ERROR on any of the three keeps this false. For
        // example, vehicle SUCCESS, channels ERROR and lead SUCCESS gives true, while vehicle
        // LOADING gives false whatever the other two hold.
        return ((vehicle.status == Status.SUCCESS || vehicle.status == Status.ERROR) &&
                (channels.status == Status.SUCCESS || channels.status == Status.ERROR) &&
                (limitedLeadResponse.status == Status.SUCCESS || limitedLeadResponse.status == Status.ERROR))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsultVehicleDetailViewState) return false

        // Each comparison relies on Resource's own equals, so two states differ whenever any
        // field's data, status or error differs.
        if (vehicle != other.vehicle) return false
        if (channels != other.channels) return false
        if (limitedLeadResponse != other.limitedLeadResponse) return false
        if (loadLimitedLead != other.loadLimitedLead) return false

        return true
    }

    /**
     * Hashes are folded with the multiplier 31 in the same order as equals checks the fields, and
     * a null loadLimitedLead adds 0. Equal states therefore always hash equally.
     */
    override fun hashCode(): Int {
        var result = vehicle.hashCode()
        result = 31 * result + channels.hashCode()
        result = 31 * result + limitedLeadResponse.hashCode()
        result = 31 * result + (loadLimitedLead?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConsultVehicleDetailViewState(vehicle=$vehicle, channels=$channels, limitedLeadResponse=$limitedLeadResponse, loadLimitedLead=$loadLimitedLead)"
    }


}
