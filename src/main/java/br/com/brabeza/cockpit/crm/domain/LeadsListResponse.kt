/*
 * Lead-list payload whose getLeadsModel returns a new response for one status column. Its
 * totalRecords comes from that column's Total, and its records are normalised.
 */
package br.com.brabeza.cockpit.crm.domain

import br.com.brabeza.cockpit.core.config.BuildConstants
import java.io.Serializable

data class LeadsListResponse(
	val data: Data?,
	val totalRecords: Int?
) : Serializable {
	fun getLeadsModel(
		statusId: Int,
		buildConstants: BuildConstants
	): LeadsListResponse {
		// No entry in totais whose columnId equals statusId, or null data or totais,
		// gives a null total.
		val total =
			data?.totais?.firstOrNull first@{
				it.columnId?.let {
					return@first it == statusId
				}
				return@first false
			}
		val totalRecords = total?.totalRecords
		val leadsData =
			data?.copy(
				records = data.records?.map { model ->
					model.isFree = model.paymentStatus?.type == 1
					model.newLead = false
					model.unread = true
					// True only when a commitment exists and its isLate is null.
					model.customer?.hasCommitment = model.commitment != null && model.commitment?.isLate == null
					model.inclusionAt = model.inclusionAt?.let { it + "+00:00" }
					model.leads?.map { leadInfoModel ->
						leadInfoModel.channel?.url = leadInfoModel.channel?.getChannelUrl(buildConstants)
					}
					model
				} ?: emptyList()
			)
		return LeadsListResponse(
			leadsData,
			totalRecords
		)
	}
}
