package br.com.brabeza.cockpit.datastock.models.db

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.network.utils.Exclude

data class Photo(
    val order: Long,
    var url: String,
    @Exclude val localPath: String? = null,
) {
    // Relative paths get the stock image base URL; absolute ones are normalized to https with forward slashes
    fun formatUrl(buildConstants: BuildConstants): Photo {
        // An empty url is not given the base URL; it goes through the replace branch unchanged.
        url = if (url.isNotEmpty() && !url.contains("http")) {
            buildConstants.BASE_URL_STOCK_IMAGES + url
        } else {
            url.replace("\\", "/")
                .replace("http://", "https://")
        }
        // Mutates this instance and returns it, allowing chained calls.
        return this
    }
}
