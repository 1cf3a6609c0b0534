/* Stand-in for ML Kit face detection (com.google.mlkit: native TFLite model, not served). Plain: it finds no faces. */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() { return boundingBox; }
}
