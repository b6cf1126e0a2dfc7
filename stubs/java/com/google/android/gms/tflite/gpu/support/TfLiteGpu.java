/*
 * A plain stand-in, written for this build, for Google Play services' TensorFlow Lite GPU check
 * (play-services-tflite-gpu is served by no registry): this host has no GPU delegate.
 */
package com.google.android.gms.tflite.gpu.support;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TfLiteGpu {
    private TfLiteGpu() {
    }

    public static Task<Boolean> isGpuDelegateAvailable(Context context) {
        return Tasks.forResult(false);
    }
}
