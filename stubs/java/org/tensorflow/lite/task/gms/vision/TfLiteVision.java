/*
 * A plain stand-in, written for this build, for the TensorFlow Lite Task Vision runtime of Google
 * Play services (tensorflow-lite-task-vision-play-services is served by no registry; the runtime
 * is native): initialising succeeds and is remembered.
 */
package org.tensorflow.lite.task.gms.vision;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tflite.client.TfLiteInitializationOptions;

public final class TfLiteVision {
    private static volatile boolean initialized;

    private TfLiteVision() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Task<Void> initialize(Context context) {
        initialized = true;
        return Tasks.forResult(null);
    }

    public static Task<Void> initialize(Context context, TfLiteInitializationOptions options) {
        return initialize(context);
    }
}
