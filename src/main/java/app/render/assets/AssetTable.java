/*
 * Groups four public arrays: names, paths, tags and assets, each null until assigned.
 */
package app.render.assets;

import com.melsatra.graphicpath.render.source.Asset;

public final class AssetTable {
  public String[] names;
  public String[] paths;
  public String[] tags;
  public Asset[] assets;
}
