/*
 * Callback pair that is told of each asset added and each asset removed.
 */
package app.render.assets;

import com.melsatra.graphicpath.render.source.Asset;

public interface AssetListener {
  void onAssetAdded(Asset asset);

  void onAssetRemoved(Asset asset);
}
