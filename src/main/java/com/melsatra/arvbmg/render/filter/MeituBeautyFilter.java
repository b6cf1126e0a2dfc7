/*
 * Delegating GL filter stage with the same shape as the other listener-driven filter. Resource
 * creation, destruction and drawing are forwarded to a NativeGlListner if one is set. Otherwise
 * init and destroy are no-ops and the draw result comes from NativeGLFilterAdapter.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.graphicpath.render.filter.NativeGLFilter;
import com.melsatra.graphicpath.render.filter.NativeGLFilterAdapter;

/***
 * 后处理滤镜
 */
public class MeituBeautyFilter extends NativeGLFilterAdapter {

    /**
     * Can be null; every callback checks it before use.
     */
    private NativeGlListner mMeituBeautyFilterListener;

    public void setMeituBeautyFilterListener(NativeGlListner iMeituBeautyFilterListener) {
        mMeituBeautyFilterListener = iMeituBeautyFilterListener;
    }

    /**
     * Callers cannot choose the name; it is always "MeituBeautyFilter".
     */
    public MeituBeautyFilter() {
        this("MeituBeautyFilter");
    }

    private MeituBeautyFilter(String name) {
        super(name);
    }

    @Override
    public void onInitGLResource() {
        if (mMeituBeautyFilterListener != null) {
            mMeituBeautyFilterListener.onCreateGlResource();
        }
    }

    @Override
    public void onDestroyGLResource() {
        if (mMeituBeautyFilterListener != null) {
            mMeituBeautyFilterListener.onDestoryGlResource();
        }
    }

    @Override
    public int onDrawToTexture(NativeGLFilter.TextureInfo[] sources) {
        // The listener's return value is passed straight back as this stage's output texture.
        if (mMeituBeautyFilterListener != null) {
            return mMeituBeautyFilterListener.onDrawToTexture(sources);
        } else {
            return super.onDrawToTexture(sources);
        }
    }
}
