/*
 * Declares the classifier type and its Recognition result: a tag, a title, a confidence and a
 * bounding box, any of which may be null, rendered by toString as one line.
 */
package com.valdenix.hcesdk.detection;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface Classifier {
    public static class Recognition {

        public final String tag;

        public final String title;

        /**
         * Held as a fraction; toString multiplies it by 100 to print a percentage.
         */
        public final Float confidence;

        public RectF location;

        public Recognition(
                final String tag, final String title, final Float confidence, final RectF location) {
            this.tag = tag;
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }

        @NonNull
        @Override
        public String toString() {
            // Each present part is appended with a trailing space that trim removes at the end;
            // with all four null the result is an empty string.
            String resultString = "";
            if (tag != null) {
                resultString += "[" + tag + "] ";
            }

            if (title != null) {
                resultString += title + " ";
            }

            if (confidence != null) {
                // e.g. 0.875f prints "(87.5%)"; the decimal separator follows the default locale.
                resultString += String.format("(%.1f%%) ", confidence * 100.0f);
            }


            if (location != null) {
                resultString += location + " ";
            }

            return resultString.trim();
        }
    }
}
