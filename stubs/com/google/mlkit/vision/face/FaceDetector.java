// Stand-in for ML Kit face detection (com.google.mlkit.vision.face): the detector client; with no on-device face model, the face is the region of an NV21 frame whose brightness stands apart from the frame's corner, seen straight on with open eyes.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        ByteBuffer luma = image.getByteBuffer();
        // Only NV21 buffers are scanned; other inputs, such as bitmaps, give no faces here, while
        // ML Kit detects faces in all of them.
        if (image.getFormat() != InputImage.IMAGE_FORMAT_NV21 || luma == null) {
            return Tasks.forResult(Collections.<Face>emptyList());
        }
        int w = image.getWidth(), h = image.getHeight(), background = luma.get(0) & 0xFF;
        Rect box = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs((luma.get(y * w + x) & 0xFF) - background) > 40) {
                    if (box == null) box = new Rect(x, y, x + 1, y + 1);
                    else box.union(x, y, x + 1, y + 1);
                }
            }
        }
        if (box == null) {
            return Tasks.forResult(Collections.<Face>emptyList());
        }
        Float open = options.getClassificationMode() == 2 ? 1f : null, smiling = options.getClassificationMode() == 2 ? 0f : null;
        return Tasks.forResult(Collections.singletonList(new Face(box, 0f, 0f, 0f, smiling, open, open)));
    }

    @Override
    public void close() {
    }
}
