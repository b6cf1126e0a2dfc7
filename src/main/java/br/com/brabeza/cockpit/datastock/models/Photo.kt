/*
 * Holds a stock photo url and its order.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.core.base.BuildConstants

data class Photo(
    var url: String,
    val order: Long
) {
    fun formatUrl(buildConstants: BuildConstants): Photo {
        url = if(url.isNotEmpty() && !url.contains("http")){
            buildConstants.BASE_URL_STOCK_IMAGES + url
        } else{
            url.replace("\\", "/").replace("http://", "https://")
        }

        return this
    }
}
