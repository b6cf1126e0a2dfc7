/*
 * Summary of searches in the 90-day window: a total, price and year ranges, and four breakdown
 * arrays. The arrays start empty and the ranges start null, so a missing key gives an empty list
 * or a null range.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Searches360Model : Serializable {

    @SerializedName("prices")
    var prices: PricesSearch360Model? = null

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("years")
    var years: YearsSearch360Model? = null

    @SerializedName("brands")
    var brands: Array<BrandsSearch360Model> = emptyArray()

    @SerializedName("brands_models")
    var brandsModels: Array<BrandsModelsSearch360Model> = emptyArray()

    /**
     * The property name is singular, but the JSON key is plural and has no underscore.
     */
    @SerializedName("bodytypes")
    var bodyType: Array<BodyTypesSearch360Model> = emptyArray()

    @SerializedName("transmissions")
    var transmissions: Array<TransmissionsSearch360Model> = emptyArray()
}
