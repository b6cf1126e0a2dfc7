/*
 * A plain stand-in for Twilio's video call service, written for this build: the real package (com.twilio:video-android)
 * is on the classpath, but its calls run in a native library that doesn't load under Robolectric (this build's host),
 * and the service itself is Twilio's cloud. Tests of the video meeting register these Robolectric shadows
 * (@Config(shadows = ...)):
 * - Service (Video.connect): joins the room that the connect options name, at once and alone (no one else joins);
 * - Call (Room): the joined room's state; disconnecting leaves it and tells the room's listener;
 * - Microphone, Camera (LocalAudioTrack, LocalVideoTrack): the local tracks, created on the capturer given, enabled or
 *   not; the video track keeps the renderers that show it;
 * - Screen (VideoView): the renderer's view without its OpenGL surface (Robolectric has no GPU).
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoCapturer
import com.twilio.video.VideoConstraints
import com.twilio.video.VideoRenderer
import com.twilio.video.VideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

object TwilioVideoStandIn {
    @Implements(Video::class, isInAndroidSdk = false)
    class Service {
        companion object {
            @JvmStatic @Implementation
            fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room {
                val name = ReflectionHelpers.callInstanceMethod<String>(options, "getRoomName")
                val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                val room = ReflectionHelpers.callConstructor(Room::class.java, from(Context::class.java, context),
                    from(String::class.java, name), from(Handler::class.java, handler), from(Room.Listener::class.java, listener))
                Shadow.extract<Call>(room).listener = listener
                handler.post { Shadow.extract<Call>(room).roomState = Room.State.CONNECTED; listener.onConnected(room) }
                return room
            }
        }
    }

    @Implements(Room::class, isInAndroidSdk = false)
    class Call {
        @RealObject private lateinit var room: Room
        var roomState = Room.State.CONNECTING
        var listener: Room.Listener? = null

        @Implementation protected fun getState(): Room.State = roomState

        @Implementation protected fun disconnect() {
            if (roomState == Room.State.DISCONNECTED) return
            roomState = Room.State.DISCONNECTED
            Handler(Looper.getMainLooper()).post { listener?.onDisconnected(room, null) }
        }
    }

    @Implements(LocalAudioTrack::class, isInAndroidSdk = false)
    class Microphone {
        private var enabled = false
        private var released = false

        @Implementation protected fun __constructor__(handle: Long, hash: String?, name: String?, enabled: Boolean, context: Context) {
            this.enabled = enabled
        }

        @Implementation protected fun isEnabled() = enabled && !released
        @Implementation protected fun enable(enabled: Boolean) { this.enabled = enabled }
        @Implementation protected fun release() { released = true }
        @Implementation protected fun isReleased() = released

        companion object {
            @JvmStatic @Implementation
            fun create(context: Context, enabled: Boolean): LocalAudioTrack = ReflectionHelpers.callConstructor(LocalAudioTrack::class.java,
                from(Long::class.javaPrimitiveType, 1L), from(String::class.java, null), from(String::class.java, null),
                from(Boolean::class.javaPrimitiveType, enabled), from(Context::class.java, context))
        }
    }

    @Implements(LocalVideoTrack::class, isInAndroidSdk = false)
    class Camera {
        private var enabled = false
        private var released = false
        private var capturer: VideoCapturer? = null
        val renderers = mutableListOf<VideoRenderer>()

        @Implementation protected fun __constructor__(handle: Long, enabled: Boolean, capturer: VideoCapturer, constraints: VideoConstraints?,
            track: tvi.webrtc.VideoTrack?, hash: String?, name: String?, context: Context) {
            this.enabled = enabled
            this.capturer = capturer
        }

        @Implementation protected fun getVideoCapturer() = capturer
        @Implementation protected fun addRenderer(renderer: VideoRenderer) { check(!released) { "track released" }; renderers += renderer }
        @Implementation protected fun removeRenderer(renderer: VideoRenderer) { renderers -= renderer }
        @Implementation protected fun isEnabled() = enabled && !released
        @Implementation protected fun enable(enabled: Boolean) { this.enabled = enabled }
        @Implementation protected fun release() { released = true; renderers.clear() }
        @Implementation protected fun isReleased() = released

        companion object {
            @JvmStatic @Implementation
            fun create(context: Context, enabled: Boolean, capturer: VideoCapturer): LocalVideoTrack = ReflectionHelpers.callConstructor(
                LocalVideoTrack::class.java, from(Long::class.javaPrimitiveType, 1L), from(Boolean::class.javaPrimitiveType, enabled),
                from(VideoCapturer::class.java, capturer), from(VideoConstraints::class.java, null), from(tvi.webrtc.VideoTrack::class.java, null),
                from(String::class.java, null), from(String::class.java, null), from(Context::class.java, context))
        }
    }

    @Implements(VideoView::class, isInAndroidSdk = false)
    class Screen : ShadowSurfaceView() {
        @RealObject private lateinit var view: VideoView

        /** Attached and detached as a SurfaceView is here, with no renderer set up on a GL context. */
        @Implementation override fun onAttachedToWindow() = super.onAttachedToWindow()
        @Implementation protected fun onDetachedFromWindow() = reflector(SurfaceViewCalls::class.java, view).onDetachedFromWindow()
    }

    @ForType(SurfaceView::class)
    interface SurfaceViewCalls {
        @Direct fun onDetachedFromWindow()
    }
}
