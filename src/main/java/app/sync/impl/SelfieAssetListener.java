/*
 * Swaps an asset's selfie flag while the asset is removed and restores it when an asset is added.
 * On removal, the asset's current flag is saved and then overwritten with the image params' flag.
 * On a later addition, the saved value is written back.
 */
package app.sync.impl;

import app.render.assets.AssetListener;

import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;

public final class SelfieAssetListener implements AssetListener {
    public final SimpleImageParams imageParams;
    // Whether the asset's original selfie flag has been saved
    public boolean hasSavedSelfie;
    /**
     * Holds the flag read from the most recently removed asset and is meaningful only after
     * hasSavedSelfie is true.
     */
    public boolean savedSelfie;

    public SelfieAssetListener(SimpleImageParams simpleImageParams) {
        this.imageParams = simpleImageParams;
        this.hasSavedSelfie = false;
        this.savedSelfie = false;
    }

    @Override // app.render.assets.AssetListener
    public final void onAssetAdded(Asset asset) {
        // Before any removal nothing has been saved, so an added asset keeps its own flag.
        if (this.hasSavedSelfie) {
            AssetUtils.setSelfie(asset, this.savedSelfie);
        }
    }

    @Override // app.render.assets.AssetListener
    public final void onAssetRemoved(Asset asset) {
        this.hasSavedSelfie = true;
        this.savedSelfie = AssetUtils.isSelfie(asset);
        AssetUtils.setSelfie(asset, this.imageParams.isSelfie());
    }
}
