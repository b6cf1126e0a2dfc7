/*
 * Base for the native-backed filters. It loads the native libraries when the class is first
 * initialized, hands each subclass's native handle and type name to FilterObject, and sets the
 * filter asset directory through one static native call.
 */
package com.melsatra.arvbmg.render.filter;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.lifecycle.RenderLifecycle;
import com.melsatra.graphicpath.render.filter.FilterObject;

/**
 * Filter对象
 */

public abstract class BMGFilterObject extends FilterObject {

    static {
        // A static initializer runs before any native method of this class or a subclass is
        // called, so the libraries behind those methods are loaded first.
        ARVBMGLibsLoader.load();
    }

    public BMGFilterObject(long nativeWrap, String type, RenderLifecycle renderLifecycle){
        super(nativeWrap,type,renderLifecycle);
        setRequireFreeManually();
    }

    private static native void nativeSetFilterAssetDirectory(String path);

    public static void setFilterAssetDirectory(String path) {
        nativeSetFilterAssetDirectory(path);
    }
}
