/*
 * Builds the option rows of a 360º video selection list for a vehicle and chooses them from the
 * vehicle's media status id. Each row is a V360BSLItemModel that passes its id, text, icon and
 * arrow flag up to SelectionListModel. The rows are fixed instances kept in the private companion.
 * Their ids come from Option, so a selection can tell apart rows that show the same text.
 */
package br.com.brabeza.cockpit.stock.data

import br.com.brabeza.cockpit.vehiclemanager.models.VehicleMediaStatus
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Every field has a default, so an empty row can be built, and showRightArrow is forwarded to the
 * base model as hasAction.
 */
data class V360BSLItemModel(
    val id: String = "",
    val text: String = "",
    val iconResource: Int? = null,
    val showRightArrow: Boolean = false
) : SelectionListModel(id, text, iconResource = iconResource, hasAction = showRightArrow) {

    /**
     * Compares the id with each VehicleMediaStatus id in turn and returns the list of the first
     * match. Every branch ends with the quota row, so the result is never empty. For example,
     * ACTIVE yields the retake, deactivate and quota rows, while PENDING_DEACTIVATION yields only
     * the quota row.
     */
    fun get360VideoOptions(videoInfoItemStatusId: Int?): List<V360BSLItemModel> {
        return when {
            videoInfoItemStatusId == VehicleMediaStatus.EXPIRED.id -> {
                listOf(
                    reactivateExpired360Item,
                    consultQuotaItem
                )
            }

            videoInfoItemStatusId == VehicleMediaStatus.DISABLED.id -> listOf(
                reactivate360Item,
                consultQuotaItem
            )
            videoInfoItemStatusId == VehicleMediaStatus.ERROR.id -> listOf(
                activateFromError360Item,
                consultQuotaItem
            )
            videoInfoItemStatusId == VehicleMediaStatus.PROCESSING.id -> listOf(
                retakeProcessingCaptureItem,
                consultQuotaItem
            )
            videoInfoItemStatusId == VehicleMediaStatus.PENDING_DEACTIVATION.id -> listOf(
                consultQuotaItem
            )
            videoInfoItemStatusId == VehicleMediaStatus.PENDING_UPDATE.id -> listOf(
                retakeUpdatingCaptureItem,
                consultQuotaItem
            )
            videoInfoItemStatusId == VehicleMediaStatus.ACTIVE.id -> listOf(
                retakeCaptureItem,
                deactivate360Item,
                consultQuotaItem
            )
            // A null id, meaning no status at all, offers the plain activation row before the
            // quota row.
            videoInfoItemStatusId == null -> listOf(
                activate360Item,
                consultQuotaItem
            )
            // The id -1 and any id with no match get only the quota row.
            videoInfoItemStatusId == -1 -> listOf(
                consultQuotaItem
            )
            else -> listOf(
                consultQuotaItem
            )
        }
    }

    /**
     * The rows are built once and shared by every call, so each call returns lists that hold the
     * same instances.
     */
    private companion object {
        private val activate360Item = V360BSLItemModel(
            id = Option.ACTIVATE.id,
            text = "Ativar 360º Vídeo",
            iconResource = R.drawable.ic_red_camera,
            showRightArrow = true
        )

        /**
         * Uses the same text and icon as activate360Item but is tagged Option.ERROR, so choosing
         * it can be told apart from a first activation.
         */
        private val activateFromError360Item = V360BSLItemModel(
            id = Option.ERROR.id,
            text = "Ativar 360º Vídeo",
            iconResource = R.drawable.ic_red_camera,
            showRightArrow = true
        )

        private val consultQuotaItem = V360BSLItemModel(
            id = Option.CONSULT_QUOTA_QTY.id,
            text = "Consultar a quantidade de cotas",
            iconResource = R.drawable.ic_red_help,
            showRightArrow = true
        )

        private val reactivate360Item = V360BSLItemModel(
            id = Option.REACTIVATE_NOT_EXPIRED.id,
            text = "Reativar 360º Vídeo",
            iconResource = R.drawable.ic_red_camera,
            showRightArrow = true
        )

        private val reactivateExpired360Item = V360BSLItemModel(
            id = Option.REACTIVATE_EXPIRED.id,
            text = "Reativar 360º Vídeo",
            iconResource = R.drawable.ic_red_camera,
            showRightArrow = true
        )

        private val deactivate360Item = V360BSLItemModel(
            id = Option.DEACTIVATE.id,
            text = "Desativar 360º Vídeo para este veículo",
            iconResource = R.drawable.ic_red_trash,
            showRightArrow = true
        )

        private val retakeCaptureItem = V360BSLItemModel(
            id = Option.RETAKE_CAPTURE.id,
            text = "Refazer captura das imagens",
            iconResource = R.drawable.ic_red_edit,
            showRightArrow = true
        )

        /**
         * The three retake rows share their text and icon. Only their Option id (PROCESSING,
         * UPDATING or RETAKE_CAPTURE) shows which status produced them.
         */
        private val retakeProcessingCaptureItem = V360BSLItemModel(
            id = Option.PROCESSING.id,
            text = "Refazer captura das imagens",
            iconResource = R.drawable.ic_red_edit,
            showRightArrow = true
        )

        private val retakeUpdatingCaptureItem = V360BSLItemModel(
            id = Option.UPDATING.id,
            text = "Refazer captura das imagens",
            iconResource = R.drawable.ic_red_edit,
            showRightArrow = true
        )
    }

    /**
     * These are the string ids carried in each row's id field. They must stay distinct so that a
     * selected row maps back to exactly one option.
     */
    enum class Option(val id: String) {
        ACTIVATE("1"),
        CONSULT_QUOTA_QTY("2"),
        REACTIVATE_NOT_EXPIRED("3"),
        DEACTIVATE("4"),
        REACTIVATE_EXPIRED("5"),
        RETAKE_CAPTURE("6"),
        ERROR("7"),
        PROCESSING("8"),
        UPDATING("9")
    }
}
