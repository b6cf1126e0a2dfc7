/*
 * Maps each regionalization state to a numeric id plus the string, color and icon used to display
 * it.
 */
package br.com.brabeza.cockpit.stock.data

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The text, color and icon fields hold Android resource ids, not literal values.
 */
enum class StatusRegionalization(
    val id: Int,
    val text: Int,
    val color: Int,
    val icon: Int
) {
    DISABLED(
        0,
        R.string.vehicle_detail_regionalization_inactive,
        R.color.neutral_low_medium,
        R.drawable.ic_block
    ),
    ENABLED(
        1,
        R.string.vehicle_detail_regionalization_active,
        R.color.support_success_medium,
        R.drawable.ic_checked_circle_outline
    );

    companion object
}
