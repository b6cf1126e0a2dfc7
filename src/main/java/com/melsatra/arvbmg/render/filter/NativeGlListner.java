/*
 * Callback contract for the delegating GL filters: create and destroy GL resources, draw the
 * sources into a texture and return its id, and accept tagged parameter updates.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.render.filter.NativeGLFilter;

public interface  NativeGlListner{

    void onCreateGlResource();

    void onDestoryGlResource();

    int onDrawToTexture(NativeGLFilter.TextureInfo[] sources);

    void updateFilterParams(int tag, Object param);
}
