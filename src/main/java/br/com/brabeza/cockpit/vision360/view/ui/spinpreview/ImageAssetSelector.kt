/*
 * Maps a position in picturesUrls to the first asset with that local path and reports it. The
 * index must lie within picturesUrls, or the lookup throws.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import com.torritec.sdk.data.Asset

private class ImageAssetSelector(
    private val assets: List<Asset>,
    private val picturesUrls: List<String>,
    private val onSelectItem: (Asset) -> Unit
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        assets.firstOrNull { it.localPath == picturesUrls[index] }?.let(onSelectItem)
    }

}
