/*
 * GL filter stage whose work is delegated to an optional NativeGlListner. Init, destroy and draw
 * callbacks go to the listener when one is set. Without one, init and destroy do nothing and
 * drawing falls back to the adapter's default.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.render.filter.NativeGLFilter;
import com.melsatra.graphicpath.render.filter.NativeGLFilterAdapter;

public class MeisheFilter extends NativeGLFilterAdapter {

    /**
     * Read again on every callback, so setting or replacing it changes behaviour from the next
     * callback onward.
     */
    private NativeGlListner mFilterListener;

    public void setFilterListener(NativeGlListner listener) {
        mFilterListener = listener;
    }

    /**
     * The public constructor fixes the stage name to "MeisheFilter".
     */
    public MeisheFilter() {
        this("MeisheFilter");
    }

    private MeisheFilter(String name) {
        super(name);
    }

    @Override
    public void onInitGLResource() {
        if (mFilterListener != null) {
            mFilterListener.onCreateGlResource();
        }
    }

    @Override
    public void onDestroyGLResource() {
        if (mFilterListener != null) {
            mFilterListener.onDestoryGlResource();
        }
    }

    @Override
    public int onDrawToTexture(NativeGLFilter.TextureInfo[] infos) {
        if (mFilterListener != null) {
            return mFilterListener.onDrawToTexture(infos);
        }
        // Used when no listener is set, so the result is whatever NativeGLFilterAdapter returns by
        // default.
        return super.onDrawToTexture(infos);
    }
}
