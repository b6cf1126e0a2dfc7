/*
 * Holds the vehicle details returned by a plate lookup, read by Gson from JSON keys of the same
 * names.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.db.Brand
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import com.google.gson.annotations.SerializedName

/**
 * Brand, model and color default to null, so code building this may omit them; version defaults
 * to an empty list.
 */
data class SearchPlateResponse (

	@SerializedName("brand") var brand: Brand? = null,
	@SerializedName("model") var model: GenericId? = null,
	@SerializedName("version") var version: List<VersionModel> = arrayListOf(),
	@SerializedName("doors") var doors: Int? = null,
	@SerializedName("color") var color: GenericId? = null,
	@SerializedName("manufactureYear") var manufactureYear: Long? = null,
	@SerializedName("modelYear") var modelYear: Long? = null,
	@SerializedName("plate") var plate: String? = null
)
