/*
 * Carries the settings for the regionalization flow. showBottomSheet is always true and lives in
 * the class body, so the generated equals and copy ignore it.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest

data class RegionalizationFlowUIModel(
    val enabledByDefault: Boolean,
    val listingTypeId: String,
    val version: VersionModelRequest?
) {
    val showBottomSheet = true

    /**
     * Adds the constant showBottomSheet to the hash.
     */
    override fun hashCode(): Int {
        var result = showBottomSheet.hashCode()
        result = 31 * result + enabledByDefault.hashCode()
        result = 31 * result + listingTypeId.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RegionalizationFlowUIModel(showBottomSheet=$showBottomSheet, enabledByDefault=$enabledByDefault" +
            ", listingTypeId=$listingTypeId, version=$version)"
}
