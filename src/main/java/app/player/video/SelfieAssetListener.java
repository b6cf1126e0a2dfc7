/*
 * Swaps an asset's selfie flag around removal and re-addition. On removal it saves the asset's
 * current flag and sets the params' flag. A later addition puts the saved flag back.
 */
package app.player.video;

import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.ui.player.video.SimpleVideoParams;
import app.render.assets.AssetListener;

// Applies the params' selfie flag to an asset and restores the asset's previous flag afterwards
public final class SelfieAssetListener implements AssetListener {
    public final SimpleVideoParams params;
    /**
     * Stays false until the first removal, so additions before any removal leave the asset
     * untouched.
     */
    public boolean applied;
    public boolean originalSelfie;

    public SelfieAssetListener(SimpleVideoParams params) {
        this.params = params;
        applied = false;
        originalSelfie = false;

    }

    @Override
    public final void onAssetAdded(Asset asset) {
        if(applied)
            AssetUtils.setSelfie(asset, this.originalSelfie);
    }

    @Override
    public final void onAssetRemoved(Asset asset) {
        applied = true;
        // Each removal overwrites the saved flag, so the next addition restores the value from the
        // most recently removed asset.
        originalSelfie = AssetUtils.isSelfie(asset);
        AssetUtils.setSelfie(asset, params.isSelfie());
    }
}
