/*
 * Subclass of RenderAsset that adds no fields or logic: each of its four constructors passes its
 * uid, paths and optional duration, asset or asset array unchanged to the matching superclass
 * constructor.
 */
package com.melsatra.insta360.basemedia.model.work;

import media.engine.core.internal.model.work.RenderAsset;

import com.melsatra.graphicpath.render.source.Asset;

public class CameraWork extends RenderAsset {

    public CameraWork(String uid, String[] paths) {
        super(uid, paths);
    }

    public CameraWork(String uid, String[] paths, long duration) {
        super(uid, paths, duration);
    }

    public CameraWork(String uid, String[] paths, Asset asset) {
        super(uid, paths, asset);
    }

    public CameraWork(String uid, String[] paths, Asset[] assets) {
        super(uid, paths, assets);
    }
}
