/*
 * Holds the total lead count plus its breakdown by brand, model and version.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Leads360Model : Serializable {

    @SerializedName("total")
    var total: Int = 0

    /**
     * Starts empty rather than null, so a response without this key gives zero entries instead of
     * a null array.
     */
    @SerializedName("brands_models_versions")
    var brandsModelsVersions: Array<BrandsModelsVersionsSearchModel> = emptyArray()
}
