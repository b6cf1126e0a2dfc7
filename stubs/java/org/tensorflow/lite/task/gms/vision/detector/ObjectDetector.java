/*
 * A plain stand-in, written for this build, for the TensorFlow Lite Task Vision object detector
 * (a native model runtime that no registry serves for this host): it loads no model and finds no
 * object in any image.
 */
package org.tensorflow.lite.task.gms.vision.detector;

import android.content.Context;

import org.tensorflow.lite.support.image.TensorImage;

import java.util.Collections;
import java.util.List;

public class ObjectDetector {
    private final String modelAssetName;

    private ObjectDetector(String modelAssetName) {
        this.modelAssetName = modelAssetName;
    }

    public static ObjectDetector createFromFileAndOptions(Context context, String modelAssetName, ObjectDetectorOptions options) {
        return new ObjectDetector(modelAssetName);
    }

    public String getModelAssetName() {
        return modelAssetName;
    }

    public List<Detection> detect(TensorImage image) {
        return Collections.emptyList();
    }

    public static class ObjectDetectorOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public ObjectDetectorOptions build() {
                return new ObjectDetectorOptions();
            }
        }
    }
}
