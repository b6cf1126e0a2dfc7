/*
 * Holds the vehicle details returned by a plate lookup, read by Gson from JSON keys of the same
 * names.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.db.Brand
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import com.google.gson.annotations.SerializedName

/**
 * Brand, model and color have no default, so code building this must pass them; version defaults
 * to an empty list.
 */
data class SearchPlateResponse (

	@SerializedName("brand") var brand: Brand?,
	@SerializedName("model") var model: GenericId?,
	@SerializedName("version") var version: List<VersionModel> = arrayListOf(),
	@SerializedName("doors") var doors: Int? = null,
	@SerializedName("color") var color: GenericId?,
	@SerializedName("manufactureYear") var manufactureYear: Long? = null,
	@SerializedName("modelYear") var modelYear: Long? = null,
	@SerializedName("plate") var plate: String? = null
)
