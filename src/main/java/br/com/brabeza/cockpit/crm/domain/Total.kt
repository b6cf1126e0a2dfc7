package br.com.brabeza.cockpit.crm.domain

import java.io.Serializable

/**
 * Serializable record count for one column, matched by columnId in getLeadsModel.
 */
data class Total(
	val columnId: Int?,
	val name: String?,
	val totalRecords: Int?
) : Serializable
