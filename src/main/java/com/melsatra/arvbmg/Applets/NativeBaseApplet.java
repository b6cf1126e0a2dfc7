/*
 * Base class for applets backed by a native object. The constructor passes the handle to
 * NativeObjectRef and registers callbacks with native code. inputModelState, process and stop
 * forward to native methods, and release frees the native side. createAnimation and getAnimation
 * are defaults that return null and 0, and MoveScene overrides getAnimation. A listener set
 * through setNativeAppletListener receives progress, and release must be called before the object
 * is finalized.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.insbase.nativeref.NativeObjectRef;

import java.util.List;

public class NativeBaseApplet extends NativeObjectRef {
    protected Callbacks mCallback;
    protected boolean mIsRelease = false;

    public interface Callbacks {
        ClipRenderInfo getClipRenderInfo();

        BMGExportInfo getExportInfo();

        void onProgress(double progress, int index);
    }

    public static class ErrorCode {
        public static final int SUCCESS = 0x0;
        public static final int ERROR_FIND_CLS = 0xfffff447;
        public static final int ERROR_INIT = 0xfffff446;
        public static final int ERROR_PREPARE_RENDER = 0xfffff445;
        public static final int ERROR_GET_OBJECT = 0xfffff444;
    }

    public NativeBaseApplet(final long instance, final String className) {
        super(instance, className);
        // Runs after super has received the handle.
        nativeSetCallback();
    }

    private void onProgress(double progress, int index) {
        // Progress that arrives before a listener is set is dropped.
        final Callbacks callback = mCallback;
        if (callback != null) {
            callback.onProgress(progress, index);
        }
    }

    private native void nativeSetCallback();

    public <T extends Animation> T createAnimation() {
        return null;
    }

    public int getAnimation(final Animation animation) {
        return 0;
    }

    private native int nativeInputModelState(final List<ModelState> modelStateList, boolean updateOneTimePoint, float time, boolean updateQuatOnly);

    public int inputModelState(final List<ModelState> modelStateList, boolean updateOneTimePoint, float time, boolean updateQuatOnly) {
        return nativeInputModelState(modelStateList, updateOneTimePoint, time, updateQuatOnly);
    }

    /**
     * A shortcut that passes updateOneTimePoint false and time 0.0f.
     */
    public int inputModelState(final List<ModelState> modelStateList, boolean updateQuatOnly) {
        return inputModelState(modelStateList, false, 0.0f, updateQuatOnly);
    }

    private native void nativeProcess();

    public void process() {
        nativeProcess();
    }

    private native void nativeRelease();

    /**
     * The order is native release, then free, then the flag; finalize checks only the flag.
     */
    public void release() {
        nativeRelease();
        free();
        mIsRelease = true;
    }

    private native void nativeStop();

    public void stop() {
        nativeStop();
    }

    public void setNativeAppletListener(final Callbacks callback) {
        mCallback = callback;
    }

    @Override
    public void finalize() throws Throwable {
        // Throws instead of cleaning up, so an applet that is dropped without release shows up as
        // an IllegalStateException from the finalizer.
        if (!mIsRelease) {
            throw new IllegalStateException("should release manlly");
        }
        super.finalize();
    }
}
