/*
 * Feeds accelerometer and gyroscope readings into an OrientationEKF filter on a dedicated Looper
 * thread and exposes the filter, the last gyro arrival time and scratch matrices for
 * HeadTrackerController to read predictions. start builds the listener and thread, waits until the
 * sensors are registered, and then sets running; stop unregisters the listener and quits the
 * looper. Both are synchronized and do nothing when running already has the target state. Readers
 * must lock orientationFilter, as the sensor callback does, so they never read mid-update.
 */
package app.stabilizer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.google.vrtoolkit.cardboard.sensors.internal.OrientationEKF;

import java.util.concurrent.CountDownLatch;

public final class SensorOrientationTracker {
    // accelerometer and gyroscope
    public static final int[] sensorTypes;

    static {
        sensorTypes = new int[]{1, 4};
    }

    public final Context context;
    public final float[] rotationOffset;
    public final float[] glMatrix;
    public final float[] sensorValues;
    public final OrientationEKF orientationFilter;
    /**
     * System.nanoTime at gyro arrival rather than the event timestamp, so readers can subtract it
     * from their own nanoTime.
     */
    public long lastGyroTime;
    public volatile boolean running;
    public SensorEventListener sensorListener;
    public Looper sensorLooper;

    public SensorOrientationTracker(final Context context) {
        this.rotationOffset = new float[16];
        this.glMatrix = new float[16];
        this.sensorValues = new float[3];
        this.orientationFilter = new OrientationEKF();
        this.context = context;
        // Fixed −90° rotation about X, which HeadTrackerController multiplies after the filter's
        // matrix.
        Matrix.setRotateEulerM(this.rotationOffset, 0, -90.0f, 0.0f, 0.0f);
    }

    public final synchronized void start() {
        if (!this.running) {
            // The filter is reset on every start, so a restarted tracker predicts from scratch.
            this.orientationFilter.reset();
            this.sensorListener = new SensorEventListener() {
                @Override
                public final void onAccuracyChanged(final Sensor sensor, final int n) {
                }

                @Override
                public final void onSensorChanged(final SensorEvent sensorEvent) {
                    final SensorOrientationTracker this$0 = SensorOrientationTracker.this;
                    final long nanoTime = System.nanoTime();
                    // Both sensors are remapped the same way: (a, b, c) becomes (−b, a, c). The
                    // shared sensorValues buffer is written only on the sensor thread.
                    this$0.sensorValues[0] = -sensorEvent.values[1];
                    this$0.sensorValues[1] = sensorEvent.values[0];
                    this$0.sensorValues[2] = sensorEvent.values[2];
                    synchronized (this$0.orientationFilter) {
                        if (sensorEvent.sensor.getType() == 1) {
                            this$0.orientationFilter.processAcc(sensorEvent.timestamp, this$0.sensorValues);
                        } else if (sensorEvent.sensor.getType() == 4) {
                            this$0.lastGyroTime = nanoTime;
                            this$0.orientationFilter.processGyro(sensorEvent.timestamp, this$0.sensorValues);
                        }
                    }
                }
            };
            // The latch makes start return only after the listeners are registered and
            // sensorLooper is set, so a later stop can quit that looper.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final Thread thread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    Looper.prepare();
                    SensorOrientationTracker.this.sensorLooper = Looper.myLooper();
                    final Handler handler = new Handler();
                    final SensorManager sensorManager = (SensorManager) SensorOrientationTracker.this.context.getSystemService("sensor");
                    final int[] sensorTypes = SensorOrientationTracker.sensorTypes;
                    for (int length = sensorTypes.length, i = 0; i < length; ++i) {
                        final Sensor defaultSensor = sensorManager.getDefaultSensor(sensorTypes[i]);
                        // Rate 0 is SENSOR_DELAY_FASTEST; passing the handler delivers the
                        // callbacks on this thread's looper.
                        sensorManager.registerListener(SensorOrientationTracker.this.sensorListener, defaultSensor, 0, handler);
                    }
                    countDownLatch.countDown();
                    Looper.loop();
                }
            });
            thread.start();
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.running = true;
        }
    }

    public final synchronized void stop() {
        if (this.running) {
            ((SensorManager)this.context.getSystemService("sensor")).unregisterListener(this.sensorListener);
            this.sensorListener = null;
            this.sensorLooper.quit();
            this.sensorLooper = null;
            this.running = false;
        }
    }
}
