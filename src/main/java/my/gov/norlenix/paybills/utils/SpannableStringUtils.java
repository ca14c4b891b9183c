/*
 * Builds one SpannableStringBuilder from styled segments. getBuilder starts a pending segment;
 * append or create flushes it, appending the text, spanning its range with the chosen styles and
 * clearing them so they never carry over.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text segment by segment: the set calls style the segment last given to getBuilder or
 * append.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * The pending segment; null once it has been flushed, so a second flush, such as a
         * repeated create, adds nothing.
         */
        private CharSequence text;
        private boolean bold;
        /**
         * -1 marks no size change, so a proportion of -1 itself is never applied.
         */
        private float proportion = -1;
        /**
         * Boxed so null can mean no color, since every int is a valid color.
         */
        private Integer foregroundColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder append(CharSequence text, Context context) {
            // Set calls made after this style the new text, e.g. getBuilder("Total
            // ").setBold().append("RM 10").setForegroundColor(c).create() gives a bold "Total "
            // and a colored "RM 10".
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Exclusive on both ends, so text inserted later at a segment's edge does not take its
            // style.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            text = null;
            bold = false;
            proportion = -1;
            foregroundColor = null;
        }
    }
}
