/*
 * A plain stand-in for the phone's OpenGL ES renderer, written for this build: Robolectric (this build's host) has no
 * GPU, no GL thread behind a GLSurfaceView and no EGL, and GPUImage reads its offscreen frames back through a native
 * library that is not on this machine. Tests that render register these Robolectric shadows (@Config(shadows = ...)):
 * - Surface (GLSurfaceView): a render thread of its own runs the renderer (surface created, sized to the view, one
 *   frame drawn) on each requestRender or queued event;
 * - Offscreen (GPUImage's PixelBuffer, its EGL pbuffer and pixel read-back): draws one frame of its renderer and reads
 *   back the frame;
 * - Textures (GLUtils): the texture memory; it keeps the bitmap last uploaded, and a frame read back is that bitmap
 *   drawn unfiltered at the frame's size.
 */
package com.torritec.sdk.common.photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import java.util.concurrent.Executors
import jp.co.cyberagent.android.gpuimage.PixelBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowGLSurfaceView

object GlRendererStandIn {
    @Volatile private var texture: Bitmap? = null

    @Implements(GLSurfaceView::class)
    class Surface : ShadowGLSurfaceView() {
        @RealObject private lateinit var view: GLSurfaceView
        private val thread = Executors.newSingleThreadExecutor { Thread(it, "GLThread stand-in").apply { isDaemon = true } }
        private var renderer: GLSurfaceView.Renderer? = null
        private var size: Pair<Int, Int>? = null

        @Implementation protected fun setRenderer(renderer: GLSurfaceView.Renderer) { this.renderer = renderer }

        @Implementation protected fun setRenderMode(mode: Int) {}

        @Implementation protected fun queueEvent(event: Runnable) = thread.execute(event)

        @Implementation protected fun requestRender() = thread.execute {
            val renderer = renderer ?: return@execute
            if (size == null) renderer.onSurfaceCreated(null, null)
            (view.width to view.height).takeIf { it != size }?.let { size = it; renderer.onSurfaceChanged(null, it.first, it.second) }
            renderer.onDrawFrame(null)
        }
    }

    @Implements(PixelBuffer::class, isInAndroidSdk = false)
    class Offscreen {
        private var width = 0
        private var height = 0
        private var renderer: GLSurfaceView.Renderer? = null

        @Implementation protected fun __constructor__(width: Int, height: Int) { this.width = width; this.height = height }

        @Implementation protected fun setRenderer(renderer: GLSurfaceView.Renderer) {
            this.renderer = renderer
            renderer.onSurfaceCreated(null, null)
            renderer.onSurfaceChanged(null, width, height)
        }

        @Implementation protected fun getBitmap(): Bitmap {
            renderer!!.onDrawFrame(null)
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame ->
                texture?.let { Canvas(frame).drawBitmap(it, null, Rect(0, 0, width, height), null) }
            }
        }

        /** The frame drawn on destroy runs what the renderer queued meanwhile (the image's deletion). */
        @Implementation protected fun destroy() { renderer?.onDrawFrame(null) }
    }

    @Implements(GLUtils::class)
    class Textures {
        companion object {
            @JvmStatic @Implementation
            fun texImage2D(target: Int, level: Int, bitmap: Bitmap, border: Int) { texture = bitmap.copy(Bitmap.Config.ARGB_8888, false) }

            @JvmStatic @Implementation
            fun texSubImage2D(target: Int, level: Int, x: Int, y: Int, bitmap: Bitmap) { texture = bitmap.copy(Bitmap.Config.ARGB_8888, false) }
        }
    }
}
