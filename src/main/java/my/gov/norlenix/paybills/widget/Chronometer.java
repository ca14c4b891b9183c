/*
 * Adds nothing to the platform Chronometer; it gives layouts and code a widget of this package,
 * with the context and the XML inflation constructors.
 */
package my.gov.norlenix.paybills.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recording timer of the video screens: the platform chronometer (setBase, start, stop).
 */
public class Chronometer extends android.widget.Chronometer {

    public Chronometer(Context context) {
        super(context);
    }

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
