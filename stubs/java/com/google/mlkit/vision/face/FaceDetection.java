/* Stand-in for ML Kit face detection (com.google.mlkit: native TFLite model, not served). Plain: it finds no faces. */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetection {
    private FaceDetection() { }

    /** A detector without a model: every image completes with an empty face list. */
    public static FaceDetector getClient() {
        return new FaceDetector() {
            public Task<List<Face>> process(InputImage image) {
                return Tasks.forResult(new ArrayList<>());
            }

            public void close() { }
        };
    }
}
