/*
 * Lists the media statuses of a vehicle. Each status pairs a numeric id with Android resource ids
 * for its label, color and left icon, plus a flag that controls whether an info icon is shown.
 */
package br.com.brabeza.cockpit.vehiclemanager.models

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The description, color and iconLeft fields hold resource ids from R.string, R.color and
 * R.drawable, not resolved values, so callers must resolve them through a Context.
 */
enum class VehicleMediaStatus(
    val id: Int,
    val description: Int,
    val color: Int,
    val iconLeft: Int,
    val showIconInfo: Boolean
) {
    ACTIVE(
        id = 1,
        description = R.string.status_active,
        color = R.color.color_status_active,
        iconLeft = R.drawable.ic_check_round_green,
        showIconInfo = false
    ),
    DISABLED(
        id = 2,
        description = R.string.status_disabled,
        color = R.color.color_gray_lighter,
        iconLeft = R.drawable.ic_block,
        showIconInfo = false
    ),
    PROCESSING(
        id = 3,
        description = R.string.status_processing,
        color = R.color.color_gray_dark_medium,
        iconLeft = R.drawable.ic_processing_icon,
        showIconInfo = false
    ),
    EXPIRED(
        id = 4,
        description = R.string.status_expired,
        color = R.color.color_purple_800,
        iconLeft = R.drawable.ic_expired,
        showIconInfo = false
    ),
    /**
     * PENDING_DEACTIVATION and PENDING_UPDATE share PROCESSING's color and icon, so only their
     * labels tell the three apart.
     */
    PENDING_DEACTIVATION(
        id = 5,
        description = R.string.status_deactivation,
        color = R.color.color_gray_dark_medium,
        iconLeft = R.drawable.ic_processing_icon,
        showIconInfo = false
    ),
    PENDING_UPDATE(
        id = 6,
        description = R.string.status_update,
        color = R.color.color_gray_dark_medium,
        iconLeft = R.drawable.ic_processing_icon,
        showIconInfo = false
    ),
    /**
     * ERROR is the only status with showIconInfo set to true.
     */
    ERROR(
        id = 7,
        description = R.string.status_error,
        color = R.color.color_purple_800,
        iconLeft = R.drawable.ic_warning_icon_error,
        showIconInfo = true
    );

    /**
     * The empty companion lets extension members be declared as VehicleMediaStatus.Companion
     * functions.
     */
    companion object
}
