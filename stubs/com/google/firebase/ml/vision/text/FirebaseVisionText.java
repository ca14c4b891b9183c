// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision): recognised text as blocks with their boxes.
package com.google.firebase.ml.vision.text;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionText {
    private final List<TextBlock> blocks;

    public FirebaseVisionText(List<TextBlock> blocks) {
        this.blocks = Collections.unmodifiableList(blocks);
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;

        public TextBlock(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
