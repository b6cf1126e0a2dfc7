/*
 * Drives the device-motion controller under Robolectric by feeding game-rotation-vector events
 * built from azimuth, pitch and roll, then checks the messages the controller publishes. start
 * builds a controller for one mode, records each message it publishes into the shared list, and
 * starts it. tilt turns the angles into a quaternion, delivers it to the registered listeners and
 * drains the main looper, so assertions see the messages right after each call. The sensor must be
 * registered before every test and the controller stopped after it. The last test calls the
 * rotation tracker directly.
 */
package com.dalmedor.camera.preview

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dalmedor.camera.preview.builder.DeviceMotionOverlayBuilder
import com.dalmedor.camera.preview.controllers.DeviceMotionController
import com.dalmedor.camera.preview.controllers.DeviceMotionControllerFragment
import com.dalmedor.camera.preview.models.DeviceMotionError
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import com.dalmedor.camera.preview.models.OverlayMode
import com.dalmedor.camera.preview.trackers.RotationTrackerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.sin

/** The exterior walk-around and the tilt checks, driven by the phone's rotation sensor. */
@RunWith(RobolectricTestRunner::class)
class DeviceMotionControllerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Every observed message in arrival order; errors() and the progress check read from this
     * list.
     */
    private val messages = mutableListOf<DeviceMotionMessage<*>>()
    /**
     * Kept so stopController can stop it; tests that never call start leave it null.
     */
    private var controller: DeviceMotionController? = null

    @Before
    fun addRotationSensor() {
        // tilt looks this sensor up with getDefaultSensor and fails on null, so it must exist
        // before any event is sent.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR))
    }

    @After
    fun stopController() {
        // Null when the test never called start, and then nothing is stopped.
        controller?.stop()
    }

    private fun start(mode: OverlayMode): DeviceMotionController =
        DeviceMotionOverlayBuilder.getDefault(context)
            .setZRotationRange(-90f, 30f)
            .setMode(mode, showGridLines = true, showErrorMessages = true, showGaugeIndicator = true)
            .build()
            .also {
                controller = it
                // The observer is attached before start, so messages published as soon as the
                // controller starts are recorded too.
                it.messages.observeForever { message -> messages.add(message) }
                it.start()
            }

    /** Sends the phone's attitude (degrees) as the rotation sensor reports it. */
    private fun tilt(azimuth: Double, pitch: Double = 0.0, roll: Double = -90.0) {
        // Android's orientation angles come from R = Rz(-azimuth) * Rx(-pitch) * Ry(roll).
        val (a, p, r) = listOf(-azimuth, -pitch, roll).map { Math.toRadians(it) / 2 }
        // Unit quaternions (w, x, y, z) about Z, X and Y; a, p and r are already half-angles.
        val qz = doubleArrayOf(cos(a), 0.0, 0.0, sin(a))
        val qx = doubleArrayOf(cos(p), sin(p), 0.0, 0.0)
        val qy = doubleArrayOf(cos(r), 0.0, sin(r), 0.0)
        // Composing qz·qx·qy matches the formula above. q and -q are the same rotation, and only
        // x, y, z are sent, so w is made non-negative; the receiver can then rebuild w as +sqrt(1
        // - x² - y² - z²). Example: azimuth 0, pitch 0, roll -90 gives q = (0.707, 0, -0.707, 0),
        // and the values sent are (0, -0.707, 0).
        val q = multiply(multiply(qz, qx), qy).let { if (it[0] < 0) it.map { v -> -v }.toDoubleArray() else it }
        val event = SensorEventBuilder.newBuilder()
            .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)!!)
            .setValues(floatArrayOf(q[1].toFloat(), q[2].toFloat(), q[3].toFloat()))
            .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
            .setTimestamp(System.nanoTime())
            .build()
        // Listeners are called synchronously; idling the main looper then runs whatever the
        // controller posted there.
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Hamilton product in (w, x, y, z) order. It is not commutative: when multiply(a, b) rotates a
     * vector, b is applied first.
     */
    private fun multiply(a: DoubleArray, b: DoubleArray) = doubleArrayOf(
        a[0] * b[0] - a[1] * b[1] - a[2] * b[2] - a[3] * b[3],
        a[0] * b[1] + a[1] * b[0] + a[2] * b[3] - a[3] * b[2],
        a[0] * b[2] - a[1] * b[3] + a[2] * b[0] + a[3] * b[1],
        a[0] * b[3] + a[1] * b[2] - a[2] * b[1] + a[3] * b[0]
    )

    /**
     * Error payloads in the order they were published; tests check contains or last().
     */
    private fun errors() = messages.filterIsInstance<DeviceMotionMessage.ErrorMessage>().map { it.data }

    @Test
    fun walkAroundCounterClockwiseReportsProgressAndCompletes() {
        start(OverlayMode.VIDEO_CAPTURING)
        var azimuth = 0.0
        // 82 samples 5 degrees apart cover 405 degrees of falling azimuth, which is more than one
        // full turn.
        repeat(82) {
            tilt(azimuth)
            // Keeps azimuth in (-180, 180] like Android's orientation angles: from -175, the next
            // value is 180, not -180.
            azimuth = if (azimuth - 5 <= -180) azimuth - 5 + 360 else azimuth - 5
        }
        // the walk-around's timer reports the progress from its own thread every 80 ms
        fun progress() = messages.filterIsInstance<DeviceMotionMessage.ProgressUpdateMessage>().lastOrNull()?.data?.first ?: 0f
        // The progress comes from another thread. The loop therefore waits in real time, up to 60
        // s, idling the main looper until progress passes 0.95 and completion has been seen.
        val end = System.currentTimeMillis() + 60_000
        while ((progress() <= 0.95f || DeviceMotionMessage.CompletionMessage !in messages) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val progress = progress()
        assertTrue("progress $progress", progress > 0.95f)
        assertTrue(messages.contains(DeviceMotionMessage.CompletionMessage))
        // Falling azimuth is the direction this walk-around accepts, so no wrong-direction error
        // may appear.
        assertFalse(errors().contains(DeviceMotionError.INCORRECT_DIRECTION))
    }

    @Test
    fun theWalkAroundTimerShowsTheElapsedTimeInAZoneWithAHalfHourOffset() {
        val zone = TimeZone.getDefault()
        // 65 000 ms must read 01:05 whatever the default zone is. A half-hour offset would also
        // shift the minutes if the duration were formatted as a clock time. The old zone is
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val motion = DeviceMotionOverlayBuilder.getDefault(context)
                .setMode(OverlayMode.VIDEO_CAPTURING, showGridLines = true, showErrorMessages = true, showGaugeIndicator = true)
                .build()
            val fragment = DeviceMotionControllerFragment().apply {
                deviceMotionController = motion
                arguments = bundleOf("KEY_ERROR_VISIBILITY_TIMEOUT" to 1200L)
            }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow attaches the fragment synchronously, so its binding exists before the
            // message is set.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // Sets the value directly on the main thread, bypassing the sensors. The pair is
            // (progress fraction, elapsed ms), and 65 000 ms is 1 min 5 s.
            motion.messages.value = DeviceMotionMessage.ProgressUpdateMessage(0.2f to 65_000L)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("01:05", fragment.binding.tvTimer.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun walkingTheWrongWayIsReported() {
        start(OverlayMode.VIDEO_CAPTURING)
        (0..30 step 5).forEach { tilt(it.toDouble()) }

        assertTrue(errors().contains(DeviceMotionError.INCORRECT_DIRECTION))
        assertFalse(messages.contains(DeviceMotionMessage.CompletionMessage))
    }

    @Test
    fun photoTiltChecksTheLevelOfThePhone() {
        start(OverlayMode.PHOTO_CAPTURING)
        // Upright, with roll -90 and pitch 0, gives no error.
        tilt(azimuth = 10.0)
        assertEquals(emptyList<DeviceMotionError>(), errors())

        // Roll 60 degrees away from upright is reported on the Z axis.
        tilt(azimuth = 10.0, roll = -30.0)
        assertEquals(DeviceMotionError.INCORRECT_Z_AXIS, errors().last())

        // A pitch of 45 degrees is reported on the Y axis. last() is read because the earlier
        // error stays in the list.
        tilt(azimuth = 10.0, pitch = 45.0)
        assertEquals(DeviceMotionError.INCORRECT_Y_AXIS, errors().last())
    }

    @Test
    fun rotationWrapsAroundAndDropsNoiseAndJumps() {
        val tracker = RotationTrackerImpl(maxThresholdRotation = 90f, minThresholdRotation = 0.5f, isCounterClockwise = true)
        tracker.startTracking(10.0)
        // From 10 to 350 is 20 degrees counter-clockwise across the 0/360 wrap.
        tracker.track(350.0)
        assertEquals(20.0, tracker.getCurrentRotation(), 1e-9)
        // A change of 0.2 is below the 0.5 minimum, so the rotation stays 20.
        tracker.track(349.8) // 0.2 degrees: noise
        assertEquals(20.0, tracker.getCurrentRotation(), 1e-9)
        // About 150 degrees in one sample exceeds the 90 maximum and is dropped.
        tracker.track(200.0) // a 150 degree jump in one sample
        assertEquals(20.0, tracker.getCurrentRotation(), 1e-9)
    }
}
