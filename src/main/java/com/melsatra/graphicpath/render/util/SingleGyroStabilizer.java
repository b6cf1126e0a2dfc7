/*
 * A Stabilizer tied to a native handle, made either from a handle directly or by a native resolver
 * working from an asset and gyro options.
 */
package com.melsatra.graphicpath.render.util;

import com.melsatra.graphicpath.render.source.Asset;
import com.melsatra.graphicpath.render.source.ResolveGyroOptions;

public class SingleGyroStabilizer extends Stabilizer {

    /**
     * The handle goes to Stabilizer together with a fixed type name.
     */
    public SingleGyroStabilizer(long handle) {
        super(handle, "SingleGyroStabilizer");
    }

    private native static SingleGyroStabilizer nativeResolveSingleStabilizer(Asset asset, ResolveGyroOptions options);

    public static SingleGyroStabilizer resolveSingleStabilizer(Asset asset, ResolveGyroOptions options) {
        return nativeResolveSingleStabilizer(asset, options);
    }
}
