// Stand-in for ML Kit's face detector (ML Kit is not served). It finds one face unless the picture
// is one flat colour: the face box is the bounding box of the pixels that differ from the corner
// pixel, and the landmarks sit at fixed fractions of that box.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FaceDetector {
    private static final int THRESHOLD = 24;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    // landmark type, x and y as fractions of the face box
    private static final float[][] LANDMARKS = {
        {FaceLandmark.LEFT_EYE, 0.3f, 0.4f}, {FaceLandmark.RIGHT_EYE, 0.7f, 0.4f},
        {FaceLandmark.LEFT_EAR, 0.02f, 0.45f}, {FaceLandmark.RIGHT_EAR, 0.98f, 0.45f},
        {FaceLandmark.LEFT_CHEEK, 0.25f, 0.6f}, {FaceLandmark.RIGHT_CHEEK, 0.75f, 0.6f},
        {FaceLandmark.NOSE_BASE, 0.5f, 0.6f}, {FaceLandmark.MOUTH_LEFT, 0.35f, 0.75f},
        {FaceLandmark.MOUTH_RIGHT, 0.65f, 0.75f}, {FaceLandmark.MOUTH_BOTTOM, 0.5f, 0.82f},
    };

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> detect(image.getBitmapInternal()));
    }

    private List<Face> detect(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                if (Math.abs(Color.red(p) - Color.red(background)) > THRESHOLD
                        || Math.abs(Color.green(p) - Color.green(background)) > THRESHOLD
                        || Math.abs(Color.blue(p) - Color.blue(background)) > THRESHOLD) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return Collections.emptyList();
        }
        Face face = new Face();
        if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) {
            for (float[] landmark : LANDMARKS) {
                face.addLandmark(new FaceLandmark((int) landmark[0], new PointF(
                    left + landmark[1] * (right - left), top + landmark[2] * (bottom - top))));
            }
        }
        List<Face> faces = new ArrayList<>();
        faces.add(face);
        return faces;
    }
}
