/*
 * Logs the GL version, the extension list and the maximum texture size; it needs a current GL
 * context on the calling thread.
 */
package com.melsatra.arvbmg.util;

import android.opengl.GLES20;
import android.util.Log;

public class EGLUtil {
    public static void checkEGLInfo() {
        Log.i("arvbmg", "egl version: " + GLES20.glGetString(GLES20.GL_VERSION));
        String glExtensionsString = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        // glGetIntegerv writes into an array, so a one-element array receives the value at offset
        // 0.
        int[] maxTextureSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        Log.i("arvbmg", " maxTextureSize " + maxTextureSize[0]);
        Log.i("arvbmg", "egl extension " + glExtensionsString);
    }
}
