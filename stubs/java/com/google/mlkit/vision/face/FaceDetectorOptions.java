/* Stand-in for ML Kit face detection (com.google.mlkit: native TFLite model, not served). Plain: it finds no faces. */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
}
