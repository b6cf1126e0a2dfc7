/*
 * Groups numeric channel status ids into display statuses, each carrying a string, a color and a
 * drawable resource, and getStatus reduces a list of ids to the one status to show.
 */
package br.com.brabeza.cockpit.stock.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.brabeza.webmotorsrevendedor.production.R

/** Criado para obter todas as regras de
 * Canais é possivel mapear e obter para cada id do canal
 * uma descrição
 * uma cor
 * um icone
 */
enum class StatusChannels(val id: List<Long>, @StringRes val text: Int, @ColorRes val color: Int, @DrawableRes val shape: Int) {
    ERROR(listOf(3L, 7L, 9L, 10L), R.string.vehicle_detail_integration_erro, R.color.color_purple_800, R.drawable.shape_border_fill_purple),
    UPDATING(listOf(5L, 8L, 1L), R.string.vehicle_detail_integration_updating, R.color.color_blue_800, R.drawable.shape_border_fill_blue),
    PUBLISHED(listOf(2L), R.string.vehicle_detail_integration_published, R.color.color_gray_500, R.drawable.shape_border_gray),
    NOT_PUBLISHED(listOf(4L, 6L, 0L), R.string.vehicle_detail_integration_not_published, R.color.color_gray_500, R.drawable.shape_border_fill_orange),
    PENALIZED(listOf(11L), R.string.vehicle_detail_integration_penalized, R.color.color_purple_800, R.drawable.shape_border_fill_purple);

    companion object {
        /**
         * The outer loop runs over the constants in declaration order, so the first constant that
         * owns any of the ids wins, whatever the order of the ids. For example, [2, 3] gives ERROR
         * and [11, 2] gives PUBLISHED. An empty list, or ids that no constant owns such as 12,
         * fall through to NOT_PUBLISHED.
         */
        fun getStatus(status: List<Long>): StatusChannels {
            values().forEach { find ->
                status.forEach {
                    if (it in find.id)
                        return find
                }
            }
            return NOT_PUBLISHED
        }
    }
}
