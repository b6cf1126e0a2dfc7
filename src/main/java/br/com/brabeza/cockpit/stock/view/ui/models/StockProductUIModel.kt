/*
 * Pairs a stock product kind, which is fixed to a drawable icon, with an optional media status.
 */
package br.com.brabeza.cockpit.stock.view.ui.models

import br.com.brabeza.cockpit.datastock.models.db.Media
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * status is nullable, so a product may have no Media.Status.
 */
public data class StockProductUIModel(
    public val type: StockProductUIModel.StockProduct,
    public val status: Media.Status?
) {
    /**
     * Each constant carries its own drawable id, so adding a product kind also needs an icon
     * resource.
     */
    public enum class StockProduct(
        public val iconRes: Int
    ) {
        VIDEO360(R.drawable.ic_stock_360_video),
        PHOTO360(R.drawable.ic_stock_360_photo),
        WS(R.drawable.ic_stock_ws),
        CERTIFIED(R.drawable.ic_stock_certified),
        LIMITED_LEAD(R.drawable.ic_stock_limited_lead),
        REGIONALIZATION(R.drawable.ic_regionalization)
    }
}
