/*
 * Implements the native GL listener callbacks with empty bodies, so creating, destroying or
 * updating filter parameters has no effect.
 */
package app.sync.impl;

import com.melsatra.arvbmg.render.filter.NativeGlListner;
import com.melsatra.graphicpath.render.filter.NativeGLFilter;

public final class GlFilterListener implements NativeGlListner {
    @Override // com.melsatra.arvbmg.render.filter.NativeGlListner
    public final void onCreateGlResource() {
    }

    @Override // com.melsatra.arvbmg.render.filter.NativeGlListner
    public final void onDestoryGlResource() {
    }

    @Override // com.melsatra.arvbmg.render.filter.NativeGlListner
    public final int onDrawToTexture(NativeGLFilter.TextureInfo[] textureInfoArr) {
        // Returns 0 without reading the texture array, so every draw call gets the same constant.
        return 0;
    }

    @Override // com.melsatra.arvbmg.render.filter.NativeGlListner
    public final void updateFilterParams(int i, Object obj) {
    }
}
